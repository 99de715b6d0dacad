/*
 * Handles the comment dialog's send button. Non-empty input hides the soft keyboard, closes
 * commentDialog and passes the text to postComment. Empty input only shows a toast and leaves the
 * dialog open.
 */
package com.quatevex.talking.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatevex.talking.BaseActivity;

//处理评论提交监听器
class CommentSubmitListener implements View.OnClickListener {
	final MySelfCircle circle;
	private final EditText inputField;

	CommentSubmitListener(MySelfCircle circle, EditText inputField) {
		this.circle = circle;
		this.inputField = inputField;
	}

	@Override
	public void onClick(View v) {
		String inputContent = inputField.getText().toString();
		// Whitespace-only text counts as content, since TextUtils.isEmpty checks only for null or
		// zero length.
		if (!TextUtils.isEmpty(inputContent)) {
			// 隐藏软键盘
			circle.inputMethodManager.hideSoftInputFromWindow(
					inputField.getWindowToken(), 0); 
			// 隐藏对话框
			circle.commentDialog.dismiss();
			// 发表评论
			circle.postComment(inputContent);
		} else {
			BaseActivity.toaster.show("来点内容吧 ^o^ !");
		}
	}
}
