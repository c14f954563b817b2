/*
 * Posts a JSON string to one of three endpoints chosen by keyName and turns the reply into IAPJni
 * calls: feedback status, activity visibility, contact details or redeemed award packages.
 * httpSubmit blocks the calling thread. A missing network, a non-200 status and I/O errors each go
 * to IAPJni's network error callbacks and are not thrown. parseResult reads a feedback reply as
 * raw text and the other replies as JSON.
 */
package org.cocos2dx.cpp;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpSend {
	private static final String url = "https://app.gamesvc.example:9448/act/award.php";
	private static final String ts_url = "https://app.gamesvc.example:9448/complain/index.php";
	private static final String link_url = "https://app.gamesvc.example:9448/complain/link.php";
	public HttpSend() {
	}
	
	public void httpSubmit(final String actType, final String keyName, final String jsonStr) {
		if (!IAPUtil.isNetworkAvailable()) {
			IAPJni.networkError();
			return;
		}
		Log.e(keyName, jsonStr);
		String httpUrl ="";
		// feedback and contact go to the complaint endpoints; any other key, such as status or
		// getCode, goes to the award endpoint with the key as the act parameter.
		if(keyName.equals("feedback")){
			httpUrl = ts_url + "?act=" + keyName;
		}else if(keyName.equals("contact")){
			String verName = IAPUtil.getVersion();
			String imsi = IAPUtil.getIMSI();
			String imei = IAPUtil.getIMEI();
			// For contact, the channel, version and device identifiers also travel in the query
			// string, besides the posted body.
			httpUrl = link_url + "?ChannelID=" + IAPJni.channelId + "&APPVer="+verName+ "&IMSI="+imsi + "&IMEI="+imei;
		}
		else{
			httpUrl = url + "?act=" + keyName;
		}		

		Log.e("httpSubmit-url", httpUrl);
		Log.e("httpSubmit-param", jsonStr);
		HttpPost httpRequest = new HttpPost(httpUrl);
		httpRequest.addHeader("charset", HTTP.UTF_8);		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new StringEntity(jsonStr, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				Log.e("httpSubmit-result", strResult);
				parseResult(actType, keyName, strResult);
			} else {
				IAPJni.networkError1();
			}
		} catch (UnsupportedEncodingException e) {
			IAPJni.networkError1();			
			e.printStackTrace();
		} catch (IOException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	public void parseResult(String actType, String keyName, String result) {
		// A reply of exactly "ok" sets feedback status 1 and any other reply 0; a plain-text reply
		// then fails JSON parsing below, and that exception is only printed.
		if(keyName=="feedback"){
			if(result.equals("ok")){
				IAPJni.setFeedbackStatus(1);
			}else{
				IAPJni.setFeedbackStatus(0);
			}
		}
		try {
			JSONObject json = new JSONObject(result);	

			if (keyName == "status") {
				boolean enabled = json.getBoolean("ActivityEnabled");
				if (actType == "DuiHuan") {
					IAPJni.setShowCDkey(enabled ? 1 : 0);
				}
			} else if (keyName == "contact") {
				String phone = json.getString("phone");
				String email = json.getString("email");
				String qq = json.getString("QQ");
				IAPJni._number = qq;
				IAPJni.phone_number = phone;
				IAPJni.setMailbox(email);				
			} else if (keyName == "getCode") {
				// status arrives as a string and is converted to an int, so a non-numeric value
				// throws and ends handling in the catch.
				int status = Integer.valueOf(json.getString("status"));
				Log.e("httpSubmit-getCode1:", String.valueOf(status));
				if (status == 1) {
					String code = json.getString("code");
					if (code!=null && code.length() > 0) {
						String note = json.getString("note");
						Message statMsg = IAPJni.getIAPHandler().obtainMessage(30001);
						statMsg.obj = note;
						IAPJni.getIAPHandler().sendMessage(statMsg);
						Log.e("httpSubmit-awardCode:", code);
						// code holds "id,count" entries separated by '|'
						String[] arr =  code.split("\\|");
						int j;
						if(arr.length > 0){
							for(j = 0; j < arr.length; j++ ){
								Log.e("httpSubmit-awardInfo:", String.valueOf(arr[j]));
								String[] awardInfo = arr[j].split(",");
								if(awardInfo.length==2){
									Log.e("httpSubmit-sendAward:", String.valueOf(awardInfo[0]));
									IAPJni.sendDuihuanPackage(Integer.valueOf(awardInfo[0]), Integer.valueOf(awardInfo[1]));
								}
						    }
						}
					} else{
						// An empty code counts as a failed redemption and reaches the invalid-code
						// message.
						status = 0;
					}
				} if(status == 1){
						IAPHandler.winClose();
				} else {
					if (keyName == "contact") {
						String phone = json.getString("phone");
						String email = json.getString("email");
						String qq = json.getString("QQ");
						IAPJni._number = qq;
						IAPJni.phone_number = phone;
						IAPJni.setMailbox(email);					
					} else{
						Message orderMsg = IAPJni.getIAPHandler().obtainMessage(11002);
						orderMsg.obj = "兑换码无效，请重新输入！";
						orderMsg.arg1 = 1;
						IAPJni.getIAPHandler().sendMessage(orderMsg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
