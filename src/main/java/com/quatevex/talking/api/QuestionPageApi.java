/*
 * Fetches one page of questions for a user, using fixed answer count flags and system type 4, and
 * parses the list from the reply body.
 */
package com.quatevex.talking.api;

import java.util.List;

public class QuestionPageApi extends BaseApi {
	public List listQuestions( int userId, int pageIndex, int pageSize) {
		List questionList = null;
		try {
			reset();
			params.put("UserId", userId);
			params.put("AnswerCount", 1);
			params.put("NewAnswerCount", 1);
			params.put("SystemType", 4);

			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);

			body.put("Body", params);
			body.put("Head", head);
			body.put("RstPageModel", pageModel);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:8002/question/GetQuestionPageList", reqJson);

			// Putting the constant first keeps a null reply from throwing here, so it is passed on
			// to the parser. A "-1" reply or an exception returns null.
			if (!"-1".equals(respJson)) {
				questionList = responseParser.parseListResult( respJson, "Head", "Body",
						"RspStatusCode", "1000", 5, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionList;
	}
}
