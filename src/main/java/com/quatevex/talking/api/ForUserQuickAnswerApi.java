/*
 * Fetches a ten-item page of quick-answer records, filtered by either UserId or ForUserId, then
 * enriches the parsed NoteInfo list with user info from a second request. getForUserPage builds
 * and posts the page query. resolveUserInfo resets the shared JSON objects before sending the
 * joined ids, so it must run only after the page request has been serialized.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.model.NoteInfo;

import java.util.List;

/**
 * 获得用户(前厅or老师)回复列表
 * 
 */
public class ForUserQuickAnswerApi extends BaseApi {

	/**
	 * 获取ForUserId列表分页列表(前厅)
	 * 
	 * @param userId
	 *            用户网络接口号
	 * @param queryType
	 *            1 按UserId查询，2 按ForUserId查询
	 */
	public List getForUserPage(int userId, int queryType, int pageIndex) {
		List list = null;
		try {
			reset();
			// A queryType of 1 filters by UserId and 2 by ForUserId. Any other value sends neither
			// filter, only SystemType and paging.
			switch (queryType) {
			case 1:
				// 获取回复的学生
				params.put("UserId", userId);
				break;
			case 2:
				// 获取老师或前厅回复信息
				params.put("ForUserId", userId);
				break;
			default:
				break;
			}
			params.put("SystemType", 4);
			// 分页信息
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", 10);
			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/QuickAnswer/GetForUserPageList", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3000", 8, null);
				if (list != null) {
					list = resolveUserInfo(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析用户信息
	 * 
	 * @param list
	 *            用户回复信息
	 * @return 解析的列表或原始列表
	 */
	public List resolveUserInfo(List list) {
		// reset sits outside the try. A null list makes size() throw inside the try, which is
		// caught, and null is returned.
		reset();
		try {
			int length = list.size();
			if (length > 0) {
				// 获取用户网络ID
				String body = "";
				// Joins the getPriority value of each NoteInfo with commas: 3, 9 and 4 give
				// "3,9,4".
				for (int i = 0; i < length; i++) {
					if (i != length - 1) {
						body = body + String.valueOf(((NoteInfo) list.get(i)).getPriority()) + ",";
					} else {
						body = body + String.valueOf(((NoteInfo) list.get(i)).getPriority());
					}
				}
				this.body.put("Body", body);
				String requestBody = this.body.toString();
				// 请求用户相关信息
				String response = httpClient.post("http://203.0.113.10:9043/user/GetUserInfoList", requestBody);
				if (!response.equals("-1")) {
					// A "-1" reply or a caught throw leaves the list unmerged, and that original
					// list is returned.
					list = responseParser.mergeUserInfo(list, response, "Head", "Body", "RspStatusCode", "1", 4);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
