/*
 * Wraps the follow endpoints and a user lookup. Each method fills the params and body inherited
 * from BaseApi, posts them as JSON and turns the text reply into a result. Any exception is
 * printed and swallowed.
 */
package com.quatevex.talking.api;

public class FansApi extends BaseApi {

	public String getUserInfo(int userId){
		String info = "";
		try{
			reset();
			// Body here is the bare user id, not the params map that the other calls send.
			body.put("Body", userId);

			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/getmodel", reqJson);
			// "" is returned if the request or the parsing throws.
			info = responseParser.parseUploadResult( respJson, "Head", "Body",
					"RspStatusCode", "1", 5);
		}catch(Exception e){
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * 关注用户
	 */
	public boolean follow(int userId,int fansId){
		boolean isSuccess = false;
		try{
			reset();
			params.put("UserId", userId);
			params.put("FansId", fansId);
			body.put("Body", params);
			
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/AddFans", reqJson);
			
			// Success is judged by the reply text, not by a status code.
			if (respJson.contains("关注成功")) {
				isSuccess = true;
			} 
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return isSuccess;
	}
	
	/**
	 * 取消关注
	 */
	public boolean unfollow(int userId,int fansId){
		// This starts as true, so a thrown exception also yields true. Only a reply containing the
		// same text that follow() checks sets it to false.
		boolean isSuccess = true;
		try{
			reset();
			params.put("UserId", userId);
			params.put("FansId", fansId);
			body.put("Body", params);
			
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/CancelFans", reqJson);
			
			if (respJson.contains("关注成功")) {
				isSuccess = false;
			} 
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return isSuccess;
	}
	
	/**
	 * 检查是否关注
	 */
	public boolean isFollowing(int userId,int fansId){
		boolean isSuccess = false;
		try{
			reset();
			params.put("UserId", userId);
			params.put("FansId", fansId);
			body.put("Body", params);
			
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/IsExistFans", reqJson);
			
			// Any reply other than "-1" or the failure text counts as following. A null reply
			// throws inside the try and yields false.
			if (!respJson.equals("-1") && !respJson.contains("查询是否关注失败")) {
				isSuccess = true;
			} 
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return isSuccess;
	}
}
