/*
 * Handles the cancel button of the update dialog: it closes the UpdateChecker dialog and clears
 * the downloading flag, so a later confirm can start again.
 */
package com.quatevex.talking.tools;

import android.view.View;

final class CancelClickListener
        implements View.OnClickListener
{
    final UpdateChecker owner;

    CancelClickListener(UpdateChecker updateChecker)
    {
        this.owner = updateChecker;
    }

    public void onClick(View view)
    {
        this.owner.dialog.dismiss();
        this.owner.downloading = false;
    }
}
