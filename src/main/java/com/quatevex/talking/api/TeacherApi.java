/*
 * Fetches a page of teachers filtered by course class and name. Unlike the other BaseApi
 * subclasses, it writes the filters and paging straight onto body instead of nesting them under
 * Body and RstPageModel. It also parses the reply with the RspStatus, ResponseObj and RspCode keys
 * and returns the list, or null on "-1" or an exception.
 */
package com.quatevex.talking.api;

import android.text.TextUtils;

import java.util.List;

/**
 * 获得老师列表
 *
 */
public class TeacherApi extends BaseApi {

	/**
	 * 获取老师分页列表
	 * 
	 * @param pageIndex
	 *            分页
	 * @param pageSize
	 *            每页显示的总数
	 * @param courseClasses
	 *            课程类别
	 * @param realName
	 *            老师姓名
	 */
	public List getTeacherPageList(int pageIndex, int pageSize, String[] courseClasses, String realName) {
		List list = null;
		try {
			reset();
			if (courseClasses != null) {
				String courseStr = "";
				// A class counts only while every class before it is non-"0". So ["3","8","0"]
				// gives "3,8", and ["0","8","5"] sends an empty CourseClass. A null entry or a
				// too-short array throws, and the method returns null.
				if (!courseClasses[0].equals("0") && !courseClasses[1].equals("0") && !courseClasses[2].equals("0")) {
					courseStr = courseClasses[0] + "," + courseClasses[1] + "," + courseClasses[2];
				} else if (!courseClasses[0].equals("0") && !courseClasses[1].equals("0")) {
					courseStr = courseClasses[0] + "," + courseClasses[1];
				} else if (!courseClasses[0].equals("0")) {
					courseStr = courseClasses[0];
				}
				body.put("CourseClass", courseStr);
			}
			// Null or empty names are left out of the request entirely.
			if (!TextUtils.isEmpty(realName))
				body.put("RealName", realName);
			body.put("PageIndex", pageIndex);
			body.put("PageSize", pageSize);
			String requestBody = body.toString();
			String response = httpClient.post("http://203.0.113.10:9043/user/GetTeacherPageList", requestBody);
			if (!response.equals("-1")) {
				list = responseParser.parseListResult(response, "RspStatus", "ResponseObj", "RspCode", "2002", 1, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
