/*
 * Submits a question and uploads files. saveQuestion builds the question record in the shared JSON
 * objects, posts it and returns the parser's result. It returns "-1" when the reply is "-1" or
 * anything throws. uploadFile posts a file and returns the parsed file name, or an empty string
 * when the response is empty or the upload throws.
 */
package com.quatevex.talking.api;

import android.text.TextUtils;

import java.io.File;

/**
 * 提交问题操作类
 *
 */
public class QuestionSaveApi extends BaseApi {
	/**
	 * 保存问题<br/>
	 * 问题网络接口号，为0时不提交<br/>
	 * 用户网络接口号，不可为空<br/>
	 * 问题标题，不可为空<br/>
	 * 文件路径，可为空<br/>
	 */
	public String saveQuestion(int systemTid, int userId, String title, String filePath, String[] courseType) {
		String questionUID = "-1";
		try {
			reset();
			// Titles over 28 characters are cut to 28 and suffixed with "...", so a 30-character
			// title becomes 31 characters. Content still carries the full title. A null title
			// throws and "-1" is returned.
			if (title.length() > 28) {
				String t = title.substring(0, 28);
				params.put("Title", t + "...");
			} else {
				params.put("Title", title);
			}
			if (filePath != null) {
				params.put("FilePath", filePath);
				params.put("FileType", 2);
			} else {
				params.put("FileType", 1);
			}
			params.put("UserId", userId);
			params.put("SystemType", 4);
			params.put("Content", title);
			if (courseType != null) {
				// courseType needs at least three entries, and they are joined as they are, so "0"
				// placeholders are sent too.
				params.put("CourseType", courseType[0] + "," + courseType[1] + "," + courseType[2]);
			}
			// A systemTid of 0 leaves SystemTID out of the request.
			if (systemTid != 0) {
				params.put("SystemTID", systemTid);
			}
			body.put("Body", params);
			body.put("Head", head);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/question/save", requestBody);
			if (!response.equals("-1")) {
				questionUID = responseParser.parseUploadResult(response, "Head", null, "RspStatusCode", "1000", 2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionUID;
	}

	/**
	 * 上传文件，失败返回空字符串
	 */
	public String uploadFile(String url, File file) {
		String fileName = "";
		try {
			String response = httpClient.upload(url, file);
			// A null or empty upload response skips parsing, leaving the empty string.
			if (!TextUtils.isEmpty(response)) {
				fileName = responseParser.parseUploadResult(response, "Head", "Body", "RspStatusCode", "1", 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

}
