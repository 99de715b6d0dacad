/*
 * Turns server JSON responses into status codes, strings and model objects, using fastjson. Most
 * entry points parse the text, take the header object under ke1, compare its field ke3 with ke4,
 * and only on a match read data under ke2 or a fixed "Body" key; an int type then picks what to
 * extract. parseListResult sends the body array to one per-item parser, and mergeUserInfo can then
 * join a second response's user records into that list by UserId. Exceptions are caught and
 * printed, so callers see -1, "", null or a partly updated object instead of a throw.
 */
package com.quatevex.talking.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.model.ConfigInfo;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.GroupInfo;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.NoteInfo;
import com.quatevex.talking.model.ProfileInfo;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.model.TagInfo;
import com.quatevex.talking.model.TeacherDetail;
import com.quatevex.talking.model.TeacherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "ShowToast", "UseSparseArrays" })
public class ResponseParser {
	private String[] segments;
	private String rawContent;

	// Starts at -1, which is returned for an empty or unparseable res and for any exception. On a
	// match, types 1 to 3 give 1 (types 1 and 2 also toast) and type 4 gives the integer Body. On
	// a mismatch, types 3 and 4 give 0, type 1 only toasts, and type 2 gives 2 or 3. For example,
	// type 2 with header {"RspStatusCode":"2"}, ke3 "RspStatusCode" and ke4 "1" does not match and
	// returns 2.
	public int showResultCode(Activity activity, String res, String ke1,
			String ke2, String ke3, String ke4, int type) {
		int result = -1;
		try {
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = JSON.parseObject(res);
				Map<String, Object> jom = (Map<String, Object>) jo.get(ke1);
				// A header without ke3 makes equals throw a NullPointerException, which the catch
				// turns into the initial -1.
				if (((String) jom.get(ke3)).equals(ke4)) {
					switch (type) {
					case 1:
						BaseActivity.toaster.show(activity, "删除成功");
						result = 1;
						break;
					case 2:
						BaseActivity.toaster.show(activity, "注册成功");
						result = 1;
						break;
					case 3:
						result = 1;
						break;
					case 4:
						// Body must be a JSON integer; any other value throws ClassCastException
						// and the result stays -1.
						result = (Integer) jo.get("Body");
						break;
					default:
						break;
					}
				} else {
					switch (type) {
					case 1:
						BaseActivity.toaster.show(activity, "删除失败");
						break;
					case 2:
						// Reads the fixed RspStatusCode key, whatever ke3 is. Any code other than
						// "2" or "3" still gives 3.
						if (((String) jom.get("RspStatusCode")).equals("2")) {
							BaseActivity.toaster.show(activity, "用户已存在");
							result = 2;
						} else if (((String) jom.get("RspStatusCode"))
								.equals("3")) {
							BaseActivity.toaster.show(activity, "注册失败");
							result = 3;
						} else
							result = 3;
						break;
					case 3:
						result = 0;
						break;
					case 4:
						result = 0;
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// Returns "" for an empty res, any exception or a type with no case. On a match, type 1 gives
	// Body.FileID, types 2 and 3 give "1", type 4 a fixed success text and type 5 Body.Introduce.
	// On a mismatch, type 2 gives "2" when the ke3 value is "3000" and "-1" otherwise, type 3
	// gives "-1" and type 4 a fixed failure text.
	public String parseUploadResult(String res, String ke1, String ke2,
			String ke3, String ke4, int type) {
		String result = "";
		try {
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = JSON.parseObject(res);
				Map<String, Object> jom = (Map<String, Object>) jo.get(ke1);
				if (((String) jom.get(ke3)).equals(ke4)) {
					switch (type) {
					case 1:
						// jom is reused for the Body object; a Body that is not a JSON object
						// throws and the method returns "".
						jom = (JSONObject) jo.get("Body");
						result = (String) jom.get("FileID");
						break;
					case 2:
						result = "1";
						break;
					case 3:
						result = "1";
						break;
					case 4:
						result = "上传成功";
						break;
					case 5:
						jo = (JSONObject) jo.get("Body");
						result = (String) jo.get("Introduce");
						break;
					default:
						break;
					}
				} else {
					switch (type) {
					case 2:
						String n = (String) jom.get(ke3);
						if (n.equals("3000"))
							result = "2";
						else
							result = "-1";
						break;
					case 3:
						result = "-1";
						break;
					case 4:
						result = "上传失败";
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// Fills the passed info in place and returns it: version 1 means the login was accepted, 2
	// means refused or an empty response. Codes 2, 3 and 4 also show a toast. Null is returned
	// only when something throws, and by then info may hold some fields already.
	public ConfigInfo parseUserLogin(String res, Activity activity,
			ConfigInfo info) {
		try {
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = JSON.parseObject(res);
				Map<String, Object> jom = (Map<String, Object>) jo.get("Head");
				if (((String) jom.get("RspStatusCode")).equals("1")) {
					// Login fields go into ConfigInfo's general setters: UserId to pageNumber,
					// LoginName to key, RealName to value, Sex to columns, PhotoURL to hint,
					// UserType to total, Profession to prefix, ClassName to suffix and Mobile to
					// label.
					jo = (JSONObject) jo.get("Body");
					info.setPageNumber((Integer) jo.get("UserId"));
					info.setKey((String) jo.get("LoginName"));
					info.setValue((String) jo.get("RealName"));
					info.setColumns((Integer) jo.get("Sex"));
					info.setHint((String) jo.get("PhotoURL"));
					info.setTotal((Integer) jo.get("UserType"));
					info.setPrefix((String) jo.get("Profession"));
					info.setSuffix((String) jo.get("ClassName"));
					info.setLabel((String) jo.get("Mobile"));
					// Version 1 is set only after every cast above succeeded; a wrongly typed
					// field throws first and the method returns null instead.
					info.setVersion(1);
				} else if (((String) jom.get("RspStatusCode")).equals("2")) {
					info.setVersion(2);
					BaseActivity.toaster.show(activity, "用户不存在");
				} else if (((String) jom.get("RspStatusCode")).equals("3")) {
					info.setVersion(2);
					BaseActivity.toaster.show(activity, "用户名或密码错误");
				} else if (((String) jom.get("RspStatusCode")).equals("4")) {
					info.setVersion(2);
					BaseActivity.toaster.show(activity, "用户名被冻结");
				} else
					info.setVersion(2);
			} else
				info.setVersion(2);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Builds one TeacherInfo per array element, in order. An empty array gives an empty list; a
	// null array, an element that is not a map or a wrongly typed field discards the whole list
	// and returns null.
	public List<TeacherInfo> parseTeachers(JSONArray res) {
		List<TeacherInfo> result = null;
		try {
			result = new ArrayList<TeacherInfo>();
			TeacherInfo bean;
			Map<String, Object> jom;
			for (Object item : res) {
				bean = new TeacherInfo();
				jom = (Map<String, Object>) item;
				bean.setUserId(((Integer) jom.get("UserId")));
				bean.setRealName(((String) jom.get("RealName")));
				bean.setCourseClass(((String) jom.get("CourseClass")));
				bean.setPLevel(((Integer) jom.get("PLEVEL")));
				bean.setLogoPath(((String) jom.get("LogoPath")));
				bean.setSchoolName(((String) jom.get("SchoolName")));
				bean.setTQualifications(((String) jom.get("TQualifications")));
				result.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Content is cleaned of tags and entities, FilePath is kept only for FileType 2, CourseType
	// goes into nickName and Title into headerPath. User names and photos are filled later by
	// fillQuestionUsers through mergeUserInfo type 1.
	public List<HomeInfo> parseQuestions(JSONArray res) {
		List<HomeInfo> result = null;
		try {
			result = new ArrayList<HomeInfo>();
			HomeInfo bean;
			Map<String, Object> jom;
			for (Object item : res) {
				bean = new HomeInfo();
				jom = (Map<String, Object>) item;
				// rawContent and segments are fields, so they are overwritten for every item. After the
				// loop they hold only the last item's values.
				rawContent = ((String) jom.get("Content"));
				// Strips HTML tags and the lt, gt and nbsp entity forms by splitting on them and
				// rejoining the pieces. For example, "<p>a&lt;b</p>" splits to "", "a", "b" and
				// joins to "ab".
				segments = rawContent.split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);");
				bean.setContentStrs(joinSegments(segments));
				// Unboxing a missing FileType throws a NullPointerException, so one such item
				// turns the whole result into null.
				int fileType = ((Integer) jom.get("FileType"));
				// getFilePath already returns null for every type but 2, so the switch below sets
				// srcPath only in that case.
				String srcPath = getFilePath(jom, fileType);
				switch (fileType) {
				case 2:
					bean.setSrcPath(srcPath);
					break;
				default:
					break;
				}
				bean.setQDate(((String) jom.get("QDate")));
				bean.setUserId(((Integer) jom.get("UserId")));
				bean.setAnswerCount(((Integer) jom.get("AnswerCount")));
				bean.setNickName(((String) jom.get("CourseType")));
				bean.setQId(((Integer) jom.get("QId")));
				bean.setHeaderPath(((String) jom.get("Title")));
				result.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// limit must not exceed res.size(); mergeUserInfo passes exactly res.size(). Entries whose UserId
	// is not in the map keep their current fields. Any exception returns null, but the entries
	// already filled stay changed.
	public List<HomeInfo> fillQuestionUsers(List<HomeInfo> res, Map<Integer, Object> usersMap, int limit) {
		try {
			HomeInfo temp;
			Map<String, Object> jom;
			for (int n = 0; n < limit; n++) {
				temp = (HomeInfo) res.get(n);
				// The join key is the UserId read by parseQuestions; RealName, Sex and PhotoURL of
				// the matching user record go into realName, sex and tag.
				if (usersMap.containsKey(temp.getUserId())) {
					jom = (Map<String, Object>) usersMap.get(temp.getUserId());
					temp.setRealName((String) jom.get("RealName"));
					temp.setSex((Integer) jom.get("Sex"));
					temp.setTag((String) jom.get("PhotoURL"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	// Maps each answer onto TeacherDetail's fields: UserId into studentCount, which
	// fillAnswerUsers later uses as its join key, cleaned Content into bio, FilePath into website
	// for FileType 2, ADate into address, QID into rating and AId into level.
	private List<TeacherDetail> parseAnswers(JSONArray res) {
		List<TeacherDetail> result = null;
		try {
			result = new ArrayList<TeacherDetail>();
			TeacherDetail detail;
			Map<String, Object> jom;
			for (Object item : res) {
				detail = new TeacherDetail();
				jom = (Map<String, Object>) item;
				detail.setStudentCount((Integer) jom.get("UserId"));
				detail.setBio(joinSegments(((String) jom.get("Content")).split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);")));

				int fileType = ((Integer) jom.get("FileType"));
				String srcPath = getFilePath(jom, fileType);
				switch (fileType) {
				case 2:
					detail.setWebsite(srcPath);
					break;
				default:
					break;
				}
				detail.setAddress(((String) jom.get("ADate")));
				detail.setRating(((Integer) jom.get("QID")));
				detail.setLevel((Integer) jom.get("AId"));
				result.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Same join as fillQuestionUsers, but keyed on studentCount, which holds the answer's UserId;
	// RealName, Sex and PhotoURL go into phone, courseCount and email. On an exception it returns
	// null without printing the trace, and the entries already filled stay changed.
	public List<TeacherDetail> fillAnswerUsers(List<TeacherDetail> res, Map<Integer, Object> usersMap, int limit) {
		try {
			TeacherDetail temp;
			Map<String, Object> jom;
			for (int n = 0; n < limit; n++) {
				temp = (TeacherDetail) res.get(n);
				if(usersMap.containsKey(temp.getStudentCount())) {
					jom = (Map<String, Object>) usersMap.get(temp.getStudentCount());
					temp.setPhone((String) jom.get("RealName"));
					temp.setCourseCount((Integer) jom.get("Sex"));
					temp.setEmail((String) jom.get("PhotoURL"));
				}
			}
		} catch (Exception e) {
			res = null;
		}
		return res;
	}

	// Maps each item onto ProfileInfo: cleaned Content into firstName, FilePath into phone for
	// FileType 2, UpdDate into lastName, RealName into email and UserId into age. mergeUserInfo
	// has no join step for this list.
	private List<ProfileInfo> parseNews(JSONArray res) {
		List<ProfileInfo> result = null;
		try {
			result = new ArrayList<ProfileInfo>();
			ProfileInfo profile;
			Map<String, Object> jom;
			for (Object item : res) {
				profile = new ProfileInfo();
				jom = (Map<String, Object>) item;
				profile.setFirstName(joinSegments(((String) jom.get("Content")).split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);")));

				int fileType = ((Integer) jom.get("FileType"));
				String srcPath = getFilePath(jom, fileType);
				switch (fileType) {
				case 2:
					profile.setPhone(srcPath);
					break;
				default:
					break;
				}
				profile.setLastName(((String) jom.get("UpdDate")));
				profile.setEmail(((String) jom.get("RealName")));
				profile.setAge(((Integer) jom.get("UserId")));
				result.add(profile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Maps each topic onto RecordInfo: Title into footer, CourseType into imageUrl, QDate into
	// remark, AnswerCount into score, cleaned Content into title, FilePath into subtitle for
	// FileType 2, QId into rank, IsReward into attempts and UserId into level.
	private List<RecordInfo> parseTopics(JSONArray res) {
		List<RecordInfo> result = null;
		try {
			result = new ArrayList<RecordInfo>();
			RecordInfo bean;
			Map<String, Object> jom;
			for (Object item : res) {
				bean = new RecordInfo();
				jom = (Map<String, Object>) item;
				bean.setFooter(((String) jom.get("Title")));

				bean.setImageUrl(((String) jom.get("CourseType")));
				bean.setRemark(((String) jom.get("QDate")));
				bean.setScore(((Integer) jom.get("AnswerCount")));
				bean.setTitle(joinSegments(((String) jom.get("Content")).split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);")));

				int fileType = ((Integer) jom.get("FileType"));
				String srcPath = getFilePath(jom, fileType);
				switch (fileType) {
				case 2:
					bean.setSubtitle(srcPath);
					break;
				default:
					break;
				}
				bean.setRank(((Integer) jom.get("QId")));
				bean.setAttempts(((Integer) jom.get("IsReward")));
				bean.setLevel(((Integer) jom.get("UserId")));
				result.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Copies each field as it is, so Content keeps its markup here. parseAttachments has the same
	// body, so list types 6 and 9 give the same result.
	private List<SummaryItem> parseAttachmentList(JSONArray res) {
		List<SummaryItem> result = null;
		try {
			result = new ArrayList<SummaryItem>();
			SummaryItem item;
			Map<String, Object> jom;
			for (Object oj : res) {
				item = new SummaryItem();
				jom = (Map<String, Object>) oj;
				item.setTitle(((String) jom.get("Content")));
				item.setCount(((Integer) jom.get("FileType")));
				item.setTotal(((Integer) jom.get("UserId")));
				item.setSummary(((String) jom.get("CreateTime")));
				item.setIndex(((Integer) jom.get("Id")));
				result.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Comment records use the key "UserID" with a capital D, unlike the "UserId" read by the other
	// parsers; Content is kept raw.
	public List<GroupInfo> parseComments(JSONArray res) {
		List<GroupInfo> result = null;
		try {
			result = new ArrayList<GroupInfo>();
			GroupInfo bean;
			Map<String, Object> jom;
			for (Object obj : res) {
				bean = new GroupInfo();
				jom = (Map<String, Object>) obj;
				bean.setName(((String) jom.get("RealName")));
				bean.setDescription(((String) jom.get("Content")));
				bean.setRank(((Integer) jom.get("CommentID")));
				bean.setCapacity(((Integer) jom.get("UserID")));
				result.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// An empty or missing Content gives an empty description without a split; other items still go
	// through the escaped-tag cleaning. DynamicId goes into memberCount and UserId into capacity.
	private List<GroupInfo> parseMoods(JSONArray res) {
		List<GroupInfo> result = null;
		try {
			result = new ArrayList<GroupInfo>();
			GroupInfo info;
			String content;
			Map<String, Object> jom;
			for (Object obj : res) {
				info = new GroupInfo();
				jom = (Map<String, Object>) obj;
				content = (String) jom.get("Content");
				if(!TextUtils.isEmpty(content)) {
					// Mood content matches escaped tags ("&lt;...&gt;") instead of raw ones. Any
					// remaining named entity of 1 to 10 letters and any raw tag are then removed.
					// For example, "&lt;b&gt;hi&amp;x" becomes "hi&amp;x" after the split and
					// "hix" after the replacements.
					info.setDescription(joinSegments(content.split("&lt;(.[^>]*)&gt;|&(lt|#60);|&(gt|#62);|&(nbsp|#160);")).replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", ""));
				} else {
					info.setDescription("");
					info.setIcon("");
				}
				info.setIcon((String) jom.get("MoodPic"));
				info.setCode((String) jom.get("LogoPath"));
				info.setName((String) jom.get("RealName"));
				info.setOwner((String) jom.get("AddTime"));
				info.setCapacity(((Integer)jom.get("UserId")));
				info.setMemberCount((Integer) jom.get("DynamicId"));
				result.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Pairs element n of res with element n of groupInfos by position, so groupInfos must hold at
	// least as many entries as res, in the same order, for example the list parseMoods built from
	// the same array. An exception stops the pass, and the items before it stay updated.
	private void fillCommentsAndPraise(JSONArray res, List<GroupInfo> groupInfos) {
		try {
			int size = res.size();
			List<Map<String, Object>> list;
			Map<String, Object> item;
			GroupInfo info;
			String info_str;
			Map<String, Object> links;
			for (int n=0; n<size; n++) {
				// Going through toString and parsing again turns each element into a JSON object
				// whatever type the array held it as.
				item = JSON.parseObject(res.get(n).toString());
				list = (List<Map<String, Object>>) item.get("DCommentViewList");
				if (list != null) {
					int c_size = list.size();
					List<GroupInfo> comments = new ArrayList<GroupInfo>();
					// Walks the comments from last to first, so they are stored in reverse server
					// order: server [a, b, c] becomes [c, b, a].
					for (int i=c_size-1; i>-1; i--) {
						links = (Map<String, Object>) list.get(i);
						if(links != null) {
							info = new GroupInfo();
							// A comment without RealName or Content makes toString throw, which
							// ends the pass for all later items.
							info.setName(links.get("RealName")
									.toString());
							info.setDescription(links.get("Content")
									.toString());
							info.setRank((Integer) links.get("CommentID"));
							info.setCapacity((Integer) links.get("UserID"));
							comments.add(info);
						}
					}
					groupInfos.get(n).setMembers(comments);
				}
				list = (List<Map<String, Object>>) item.get("DPraiseViewList");
				if(list != null) {
					links = null;
					int p_size = list.size();
					info_str = "";
					// A comma follows every index except the last, so praise names [A, B, C] join
					// to "A,B,C". The result is set as the item's status.
					for (int j=0; j<p_size; j++) {
						links = (Map<String, Object>) list.get(j);
						if (links != null) {
							info_str = info_str + links.get("RealName").toString();
							if(j != (p_size-1))
								info_str = new StringBuilder(info_str).append(",").toString();
						}
					}
					groupInfos.get(n).setStatus(info_str);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Cleans Content like the other parsers, but when nothing is left, for example when the
	// content is only an image tag, a fixed placeholder text is used so the title is never empty.
	private List<DetailInfo> parseProblems(JSONArray res) {
		List<DetailInfo> result = null;
		try {
			result = new ArrayList<DetailInfo>();
			DetailInfo detail;
			Map<String, Object> jom;
			for (Object item : res) {
				detail = new DetailInfo();
				jom = (Map<String, Object>) item;
				String content = ((String) jom.get("Content"));
				String text = joinSegments(content.split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);"));
				if (text.length() < 1)
					text = "一道难题求指点";
				detail.setCode(text);
				// Reads the raw content, because the split above removes tags and with them any
				// URL inside an image tag. colorHex gets the first match or null.
				detail.setColorHex(extractImageUrl(content));
				detail.setPriority(((Integer) jom.get("AnswerCount")));
				detail.setName(((String) jom.get("CourseType")));
				detail.setSortOrder(((Integer) jom.get("QId")));
				detail.setLabel(((String) jom.get("QDate")));
				detail.setMaxValue(((Integer) jom.get("IsReward")));
				detail.setWeight(((Integer) jom.get("UserId")));
				result.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Joins on weight, which parseProblems set from UserId; RealName, Sex and PhotoURL go into
	// description, minValue and iconUrl.
	public List<DetailInfo> fillProblemUsers(List<DetailInfo> res, Map<Integer, Object> usersMap, int limit) {
		try {
			DetailInfo temp;
			Map<String, Object> jom;
			for (int n = 0; n < limit; n++) {
				temp = (DetailInfo) res.get(n);
				if(usersMap.containsKey(temp.getWeight())) {
					jom = (Map<String, Object>) usersMap.get(temp.getWeight());
					temp.setDescription((String) jom.get("RealName"));
					temp.setMinValue((Integer) jom.get("Sex"));
					temp.setIconUrl((String) jom.get("PhotoURL"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	// Keeps CreateTime and UserId for each follower, but skips entries whose UserId equals
	// BaseActivity.userId, so the list can be shorter than the array. Names and photos come later
	// from fillFollowerNames.
	private List<NoteInfo> parseFollowers(JSONArray res) {
		List<NoteInfo> result = null;
		try {
			result = new ArrayList<NoteInfo>();
			NoteInfo info;
			Map<String, Object> jom;
			for (Object item : res) {
				info = new NoteInfo();
				jom = (Map<String, Object>) item;
				int userId = ((Integer) jom.get("UserId"));
				if (userId != BaseActivity.userId) {
					info.setContent(((String) jom.get("CreateTime")));
					info.setPriority(userId);
					result.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Joins on priority, which parseFollowers set from UserId; RealName goes into author and
	// PhotoURL into title. Unlike the other fill methods, an exception still returns res, with the
	// entries done so far filled in.
	public List<NoteInfo> fillFollowerNames(List<NoteInfo> res, Map<Integer, Object> usersMap, int limit) {
		try {
			NoteInfo temp;
			Map<String, Object> jom;
			for (int n = 0; n < limit; n++) {
				temp = (NoteInfo) res.get(n);
				if(usersMap.containsKey(temp.getPriority())) {
					jom = (Map<String, Object>) usersMap.get(temp.getPriority());
					temp.setAuthor((String) jom.get("RealName"));
					temp.setTitle((String) jom.get("PhotoURL"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	private List<SummaryItem> parseAttachments(JSONArray res) {
		List<SummaryItem> result = null;
		try {
			result = new ArrayList<SummaryItem>();
			SummaryItem item;
			Map<String, Object> jom;
			for (Object oj : res) {
				item = new SummaryItem();
				jom = (Map<String, Object>) oj;
				item.setTitle(((String) jom.get("Content")));
				item.setCount(((Integer) jom.get("FileType")));
				item.setTotal(((Integer) jom.get("UserId")));
				item.setSummary(((String) jom.get("CreateTime")));
				item.setIndex(((Integer) jom.get("Id")));
				result.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Reads Body directly, with no header check. Returns the list when the response is non-empty
	// and parses; an empty Body array gives an empty list, and an empty response or any exception
	// gives null.
	public List<TagInfo> parseNotices(String response) {
		List<TagInfo> result = new ArrayList<TagInfo>();
		JSONObject jo;
		JSONArray arr;
		TagInfo temp;
		Map<String, Object> jom;
		try {
			if (!TextUtils.isEmpty(response)) {
				jo = JSON.parseObject(response);
				arr = (JSONArray) jo.get("Body");
				for (Object obj : arr) {
					temp = new TagInfo();
					jom = (Map<String, Object>) obj;
					temp.setName(joinSegments(((String) jom.get("Content")).split("<(.[^>]*)>|&(lt|#60);|&(gt|#62);|&(nbsp|#160);")));
					temp.setValue((String) jom.get("Title"));
					temp.setCategory((String) jom.get("SendTime"));
					result.add(temp);
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String extractImageUrl(String data) {
		Pattern p = Pattern.compile("http.*?(jp|pn)g");
		Matcher m = p.matcher(data);
		while (m.find()) {
			if(!m.group().contains("null"))
				return m.group();
		}
		return null;
	}

	// Success here is code "1000", not "1". Only sortIndex changes, from Body.SumScore; on any
	// mismatch or exception info comes back as it was passed.
	public ConfigInfo parseScore(String res, ConfigInfo info) {
		try {
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = JSON.parseObject(res);
				Map<String, Object> jom = (Map<String, Object>) jo.get("Head");
				if (((String) jom.get("RspStatusCode")).equals("1000")) {
					jo = (JSONObject) jo.get("Body");
					info.setSortIndex((Integer) jo.get("SumScore"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	// Only FileType 2 carries a FilePath; every other type gives null.
	public String getFilePath(Map<String, Object> jom, int fileType) {
		String _path = null;
		switch (fileType) {
		case 2:
			_path = ((String) jom.get("FilePath"));
			break;
		default:
			break;
		}
		return _path;
	}

	// Joins with no separator, and an empty array gives "". String.split has already dropped
	// trailing empty pieces, so "a<br>" arrives here as just "a".
	public String joinSegments(String[] segs) {
		StringBuffer _sb = new StringBuffer();
		for (int n = 0; n < segs.length; n++)
			_sb.append(segs[n]);
		return _sb.toString();
	}

	// A second step after parseListResult: userData is another response whose ke2 array holds user
	// records. type picks the fill method: 1 for questions, 2 for answers, 3 for problems and 4
	// for followers, and res must hold the matching model class. Returns null for empty userData,
	// a header mismatch, an unknown type or an exception.
	public List mergeUserInfo(List res, String userData, String ke1, String ke2, String ke3, String ke4, int type) {
		try {
			if (!TextUtils.isEmpty(userData)) {
				Map<String, Object> map = JSON.parseObject(userData);
				Map<String, Object> jom = (Map<String, Object>) map.get(ke1);
				if (((String) jom.get(ke3)).equals(ke4)) {
					JSONArray userList = (JSONArray) map.get(ke2);
					// The limit is the size of res, so every entry is tried; a null res throws
					// here and null is returned.
					int size = res.size();
					int len = userList.size();
					Map<Integer, Object> usersMap = new HashMap<Integer, Object>();
					for (int n = 0; n < len; n++) {
						jom = (Map<String, Object>) userList.get(n);
						// Keys come straight from each record's UserId, so a later record with the
						// same id replaces the earlier one.
						usersMap.put((Integer) jom.get("UserId"), jom);
					}
					switch (type) {
					case 1:
						return fillQuestionUsers(res, usersMap, size);
					case 2:
						return fillAnswerUsers(res, usersMap, size);
					case 3:
						return fillProblemUsers(res, usersMap, size);
					case 4:
						return fillFollowerNames(res, usersMap, size);
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// type 0 to 10 picks the per-item parser, and each of them returns null if any item fails. A
	// header mismatch returns the passed list unchanged. An empty res, an exception, type 11 or an
	// unknown type returns null.
	public List parseListResult(String res, String ke1, String ke2, String ke3, String ke4, int type, List list) {
		try {
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = JSON.parseObject(res);
				Map<String, Object> jom = (Map<String, Object>) jo.get(ke1);
				if (((String) jom.get(ke3)).equals(ke4)) {
					JSONArray arr = (JSONArray) jo.get(ke2);
					switch (type) {
					case 0:
						list = parseComments(arr);
						break;
					case 1:
						list = parseTeachers(arr);
						break;
					case 2:
						list = parseQuestions(arr);
						break;
					case 3:
						list = parseAnswers(arr);
						break;
					case 4:
						list = parseNews(arr);
						break;
					case 5:
						list = parseTopics(arr);
						break;
					case 6:
						list = parseAttachmentList(arr);
						break;
					case 7:
						list = parseProblems(arr);
						break;
					case 8:
						list = parseFollowers(arr);
						break;
					case 9:
						list = parseAttachments(arr);
						break;
					case 10:
						list = parseMoods(arr);
						break;
					case 11:
						// the given list is filled in place
						fillCommentsAndPraise(arr, list);
						// Returns null even when the fill succeeds, so the caller must keep its
						// own reference to list to see the result.
						return null;
					default:
						return null;
					}
					return list;
				}
				// On a header mismatch no parser runs, and the caller gets back the list it passed
				// in.
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
