/*
 * Registers an account with blank school, class and label fields, and returns the status that the
 * parser derives from the reply head.
 */
package com.quatevex.talking.api;

import android.app.Activity;

public class RegisterApi extends BaseApi {
	public int register(String loginName, String password, String nickName, Activity context) {
		// 3 is returned only when the request or the parsing throws; otherwise showResultCode,
		// given the activity, decides.
		int status = 3;
		try {
			reset();

			params.put("LoginName", loginName);
			params.put("Password", password);
			params.put("RealName", nickName);
			params.put("SchoolName", "");
			params.put("ClassName", "");
			params.put("KnowledgeLabel", "");
			body.put("Body", params);
			body.put("Head", head);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/register", reqJson);
			
			status = responseParser.showResultCode(context, respJson,  "Head", null,
					"RspStatusCode", "1", 2); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
