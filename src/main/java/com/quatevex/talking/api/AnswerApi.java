/*
 * Fetches answer pages and saves answers through HttpClient, building each JSON request in the
 * objects inherited from BaseApi. getAnswerPage posts the page query and parses the list. It then
 * hands the list to resolveUserInfo, which sends a second request for user info and merges the
 * reply into that list. resolveUserInfo calls reset, so it may only run after the page request has
 * been serialized. Failures are printed, and the caller gets null or the unmerged list.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.model.TeacherDetail;

import java.util.List;

/**
 * 答案操作类
 *
 */
public class AnswerApi extends BaseApi {

	/**
	 * 解析用户信息
	 * 
	 * @param list
	 *            答案列表
	 * @return 解析的列表或原始列表
	 */
	private List resolveUserInfo(List list) {
		// reset wipes the shared JSON objects, which is harmless here because the caller has
		// already sent its request.
		reset();
		try {
			int length = list.size();
			if (length > 0) {
				// 获取用户网络ID
				String body = "";
				// Joins the getStudentCount value of each TeacherDetail with commas and no
				// trailing comma: values 7 and 12 give "7,12".
				for (int i = 0; i < length; i++) {
					if (i != length - 1) {
						body = body + String.valueOf(((TeacherDetail) list.get(i)).getStudentCount()) + ",";
					} else {
						body = body + String.valueOf(((TeacherDetail) list.get(i)).getStudentCount());
					}
				}
				// this.body is needed because the local String named body shadows the field.
				this.body.put("Body", body);
				String requestBody = this.body.toString();
				// 请求用户相关信息
				String response = httpClient.post("http://203.0.113.10:9043/user/GetUserInfoList", requestBody);
				// On a "-1" reply or a caught exception, the list is returned as parsed, without
				// the merge.
				if (!response.equals("-1")) {
					list = responseParser.mergeUserInfo(list, response, "Head", "Body", "RspStatusCode", "1", 2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取答案列表
	 * 
	 * @param questionId
	 *            问题编号（QID）
	 */
	public List getAnswerPage(int questionId, int pageIndex, int pageSize) {
		List list = null;
		try {
			reset();
			params.put("QID", questionId);
			params.put("SystemType", 4);
			// 分页信息
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);
			this.body.put("Body", params);
			body.put("Head", head);
			body.put("RstPageModel", pageModel);
			String requestBody = this.body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/answer/getanswerpagelist", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "1000", 3, null);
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

	public Object saveAnswer( int questionId, int quoteId, int userId, String content, String voice) {
		Object qa = null;
		try {
			reset();
			String pAId = null;
			// A quoteId of 0 sends no PAId; any other value is sent as its decimal string.
			if (quoteId != 0) {
				pAId= String.valueOf(quoteId);
				params.put("PAId", pAId);
			}

			params.put("SystemType", 4);
			params.put("QID", questionId);
			params.put("UserId", userId);
			params.put("Content", content);

			// With a voice path, FileType is 2 and FilePath is added; without one, FileType is 1.
			if (null != voice) {
				params.put("FilePath", voice);
				params.put("FileType", 2);
			} else {
				params.put("FileType", 1);
			}
			body.put("Body", params);
			body.put("Head", head);

			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:8002/answer/save", reqJson);
			// The raw reply goes straight to parseUploadResult with no "-1" check; an exception
			// leaves qa null.
			qa = responseParser.parseUploadResult( respJson, "Head", null,
					"RspStatusCode", "1000", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qa;
	}
}
