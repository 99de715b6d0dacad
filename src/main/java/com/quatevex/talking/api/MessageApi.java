/*
 * Lists messages and marks them read for the user held in the static BaseActivity.userId, always
 * with system type 4.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

import java.util.List;

public class MessageApi extends BaseApi {
	/**
	 * Returns null when the reply is "-1" or anything throws. The page index and size go into a
	 * separate RstPageModel object beside Body.
	 */
	public List listMessages(int requestCode, int pageIndex, int pageSize) {
		List dataList = null;
		try {
			reset();
			params.put("UserId", BaseActivity.userId);
			params.put("SystemType", 4);

			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);

			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:8002/message/list",
					reqJson);
			if (!respJson.equals("-1")) {
				dataList = responseParser.parseNotices(respJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	/**
	 * The reply is ignored, so callers cannot tell whether the update worked.
	 */
	public void markMessagesRead() {
		try {
			reset();
			params.put("UserId", BaseActivity.userId);
			params.put("SystemType", 4);
			body.put("Body", params);
			String reqJson = body.toString();
			httpClient.post("http://203.0.113.1:8002/Message/UpdateUserMsg", reqJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
