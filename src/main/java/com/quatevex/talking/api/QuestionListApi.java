/*
 * Loads question pages in two ways: by namespace id, or by course filter and search text. Either
 * way, user info is then attached with a second request. getMyQuestionPage parses DetailInfo items
 * and joins their getWeight values in resolveUserInfo. loadQuestionPage parses HomeInfo items and
 * joins their getUserId values in fillUserInfo. Both helpers call reset, which wipes the shared
 * JSON objects, so they run only after the page request has been sent, and both return the list
 * unmerged when the lookup fails or throws.
 */
package com.quatevex.talking.api;

import android.text.TextUtils;

import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.HomeInfo;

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
				// Weights 5, 6 and 7 give "5,6,7", with no trailing comma.
				for (int i = 0; i < length; i++) {
					if (i != length - 1) {
						body = body + String.valueOf(((DetailInfo) list.get(i)).getWeight()) + ",";
					} else {
						body = body + String.valueOf(((DetailInfo) list.get(i)).getWeight());
					}
				}
				// this.body is required because the local String body shadows the field.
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
				// Parsed items are later cast to DetailInfo in resolveUserInfo; a cast failure
				// there is caught and the list is returned unmerged.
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

	/**
	 * Unlike resolveUserInfo, this is public and reads getUserId from HomeInfo items. A null list
	 * or non-HomeInfo items throw inside the try, and the argument is returned as is.
	 */
	public List fillUserInfo(List datalist) {
		reset();
		try{
			
			int size = datalist.size();
			if(size > 0){
				String userIds = "";
				for(int i=0; i<size; i++){
					if(i != size -1){
						// User ids 101, 102 and 103 give "101,102,103".
						userIds = userIds + String.valueOf(((HomeInfo)datalist.get(i)).getUserId()) +",";
					}else {
						userIds = userIds + String.valueOf(((HomeInfo)datalist.get(i)).getUserId());
					}
				}
				body.put("Body",userIds);
				String reqJson = body.toString();
				String respJson = httpClient.post(
						"http://203.0.113.1:9043/user/GetUserInfoList", reqJson);

				if (!respJson.equals("-1")) {
					datalist = responseParser.mergeUserInfo(datalist, respJson,
							"Head", "Body", "RspStatusCode", "1",1);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return datalist;
	}
	
	public List loadQuestionPage(String[] subjectDir, String content, int pageIndex, int pageSize) {
		List dataList = null;

		try {
			reset();
			
			// Content is sent only when it is non-empty; TextUtils.isEmpty treats null and ""
			// alike.
			if (!TextUtils.isEmpty(content)) {
				params.put("Content", content);
			}
			if (subjectDir != null) {
				String courseType = "";
				// A level counts only if every level before it is non-"0". So ["5","7","0"] gives
				// "5,7", ["5","0","9"] gives "5", and ["0","7","9"] sends an empty CourseType.
				// Short-circuiting means index 2 is read only when the first two are set, but a
				// null entry or a too-short array throws, the exception is caught, and null is
				// returned.
				if (!subjectDir[0].equals("0") && !subjectDir[1].equals("0")
						&& !subjectDir[2].equals("0")) {
					courseType = subjectDir[0] + "," + subjectDir[1] + ","
							+ subjectDir[2];
				} else if (!subjectDir[0].equals("0") && !subjectDir[1].equals("0")) {
					courseType = subjectDir[0] + "," + subjectDir[1];
				} else if (!subjectDir[0].equals("0")) {
					courseType = subjectDir[0];
				}
				params.put("CourseType", courseType);
			}
			params.put("SystemType", 4);
			params.put("AnswerCount", 1);
			params.put("NewAnswerCount", 1);

			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);
			body.put("Body", params);
			// Head is sent as the empty object left by reset.
			body.put("Head", head);
			body.put("RstPageModel", pageModel);
			String reqJson = body.toString();
			String respJson = httpClient.post(
					"http://203.0.113.1:8002/question/GetQuestionPageList", reqJson);

			if (!respJson.equals("-1")) {
				dataList = responseParser.parseListResult( respJson, "Head", "Body",
						"RspStatusCode", "1000", 2, null);
				if(dataList != null){
					// fillUserInfo casts the items to HomeInfo, so this path depends on the parser
					// producing HomeInfo objects for these arguments.
					dataList = fillUserInfo(dataList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
