/*
 * Books a teacher listening session and reads RspStatus.RspCode from the JSON reply with fastjson.
 * It returns 1 only for code 7500. Every outcome posts a feedback runnable to the activity's UI
 * thread.
 */
package com.quatevex.talking.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class TeacherListeningApi extends BaseApi {
	public int bookTeacherListening(int userId, String contactName, String mobile, String knowledgeContent, String appointDate, Activity context) {
		int bookStatus = 0;
		try {
			reset();
			params.put("UserID", userId);
			params.put("ContactName", contactName);
			params.put("Mobile", mobile);
			params.put("KnowledgeContent", knowledgeContent);
			params.put("AppointDate", appointDate);

			body.put("Body", params);

			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/course/TeacherListening", reqJson);
			
			if (!TextUtils.isEmpty(respJson)) {
				JSONObject jsonObject = JSON.parseObject(respJson);
				// A reply without RspStatus or RspCode makes status or code null. The next call
				// then throws, and the catch block handles it.
				Map<String, String> status = (Map<String, String>) jsonObject.get("RspStatus");
				String code = status.get("RspCode");
				if (code.equals("7500")) {
					context.runOnUiThread(new AddSuccessToast(this));
					bookStatus = 1;
				} else {
					context.runOnUiThread(new AddFailureLogger(this));
				}
		    } else {
		    	context.runOnUiThread(new AddFailureLogger(this));
		    }
		} catch (final Exception e) {
			e.printStackTrace();
			// Unlike the other failure paths, this one passes the activity to AddFailureToast.
			context.runOnUiThread(new AddFailureToast(this, context));
		}
		
		return bookStatus;
	}
}
