/*
 * Shows a fixed about text from the string resources and closes on the back button or back key.
 * Each resume and pause is reported to the MobclickAgent analytics library as a page start or end.
 */
package com.quatevex.talking.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于
 */
public class AboutTalking extends BaseActivity
{
	// 返回按钮
	public void goBack(View view)
	{
		closeActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 绑定布局
		setContentView(R.layout.activity_about);
		TextView about = (TextView) findViewById(R.id.about);
		about.setText(getResources().getString(R.string.about));
	}

	// 关闭当前Activity
	public void closeActivity()
	{
		this.finish();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// 结束Session并提交数据
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// 开始新Session
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press closes the page, not key repeats; any other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			closeActivity();
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false shows no options menu.
		return false;
	}
}
