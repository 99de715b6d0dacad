/*
 * Booking form where the user picks a date and time and enters a name, phone number and message.
 * The date and time fields mirror the two pickers through their change callbacks, and each change
 * rebuilds the timeText label. The label's displayed text is exactly what submit sends as the
 * booking time, after the form passes validation.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.api.TeacherListeningApi;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class EngagementCourseActivity extends BaseActivity implements DatePicker.OnDateChangedListener,TimePicker.OnTimeChangedListener{

	private DatePicker datePicker;
	private TimePicker timePicker;

	private TextView timeText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText contentEdit;

	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	
	int teacherId;
	TeacherListeningApi engagementHelper;
	
	
	/**
	 * Left-pads single-digit values with a zero: 7 becomes 07, and 12 stays 12.
	 */
	private String padTwoDigits(int value) {
		String str = "" + value;
		if (str.length() == 1) {
			str = "0" + str;
		}
		
		return str;
	}
	
	private void submitBooking(String name,String phone,String content,String time) {
		if (NetworkUtil.isNetworkAvailable(this)) 
			new SubmitAppointmentTask(this,this,name,phone,content,time).execute(new Integer[]{0});
		else
			toaster.show(getResources().getString(R.string.network_is_invalidate));
	}
	
	/**
	 * Builds year/MM/dd  HH:mm. The month is stored zero-based, as Calendar and DatePicker give
	 * it, hence the +1. Month 0, day 5, hour 9, minute 7 show as /01/05  09:07 after the year.
	 */
	private void updateTimeText() {
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("/")
		.append(padTwoDigits(month + 1))
		.append("/")
		.append(padTwoDigits(day))
		.append("  ")
		.append(padTwoDigits(hour))
		.append(":")
		.append(padTwoDigits(minute));
		timeText.setText(sb);
	}
	
	public void goBack(View v) {
		closePage();
	}

	public void closePage() {
		finish();
	}

	public void initViews(){
		Intent it = this.getIntent();
		// The teacher id comes from the userId extra and is 0 when the extra is absent.
		int userId = it.getIntExtra("userId", 0);
		teacherId = userId;
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timeText = (TextView) findViewById(R.id.timeText);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		
		// The label is filled from the current time before either picker fires a callback.
		updateTimeText();
		datePicker.init(year, month, day, this); // 初始化DatePicker组件，初始化时指定监听器
		// The picker shows a 12-hour clock, but onTimeChanged still delivers hourOfDay as 0 to 23,
		// so the label stays in 24-hour time.
		timePicker.setIs24HourView(false);
		timePicker.setOnTimeChangedListener(this);
		
		if(engagementHelper == null)
			engagementHelper = new TeacherListeningApi();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_huist_engagement);
		activityStack.add(this);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			closePage();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		this.hour = hourOfDay;
		this.minute = minute;
		updateTimeText();
	}

	/**
	 * The checks run in order: name, phone, message, then phone format, and only the first failure
	 * is reported. The phone must be 11 digits: a 1, then 3, 4, 5 or 8, then nine more digits. So
	 * 13812345678 passes and 12812345678 fails.
	 */
	public void submit(View v) {
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String content = contentEdit.getText().toString();
		String time = timeText.getText().toString();
		if(TextUtils.isEmpty(name)) {
			toaster.show("名字不能为空");
		} else if (TextUtils.isEmpty(phone)) {
			toaster.show("电话号码不能为空");
		} else if (TextUtils.isEmpty(content)) {
			toaster.show("预约的文本不能为空");
		} else if(!phone.matches("^1[3458]\\d{9}$")) {
			toaster.show("电话号码的格式不正确");
		} else {
			submitBooking(name,phone,content,time);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
		updateTimeText();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
