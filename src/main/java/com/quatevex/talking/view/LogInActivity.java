/*
 * Logs a user in. attemptLogin checks that the trimmed name and password are not empty, then login
 * starts a background LogInTask. saveUserInfo copies the returned configInfo into the "UserInfo"
 * preferences and into the loginUserType, loginUserId and loginRealName fields. The remember
 * checkbox is stored under "loginStatusMemory" in the "user" preferences, and goBack decides from
 * the "1" extra whether to just finish or to open MainActivity. onCreate must open both preference
 * editors, since clicks and saveUserInfo write through them.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.ConfigInfo;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.a.g;

/**
 * 用户登录界面
 */
public class LogInActivity extends BaseActivity implements
		View.OnClickListener {

	/*
	 * UI views
	 */

	/** 返回按钮 */
	private ImageButton backButton;

	/** 注册按钮 */
	private Button registerButton;
	/** 登录按钮 */
	private Button loginButton;
	
	/** 用户昵称 */
	private EditText userNameEdit;

	/** 用户密码 */
	private EditText passwordEdit;

	/** 清除密码按钮 */
	private ImageView clearPasswordIcon;

	/** 清除用户名按钮 */
	private ImageView clearUserNameIcon;

	/** 记住登录状态复选框 */
	private CheckBox rememberCheckBox;

	/** user文件编辑器 */
	SharedPreferences.Editor loginPrefsEditor;

	/** Fragment事务 */
	private FragmentTransaction fragmentManager;

	/**
	 * Holds the "1" extra. When it is null or empty, goBack starts MainActivity before finishing;
	 * otherwise it just finishes and returns to the caller.
	 */
	private String fromPage;

	/*
	 * Handler and subclasses
	 */
	/** 登录的操作状态对主界面的UI更新 */
	Handler handler = new LogInHandler(this);

	// 登录对应的异步操作，返回对应的数据类型
	ConfigInfo configInfo;

	String loginName;

	String password;

	/**
	 * The "user" file, which keeps the remembered-login flag.
	 */
	private SharedPreferences loginPrefs;


	/**
	 * @param name
	 *            传入的用户名
	 * @param code
	 *            传入的用户的登录密码 连接服务器进行判断
	 */
	@SuppressLint("ShowToast")
	private void login(String name, String code) {
		// When offline, only a toast is shown and no request is made.
		if (NetworkUtil.isNetworkAvailable(this)) {
			LogInTask loadTask = new LogInTask(this, this, name, code);
			loadTask.execute(new Integer[] { 0 });
		} else {
			ToastUtil.show(getResources().getString(
					R.string.network_time_out));
		}
	}
 
	/**
	 * 
	 * 方法:saveUserInfo 功能描述：将从服务器得到的关于用户的信息储存到sharedPreferences中
	 */
	final void saveUserInfo() {
		// Requires configInfo to be set before this is called; if it is null, the first getter
		// throws. The getter names do not match the keys they fill: getColumns is saved as "sex",
		// getTotal as "userType", getPageNumber as "userId", getSortIndex as "sumScore", and so
		// on.
		int st = configInfo.getColumns();
		loginUserType = configInfo.getTotal();
		loginUserId = configInfo.getPageNumber();
		int rank2 = configInfo.getSortIndex();
		loginRealName = configInfo.getValue();
		String photo2 = configInfo.getHint();
		String method2 = configInfo.getPrefix();
		String userNote2 = configInfo.getSuffix();
		String mobile2 = configInfo.getLabel();
		
		userPrefsEditor.putInt("sex", st);// 性别
		userPrefsEditor.putInt("userType", loginUserType);// 用户类型
		userPrefsEditor.putInt("userId", loginUserId);// 用户ID
		userPrefsEditor.putInt("sumScore", rank2);// 总积分
		userPrefsEditor.putString("realName", loginRealName);// 真名
		userPrefsEditor.putString("photoURL", photo2);// 头像
		userPrefsEditor.putString("profession", method2);// 专业
		userPrefsEditor.putString("grade", userNote2);// 年级
		userPrefsEditor.putString("mobile", mobile2);// 手机
		// commit writes the whole batch at once.
		userPrefsEditor.commit();
	}

	/**
	 * The "UserInfo" file that saveUserInfo writes the user's profile into.
	 */
	private SharedPreferences userPrefs;
	int status2;
	private SharedPreferences.Editor userPrefsEditor;
	int loginUserType;
	int loginUserId;
	String loginRealName;
	/**
	 * 
	 * 方法:bindViews 功能描述：绑定UI控件
	 */
	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.login_back);
		registerButton = (Button) findViewById(R.id.login_register);
		loginButton = (Button) findViewById(R.id.login_go);
		userNameEdit = (EditText) findViewById(R.id.login_user);
		passwordEdit = (EditText) findViewById(R.id.login_code);
		clearPasswordIcon = (ImageView) findViewById(R.id.login_code_clear);
		clearUserNameIcon = (ImageView) findViewById(R.id.login_user_clear);
		rememberCheckBox = (CheckBox) findViewById(R.id.login_remember);
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		clearUserNameIcon.setOnClickListener(this);
		clearPasswordIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		rememberCheckBox.setOnClickListener(this);
		
	}

	/**
	 * Must run before saveUserInfo, because it creates userPrefsEditor; the commit here stores
	 * nothing new.
	 */
	private void initPrefs() {// 这里初始化
		String spaceName = "UserInfo";
		int mode = MODE_PRIVATE;
		userPrefs = getSharedPreferences(spaceName, mode);
		userPrefsEditor = userPrefs.edit();
		userPrefsEditor.commit();
	}
	
	/**
	 * 
	 * 方法:attemptLogin 功能描述：对输入的用户信息的合法进行判断
	 */
	private void attemptLogin() {
		// 绑定用户名输入框
		loginName = userNameEdit.getText().toString().trim();
		// 绑定用户密码输入框
		password = passwordEdit.getText().toString().trim();
		// 输入合法就向后台发送登录请求
		if (TextUtils.isEmpty(loginName)||loginName.equals("") || TextUtils.isEmpty(password)||password.equals("")) {
			ToastUtil.show("用户名或密码不能为空");
		} else {
			login(loginName, password);

		}
	}

	public void goBack() {
		// Both branches store the checkbox state in rememberLogin and in "loginStatusMemory"
		// before leaving.
		if (rememberCheckBox.isChecked() == true) {
			rememberLogin=true;
			loginPrefsEditor.putBoolean("loginStatusMemory", rememberLogin);
			loginPrefsEditor.commit();
		} else {
			rememberLogin=false;
			loginPrefsEditor.putBoolean("loginStatusMemory", rememberLogin);
			loginPrefsEditor.commit();
		}
		if (!TextUtils.isEmpty(fromPage)) {
			finish();
		} else {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back:// 返回
			goBack();
			finish();
			break;
		case R.id.login_register:// 注册
			Intent intent0 = new Intent(this, RegisterActivity.class);
			startActivity(intent0);
			break;
		case R.id.login_user_clear:// 清除用户名
			userNameEdit.setText("");
			break;
		case R.id.login_code_clear:// 清除密码
			passwordEdit.setText("");
			break;
		case R.id.login_go:// 登录
			// The checkbox state goes into the editor before the input is checked, so it is
			// recorded even when attemptLogin refuses the input.
			if (rememberCheckBox.isChecked() == true) {
				rememberLogin=true;
				loginPrefsEditor.putBoolean("loginStatusMemory", rememberLogin);
			} else {
				rememberLogin=false;
				loginPrefsEditor.putBoolean("loginStatusMemory", rememberLogin);
				loginPrefsEditor.commit();
			}
			attemptLogin();
			break;
		default:
			break;
		}
	}

	/*
	 * Activity lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		activityStack.add(this);
		fromPage = getIntent().getStringExtra("1");
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager().beginTransaction();
		}

		/** 创建对登录状态进行管理的SharedPreferences */
		loginPrefs = getSharedPreferences("user", MODE_PRIVATE);
		/** SharedPreferences文件编辑器 */
		loginPrefsEditor = loginPrefs.edit();
		// The "user" editor is opened before bindViews, so it already exists when any button that
		// writes through it can be clicked.
		loginPrefsEditor.commit();
		bindViews();// 绑定控件
		// Runs after bindViews, but still inside onCreate and so before any click can reach
		// saveUserInfo.
		initPrefs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOK=false;
		// Only the first back press is handled by goBack, and it returns false. Key repeats (for
		// example, holding back) and every other key go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			goBack();
		}else {
			isOK=super.onKeyDown(keyCode, event);
		}
		
		return isOK;
	}

	@Override
	public void onPause() {
		super.onPause();
		// 在onPause方法中调用。
		g.b(getClass().getSimpleName());
		// 在onPause方法中调用。
		g.a(this);// 统计时长
	}

	@Override
	public void onResume() {
		super.onResume();
		g.a(getClass().getSimpleName());
		g.b(this);

	}

}
