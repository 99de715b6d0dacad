/*
 * Callback for a tap on a grid cell, giving the tapped view, its position and its checkbox.
 */
package com.zenvevan;

import android.view.View;
import android.widget.CheckBox;

public interface ItemCheckListener {

    void onItemChecked(View v, int position, CheckBox cb);

}
