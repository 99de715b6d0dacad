package com.quatevex.talking.api;

import com.quatevex.talking.model.DetailInfo;

import java.util.List;

/**
 * 问题列表操作类
 * 
 */
public class QuestionListApi extends BaseApi {

	/**
	 * 解析用户信息
	 * 
	 * @param list
	 *            问题列表
	 * @return 解析的列表或原始列表
	 */
	private List resolveUserInfo(List list) {
		reset();
		try {
			int length = list.size();
			if (length > 0) {
				// 获取用户网络ID
				String body = "";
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
					list = responseParser.mergeUserInfo(list, response, "Head", "Body", "RspStatusCode", "1", 3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取命名空间网络接口下的问题列表（每页固定10条）
	 * 
	 * @param systemTid
	 *            命名空间网络接口号
	 */
	public List getMyQuestionPage(int systemTid, int pageIndex, int pageSize) {
		List list = null;
		try {
			reset();
			params.put("SystemTID", systemTid);
			params.put("IsDelete", 0);
			params.put("IsPass", -1);
			params.put("IsAnswer", 0);
			params.put("SystemType", 4);
			// 分页信息
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", 10);

			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/question/GetQuestionPageList", requestBody);
			if (!response.equals("-1")) {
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
