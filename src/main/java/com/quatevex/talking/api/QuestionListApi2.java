package com.quatevex.talking.api;

import android.text.TextUtils;

import com.quatevex.talking.model.HomeInfo;

import java.util.List;

public class QuestionListApi2 extends BaseApi {
	
	public List fillUserInfo(List datalist) {
		reset();
		try{
			
			int size = datalist.size();
			if(size > 0){
				String userIds = "";
				for(int i=0; i<size; i++){
					if(i != size -1){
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
					datalist = responseParser.parse(datalist, respJson,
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
			
			if (!TextUtils.isEmpty(content)) {
				params.put("Content", content);
			}
			if (subjectDir != null) {
				String courseType = "";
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
			body.put("Head", head);
			body.put("RstPageModel", pageModel);
			String reqJson = body.toString();
			String respJson = httpClient.post(
					"http://203.0.113.1:8002/question/GetQuestionPageList", reqJson);

			if (!respJson.equals("-1")) {
				dataList = responseParser.parse( respJson, "Head", "Body",
						"RspStatusCode", "1000", 2, null);
				if(dataList != null){
					dataList = fillUserInfo(dataList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
