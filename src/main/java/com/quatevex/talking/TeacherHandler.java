/*
 * Redraws the teacher list through showTeacherList on every message, whatever its what value.
 */
package com.quatevex.talking;

import android.os.Handler;
import android.os.Message;

class TeacherHandler extends Handler{
    final TeacherFrgment fragment;

    TeacherHandler(TeacherFrgment host) {
        fragment = host;
    }

	@Override
	public void handleMessage(Message msg) {
		fragment.showTeacherList();
	}
}
