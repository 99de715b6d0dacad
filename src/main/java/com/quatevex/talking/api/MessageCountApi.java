/*
 * Reads the unread message count and marks messages viewed for an explicit user id. Each method
 * returns 0 on any failure.
 */
package com.quatevex.talking.api;

public class MessageCountApi extends BaseApi {
	public int getUnreadMsgCount(int userId) {
		int count = 0;
		try {
			reset();

			params.put("UserId", userId);
			params.put("SystemType", 4);
			body.put("Body", params);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:8002/Message/CountUserMsg",
					reqJson);

			if (!respJson.equals("-1")) {
				// The count comes from showResultCode, called with a null context and matched
				// against status code 1306.
				count = responseParser
						.showResultCode(null, respJson, "Head", null, "RspStatusCode", "1306", 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Posts the same request to the same endpoint as MessageApi.markMessagesRead, but returns 1
	 * only when the reply contains "更新查看成功".
	 */
	public int markMessagesViewed(int userId) {
		int viewed = 0;
		try {
			reset();
			params.put("UserId", userId);
			params.put("SystemType", 4);
			body.put("Body", params);
			String reqJson = body.toString();

			String respJson = httpClient.post(
					"http://203.0.113.1:8002/Message/UpdateUserMsg", reqJson);

			if (!respJson.equals("-1")) {
				if (respJson.contains("更新查看成功")) {
					viewed = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewed;
	}
}
