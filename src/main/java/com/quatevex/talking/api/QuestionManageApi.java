/*
 * Deletes a question and lists the answers to a question. deleteQuestion reports its outcome as
 * one of two fixed texts, depending on whether the reply contains the delete-success message.
 * getAnswerPageList posts its query with a fixed page size and returns the parsed list, or null on
 * "-1" or an exception.
 */
package com.quatevex.talking.api;

import java.util.List;

/**
 * 问题或答案删除类
 *
 */
public class QuestionManageApi extends BaseApi {

	/**
	 * 删除问题
	 * 
	 * @param qid
	 *            问题编号
	 */
	public String deleteQuestion(int qid) {
		String x = null;
		try {
			reset();
			String q = String.valueOf(qid);
			// QId is sent as a string, unlike the numeric QID that getAnswerPageList sends.
			params.put("QId", q);
			params.put("SystemType", 4);
			this.body.put("Body", params);
			String requestBody = this.body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/question/Delete", requestBody);
			// A "-1" reply, or any text without the success message, counts as failure. Exceptions
			// also map to the failure text, so the result is never null.
			boolean isSuccess = response.contains("删除成功");
			if (isSuccess) {
				x = "删除成功";
			} else {
				x = "删除失败";
			}
		} catch (Exception e) {
			x = "删除失败";
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * 获取答案列表（每页固定1000条）
	 * 
	 * @param qid
	 *            问题网络接口号
	 * @param pais
	 *            如果是学生，为学生网络接口号否则为0
	 */
	public List getAnswerPageList(int qid, int pais, int pageIndex, int pageSize) {
		List list = null;
		try {
			reset();
			// 问题网络接口码
			params.put("QID", qid);
			// 学生网络接口编号(PAIS), 如果是学生，为学生网络接口号否则为0
			params.put("PAIds", pais);
			params.put("SystemType", 4);
			// 分页信息
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", 1000);

			this.body.put("Body", params);
			// Head is the empty object left by reset.
			body.put("Head", head);
			body.put("RstPageModel", pageModel);
			String requestBody = this.body.toString();
			String response = httpClient.post("http://203.0.113.10:8002/answer/GetAnswerPageList", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "1000", 4, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
