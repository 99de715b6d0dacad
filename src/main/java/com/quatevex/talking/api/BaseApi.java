/*
 * Holds the HTTP client, the response parser and four reusable JSON objects that the API
 * subclasses fill for each request. Request methods call reset first so that they start from empty
 * objects. Because these objects are shared, one instance should not serve concurrent requests.
 */
package com.quatevex.talking.api;

import com.alibaba.fastjson.JSONObject;
import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.util.ResponseParser;

public class BaseApi {
	HttpClient httpClient = new HttpClient();
	ResponseParser responseParser = new ResponseParser();
	JSONObject body = new JSONObject();
	JSONObject params = new JSONObject();
	JSONObject head = new JSONObject();
	JSONObject pageModel = new JSONObject();

	public void reset() {
		body.clear();
		params.clear();
		head.clear();
		pageModel.clear();
	}
}
