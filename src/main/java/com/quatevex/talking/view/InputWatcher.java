package com.quatevex.talking.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * With text typed the action button sends it; with none it switches to recording.
 */
class InputWatcher implements TextWatcher {
	final TeacherVoiceActivity activity;

	InputWatcher(TeacherVoiceActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.actionButton.setText(s.length() > 0 ? "发送" : "录音");
	}

	public void afterTextChanged(Editable s) {
	}
}
