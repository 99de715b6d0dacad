/*
 * Runs on the Looper of the thread that built the UpdateChecker and turns message 0 into a call to
 * showUpdateDialog; other message codes are ignored.
 */
package com.quatevex.talking.tools;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{
    final UpdateChecker owner;

    UpdateHandler(UpdateChecker paramUpdateChecker)
    {
        this.owner = paramUpdateChecker;
    }

    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            case 0:
                owner.showUpdateDialog();
                return;
        }
    }
}
