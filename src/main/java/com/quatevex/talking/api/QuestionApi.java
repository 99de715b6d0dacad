/*
 * Fetches a page of questions for a given answering user and merges user info into them.
 * getQuestionPage posts the page query and passes the non-null parsed list to resolveUserInfo.
 * resolveUserInfo resets the shared JSON objects, sends the items' getWeight values as one
 * comma-joined string and merges the reply. A failed lookup returns the list unmerged.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.model.DetailInfo;

import java.util.List;

/**
 * 问题操作类
 *
 */
public class QuestionApi extends BaseApi {

	/**
	 * 解析用户信息
	 * 
	 * @param list
	 *            问题列表
	 * @return 解析的列表或原始列表
	 */
	private List resolveUserInfo(List list) {
		// Safe to wipe the shared objects here because getQuestionPage has already serialized and
		// sent its request.
		reset();
		try {
			int length = list.size();
			if (length > 0) {
				// 获取用户网络ID
				String body = "";
				// Weights 12 and 40 produce "12,40"; a single item produces no comma.
				for (int i = 0; i < length; i++) {
					if (i != length - 1) {
						body = body + String.valueOf(((DetailInfo) list.get(i)).getWeight()) + ",";
					} else {
						body = body + String.valueOf(((DetailInfo) list.get(i)).getWeight());
					}
				}
				this.body.put("Body", body);
				String requestBody = this.body.toString();
				// 请求用户相关信息
				String response = httpClient.post("http://203.0.113.10:9043/user/GetUserInfoList", requestBody);
				if (!response.equals("-1")) {
					// When the reply is "-1" or the merge throws, the DetailInfo list parsed
					// earlier is returned unchanged.
					list = responseParser.mergeUserInfo(list, response, "Head", "Body", "RspStatusCode", "1", 3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取问题列表
	 * 
	 * @param answerUserId
	 *            回答用户网络接口号
	 */
	public List getQuestionPage(int answerUserId, int pageIndex, int pageSize) {
		List list = null;
		try {
			reset();
			params.put("AnswerUId", answerUserId);
			params.put("AnswerCount", 1);
			params.put("NewAnswerCount", 1);
			params.put("SystemType", 4);
			// 分页信息
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);
			this.body.put("Body", params);
			// Head goes out as the empty object that reset just cleared, since nothing here fills
			// it.
			this.body.put("Head", head);
			this.body.put("RstPageModel", pageModel);
			String requestBody = this.body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/question/GetQuestionPageList", requestBody);
			if (!response.equals("-1")) {
				// A null result skips the user-info step, so the caller gets null.
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "1000", 7, null);
				// 解析用户信息
				if (list != null) {
					list = resolveUserInfo(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
