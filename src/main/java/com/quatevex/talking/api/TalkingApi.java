/*
 * Wraps the quick-answer requests: submitting an answer, uploading its file, fetching one answer
 * list or a ten-per-page list, and setting the current user's online flag. The JSON-building
 * methods each call reset first, fill params and post. Results come from ResponseParser, and
 * exceptions are printed and turned into the method's starting value. The two upload methods
 * differ only in their failure value: uploadFile returns null and uploadFileOrEmpty returns an
 * empty string.
 */
package com.quatevex.talking.api;

import android.text.TextUtils;

import com.quatevex.talking.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * 快速回答操作类
 *
 */
public class TalkingApi extends BaseApi {
	/**
	 * 提交快速回答<br/>
	 * userid：用户id（当前提交用户），forUserId：接收组提交的用户id
	 */
	public int saveQuickAnswer(String content, int userId, int forUserId, int fileType) {
		// Stays 0 only when the post or showResultCode throws; otherwise it holds the
		// showResultCode value.
		int x = 0;
		try {
			reset();
			params.put("Content", content);
			params.put("UserId", userId);
			params.put("ForUserId", forUserId);
			params.put("FileType", fileType);
			params.put("SystemType", 4);
			body.put("Body", params);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/DeviceToken/SaveQuickAnswer", requestBody);
			x = responseParser.showResultCode(null, response, "Head", null, "RspStatusCode", "3000", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * 上传文件，失败返回null
	 */
	public String uploadFile(String url, File file) {
		String fileName = null;
		try {
			String response = httpClient.upload(url, file);
			// A null or empty response skips parsing and keeps null.
			if (!TextUtils.isEmpty(response)) {
				fileName = responseParser.parseUploadResult(response, "Head", "Body", "RspStatusCode", "1", 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * 获取快答列表
	 * 
	 * @param userId
	 *            分配给哪个学生
	 * @param answerAdmin
	 *            当前提交的老师或前厅服务人员
	 * @param id 提交编号
	 */
	public List getQuickAnswerList(int userId, int answerAdmin, int id) {
		List list = null;
		try {
			reset();
			params.put("UserId", userId);
			params.put("ForUserId", answerAdmin);
			params.put("SystemType", 4);
			params.put("Id", id);
			body.put("Body", params);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/QuickAnswer/GetQuickAnswerList", requestBody);
			// Any ":[]" in the reply, meaning an empty JSON array under some key, skips parsing
			// and returns null. There is no separate "-1" check, so a "-1" reply reaches the
			// parser.
			String empty = ":[]";
			if (!response.contains(empty)) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3000", 9, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取快答分页列表（每页10条）
	 * 
	 * @param userId
	 *            分类用户网络接口号
	 * @param queryType
	 *            审核中或者审核完，为0时不按审核状态筛选
	 */
	public List getQuickAnswerPageList(int userId, int answerAdmin, int pageIndex, int queryType) {
		List list = null;
		try {
			reset();
			params.put("UserId", userId);
			params.put("ForUserId", answerAdmin);
			// A queryType of 0 sends no review filter. Any other value sends IsDelete -2, with
			// IsPass set to queryType.
			if (queryType != 0) {
				params.put("IsDelete", -2);
				params.put("IsPass", queryType);
			}
			params.put("SystemType", 4);
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", 10);
			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/QuickAnswer/GetQuickAnswerPageList", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3000", 6, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 修改当前用户的在线状态
	 * 
	 * @param isOn
	 */
	public void updateOnline(int isOn) {
		try {
			reset();
			// Uses the global BaseActivity.userId rather than a parameter. The reply is only
			// printed and nothing is returned, so the caller cannot tell whether the update took
			// effect.
			params.put("UserId", BaseActivity.userId);
			params.put("IsOn", isOn);
			body.put("Body", params);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/DeviceToken/UpdateOnline", requestBody);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件，上传失败返回空字符串
	 */
	public String uploadFileOrEmpty(String url, File file) {
		String fileName = "";
		try {
			String response = httpClient.upload(url, file);
			// A null or empty response skips parsing and returns the empty string.
			if (!TextUtils.isEmpty(response)) {
				fileName = responseParser.parseUploadResult(response, "Head", "Body", "RspStatusCode", "1", 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

}
