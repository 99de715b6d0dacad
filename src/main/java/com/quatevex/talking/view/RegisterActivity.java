/*
 * Registration screen: pressing submit reads four text fields, checks that all are filled, that
 * the password has at least six characters and that both password entries match, then, if the
 * network is available, starts RegisterTask. The back button closes the screen, and each failed
 * check shows a toast. RegisterHandler is created together with the activity.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册页面
 */
@SuppressLint({"HandlerLeak", "ShowToast"})
public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
	private ImageButton backButton;
	private Button submitButton;
	private EditText accountInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private EditText inviteInput;
	private String password;
	
	// Package-private, filled by validateInput right before the task starts, so each one holds the
	// last submitted value.
	String account;
	String confirmPassword;
	String inviteCode;
	
	int registerResult;
	
	Handler handler = new RegisterHandler(this);
	
	/**
	 * 关联UI控件
	 * @return void
	 */
	private void bindViews()
	{
		backButton = ((ImageButton) findViewById(R.id.back_button));
		accountInput = ((EditText) findViewById(R.id.input_account));
		passwordInput = ((EditText) findViewById(R.id.input_passwrod));
		confirmInput = ((EditText) findViewById(R.id.input_confirm_passwrod));
		inviteInput = ((EditText) findViewById(R.id.input_invite_code));
		submitButton = ((Button) findViewById(R.id.btn_submit));
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 校验用户输入
	 * @return void
	 */
	public void validateInput()
	{
		account = accountInput.getText().toString();
		password = passwordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();
		inviteCode = inviteInput.getText().toString();
		
		// An empty field in any of the four blocks the whole submission.
		if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(inviteCode)) {
			int count = password.length();
			
			// Length 5 or less is rejected: "12345" fails and "123456" passes; length is checked
			// before the two entries are compared.
			if(count <= 5) {
				toaster.show("密码长度过短，需在6位以上");
			} else if(!password.equals(confirmPassword)) {
				toaster.show("两次密码不一致");
			} else {
				submitRegistration();
			}
		} else {
			toaster.show("必须全部填写");
		}
	}
	
	/**
	 * 提交注册信息
	 * @return void
	 */
	@SuppressLint("ShowToast")
	public void submitRegistration()
	{
		if(NetworkUtil.isNetworkAvailable(this)) {
			// RegisterTask receives this activity and reads the stored input from it.
			new RegisterTask(this, this).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
			case R.id.back_button:
				finish(); break;
			case R.id.btn_submit:
				validateInput(); break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		bindViews();
		activityStack.add(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false means no options menu is shown.
		return false;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
