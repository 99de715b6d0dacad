/*
 * Posts a new circle dynamic for a user and returns 1 if the reply contains the code 3100, else
 * -1. The text and picture fields are sent only when they are non-empty.
 */
package com.quatevex.talking.api;

import android.app.Activity;
import android.text.TextUtils;

public class DynamicPublisher extends BaseApi {
	public int addDynamic(int userId, String content, String moodPic, Activity context) {
		// -1 is kept when the request throws or when the reply does not contain 3100.
		int status = -1;
		try {
			reset();
			params.put("UserId", userId);
			if(!TextUtils.isEmpty(content)) {
				if(content != null) {
					params.put("Content", content);
				}
			}
			if(!TextUtils.isEmpty(moodPic)) {
				if(moodPic != null) {
					params.put("MoodPic", moodPic);
				}
			}
			body.put("Body", params);
			// Head is added explicitly here, alongside Body.
			body.put("Head", head);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/CircleDynamic/AddDynamic", reqJson);
			if(respJson.contains("3100")) {
				status = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
