/*
 * Logs a user in and, when the parsed version is 1, fetches a score record into the same
 * ConfigInfo. Version 2 on the result marks every failure path: a "-1" reply, any other parsed
 * version, or an exception.
 */
package com.quatevex.talking.api;

import android.app.Activity;

import com.quatevex.talking.model.ConfigInfo;
import com.umeng.message.UmengRegistrar;

public class LoginApi extends BaseApi {
	
	
	/**
	 * Merges the per-user score record into configInfo through parseScore. On a "-1" reply or an
	 * exception, the passed object is returned without that merge. It does not call reset(), so it
	 * adds to whatever params and body login() left.
	 */
	private ConfigInfo loadConfig(int userId, ConfigInfo configInfo){
		try{
			
			params.put("UserId", userId);
			params.put("SystemType", 4);

			body.put("Body", params);

			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:8002/UserQuestionSum/getmodel", reqJson);

			if (!respJson.equals("-1")) {
				configInfo = responseParser.parseScore(respJson,configInfo);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		return configInfo;
	}
	
	public ConfigInfo login( String loginName, String password, Activity context) {
		ConfigInfo configInfo = new ConfigInfo();
		try {
			reset();

			params.put("LoginName", loginName);
			params.put("Password", password);

			String deviceToken = UmengRegistrar.getRegistrationId(context);
			// The device token is sent only when it is longer than ten characters. A null or
			// shorter id is left out, and login still proceeds.
			if (null != deviceToken && deviceToken.length() > 10) {
				params.put("DeviceToken", deviceToken);
				params.put("DeviceType", 1);
			}

			body.put("Body", params);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/login", reqJson);

			if(!respJson.equals("-1")) {
				ConfigInfo parsed = responseParser.parseUserLogin( respJson, context, configInfo);
				if (parsed.getVersion() == 1) {
					// The page number from the parsed login is passed as the user id for the score
					// lookup.
					configInfo = loadConfig(parsed.getPageNumber(),parsed);
				} else {
					configInfo.setVersion(2);
				}
			} else {
				configInfo.setVersion(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			configInfo.setVersion(2);
		}
		return configInfo;
	}
}
