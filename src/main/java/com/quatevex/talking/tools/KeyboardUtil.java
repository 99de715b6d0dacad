/*
 * Hides the soft keyboard by asking InputMethodManager to close input for the window that contains
 * the given EditText.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
	public static void hideKeyboard(Activity activity , EditText editText){
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
