/*
 * Turns the tapped choice of a dialog into a sex value on MyMessageSet. Index 0 sends 1, and any
 * other index sends 2.
 */
package com.quatevex.talking.view;

import android.content.DialogInterface;

class MyMessageSetDialogListener implements android.content.DialogInterface.OnClickListener
{

    MyMessageSetDialogListener(MyMessageSet mymessageset)
    {
        activity = mymessageset;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
            activity.updateSex(1);
        else
            activity.updateSex(2);
    }

    final MyMessageSet activity;
}
