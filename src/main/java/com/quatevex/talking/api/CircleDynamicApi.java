/*
 * Talks to the circle dynamic service: it deletes posts, sends likes, lists posts and their
 * comments, and adds and deletes comments. Each call builds its request in the shared BaseApi JSON
 * objects, posts it, and then either parses a list or reports the outcome. Likes and comment
 * deletes report by posting notifier Runnables through activity.runOnUiThread, while addComment
 * calls the toaster directly. getDynamicPage parses a page and then calls fillDynamicPage, which
 * resets the objects and repeats the query for BaseActivity.userId with the same list passed to
 * the parser. After a successful add, addComment refetches all comments through
 * getDynamicComments.
 */
package com.quatevex.talking.api;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.quatevex.talking.BaseActivity;

import java.util.List;

/**
 * 圈子动态操作类
 *
 */
@SuppressLint("ShowToast")
public class CircleDynamicApi extends BaseApi {

	/**
	 * 删除圈子动态
	 * 
	 * @param dynamicId
	 */
	public int deleteDynamic(Activity activity, int dynamicId) {
		// Stays -1 only if the request throws; otherwise x is whatever showResultCode returns for
		// the reply.
		int x = -1;
		try {
			reset();
			// The bare dynamic id is the whole Body, not wrapped in params.
			body.put("Body", dynamicId);
			String requestBody = body.toString();
			// 删除动态
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/DeleteDynamic", requestBody);
			x = responseParser.showResultCode(activity, response, "Head", null, "RspStatusCode", "3102",1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * 发送点赞请求
	 * 
	 * @param dynamicId
	 */
	public int addPraise(final Activity activity, final int dynamicId, final int userId) {
		int x = -1;
		try {
			reset();
			params.put("DynamicId", dynamicId);
			params.put("UserId", userId);
			body.put("Body", params);
			String requestBody = body.toString();
			// 发送点赞请求
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/AddPraise", requestBody);
			// This is tested before "-1". A reply containing "-2630" gets the already-liked toast
			// and keeps x at -1. Any other reply except "-1" shows the success toast and returns
			// 1.
			if (response.contains("-2630")) {
				activity.runOnUiThread(new AlreadyLikedNotifier(this));
			} else if (!response.equals("-1")) {
				activity.runOnUiThread(new LikeSuccessNotifier(this));
				x = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	
	/**
	 * 获取动态评论
	 * @param dynamicId
	 */
	public List getDynamicComments(int dynamicId) {
		List list = null;
		// There is no reset and no try here. Only params is cleared, so body and pageModel keep
		// earlier keys unless they are overwritten below. Exceptions propagate, and the catch in
		// addComment absorbs them when it calls this method.
		params.clear();
		params.put("DynamicID", dynamicId);
		pageModel.put("OrderByStr", null);
		// Requests page 1 at a page size of 1111 rather than paging through the comments.
		pageModel.put("PageIndex", 1);
		pageModel.put("PageSize", 1111);
		pageModel.put("SortEnum", 0);
		body.put("Body", params);
		body.put("RstPageModel", pageModel);
		String requestBody = body.toString();
		// 获取评论列表
		String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/GetDCommentPagedList", requestBody);
		if (!response.equals("-1")) {
			list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3205", 0, null);
		}
		return list;
	}

	/**
	 * 圈子动态
	 */
	public List getDynamicPage(int pageIndex, int pageSize, int userId) {
		List list = null;
		try {
			reset();
			params.put("DynamicId", 0);
			params.put("Flag", 1);
			params.put("UserId", userId);
			pageModel.put("OrderByStr", " DynamicId desc");
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);
			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/GetDynamicPageList", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3104", 10, null);
				// The same list object is handed on and nothing is reassigned, so the caller
				// receives the list that fillDynamicPage passed to the parser.
				if (list != null) {
					fillDynamicPage(pageIndex,pageSize,list);
				}
			}
		} catch (Exception e) {
			// Any exception yields null, even if a list had already been parsed.
			list = null;
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 添加评论，并且返回最新的评论
	 * 
	 * @param dynamicId
	 *            动态网路接口号
	 * @param content
	 *            评论
	 * @param userId 
	 */
	public List addComment(Activity activity, int dynamicId, String content, int userId) {
		List list = null;
		try {
			reset();
			params.put("DynamicID", dynamicId);
			params.put("UserID", userId);
			params.put("Content", content);
			body.put("Body", params);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/AddDComment", requestBody);
			// Success is detected by the reply text containing the success message, not by a
			// status code. Only then are the comments refetched.
			if (response.contains("添加评论成功")) {
				BaseActivity.toaster.show(activity,"添加评论成功");
				// The result is null if the refetch gets "-1" or throws, because that throw lands
				// in the catch below.
				list = getDynamicComments(dynamicId);
			} else {
				BaseActivity.toaster.show(activity,"添加评论失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 以当前用户再次请求动态分页，并将结果填充到已有的动态列表
	 */
	public void fillDynamicPage(int pageIndex, int pageSize, List list) {
		try {
			reset();
			// Uses the global BaseActivity.userId and LinkTable 1 instead of the caller's userId.
			// It keeps the same paging and ordering as getDynamicPage, so both requests cover the
			// same page.
			params.put("UserId", BaseActivity.userId);
			params.put("LinkTable", 1);
			params.put("Flag", 1);
			params.put("DynamicId", 0);
			pageModel.put("PageIndex", pageIndex);
			pageModel.put("PageSize", pageSize);
			pageModel.put("OrderByStr", " DynamicId desc");
			body.put("Body", params);
			body.put("RstPageModel", pageModel);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/GetDynamicPageList", requestBody);
			if (!response.equals("-1")) {
				// The parser's return value is discarded; only the list passed in is handed over.
				responseParser.parseListResult(response, "Head", "Body", "RspStatusCode", "3104", 11, list);
				System.out.println();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除评论
	 * 
	 * @param commentId
	 */
	public Object deleteComment(final Activity activity, int commentId) {
		// Declared as Object, but it only ever holds the Integer -1 or 1.
		Object x = -1;
		try {
			reset();
			params.put("CommentIds", commentId);
			params.put("IsDelete", 1);
			body.put("Body", params);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/CircleDynamic/DeleteDComment", requestBody);
			// Success is judged by the reply containing the delete-success text; anything else,
			// including "-1", counts as failure.
			if (response.contains("删除评论成功")) {
				x = 1;
				activity.runOnUiThread(new DeleteCommentSuccessNotifier(this));
			} else {
				x = -1;
				activity.runOnUiThread(new DeleteCommentFailureNotifier(this));
			}
		} catch (Exception e) {
			x = -1;
			e.printStackTrace();
		}
		return x;
	}
}
