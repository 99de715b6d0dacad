/*
 * Sets a profile photo in two requests. The first asks the file server to compress an already
 * stored file. If that returns code "1", a second request updates the user's photo id. Both
 * methods return "1" on success and "2" otherwise, and the update step reports its outcome by
 * posting a toast runnable to the UI thread.
 */
package com.quatevex.talking.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.quatevex.talking.BaseActivity;

@SuppressLint("ShowToast")
public class PhotoUploadApi extends BaseApi {
	
	public String uploadPhoto(Activity context, String fileId, int userId){
		String code = "2";
		try
		{
			reset();
			
			//第一布，压缩图片
			String[] CompressImagePreFixs = {"m", "s"};
			params.put("CompressImagePreFixs", CompressImagePreFixs);
			int[] CompressImageWidths = {300, 80};
			params.put("CompressImageWidths", CompressImageWidths);
			params.put("CropImageFix", "t");
			params.put("FileID", fileId);
			params.put("IsDeleteFromImage", false);
			params.put("OriginSuffix", "jpg");
			// Head fields are set to empty strings for this file server call.
			head.put("ChannelNo", "");
			head.put("RstKey", "");
			head.put("RstTime", "");
			body.put("Body", params);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.2:81/files/upLoadCompressImage", reqJson);

	        // An empty or null reply ends early with "2" and shows no toast.
	        if(TextUtils.isEmpty(respJson)) {
	        	return code;
	        }

	        String uploadCode =responseParser.parseUploadResult(respJson, "Head", null,
					"RspStatusCode", "1", 3);
	        if(uploadCode.equals("1")) {
	        	// Chains into updatePhoto with a null mobile and sex 0, so only UserId and
	        	// PhotoFileID are sent there.
	        	code = updatePhoto(context, fileId, userId, null, 0);
	        } else {
	        	BaseActivity.toaster.show("失败");
	        }
		} catch(Exception e){
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * Sends only the fields that are set: an empty photo id or mobile is omitted, and so is any
	 * sex other than 1 or 2. For example, sex 0 sends no Sex key.
	 */
	public String updatePhoto(Activity context, String photoFileId,int userId,String mobile,int sex){
		String code = "2";
		try
		{
			reset();
			params.put("UserId", userId);
			if(!TextUtils.isEmpty(photoFileId)){
				params.put("PhotoFileID", photoFileId);
			}
			if(!TextUtils.isEmpty(mobile)){
				params.put("Mobile", mobile);
			}
			if(sex==1 || sex==2){
				params.put("Sex", sex);
			}
			body.put("Body", params);
			String reqJson = body.toString();
			String respJson = httpClient.post("http://203.0.113.1:9043/user/updatePhoto", reqJson);
			
			if(!respJson.equals("-1")){
				String uploadCode =responseParser.parseUploadResult(respJson, "Head", null,"RspStatusCode", "1", 3);
				if(uploadCode.equals("1")){
					context.runOnUiThread(new UpdateSuccessToast(this));
					code = "1";
				} else {
					context.runOnUiThread(new UpdateFailToast(this));
				}
			} else {
				return code;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return code;
	}
}
