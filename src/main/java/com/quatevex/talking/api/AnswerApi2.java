package com.quatevex.talking.api;

public class AnswerApi2 extends BaseApi {
	
	public Object saveAnswer( int questionId, int quoteId, int userId, String content, String voice) {
		Object qa = null;
		try {
			reset();
			String pAId = null;
			if (quoteId != 0) {
				pAId= String.valueOf(quoteId);
				params.put("PAId", pAId);
			}

			params.put("SystemType", 4);
			params.put("QID", questionId);
			params.put("UserId", userId);
			params.put("Content", content);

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
			qa = responseParser.parse( respJson, "Head", null,
					"RspStatusCode", "1000", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qa;
	}
}
