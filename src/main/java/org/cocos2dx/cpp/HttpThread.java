/*
 * Collects request fields through setters, then run builds a JSON body of device identifiers,
 * version code, activity type and channel, adds the fields its key needs, and hands it to IAPJni's
 * shared HttpSend. The needed setters must be called before run. The blocking network call runs on
 * whichever thread executes run, and any exception is only printed.
 */
package org.cocos2dx.cpp;

import org.json.JSONObject;

public class HttpThread implements Runnable {
	private String _actType = null;
	private String _key = null;

	private int _awardId;
	private String _phoneNum = null;
	private String _userName = null;
	private String _address = null;
	private String _awardCode = null;
	private String _content = null;

	public HttpThread() {
	}

	public void setKey(String key) {
		_key = key;
	}

	public void setAwardId(int awardId) {
		_awardId = awardId;
	}

	public void setPhoneNum(String phoneNum) {
		_phoneNum = phoneNum;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public void setAddress(String address) {
		_address = address;
	}

	public void setAwardCode(String awardCode) {
		_awardCode = awardCode;
	}

	public void setActType(String actType) {
		_actType = actType;
	}
	
	public void setContent(String content) {
		_content = content;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			json.put("IMEI", IAPUtil.getIMEI());
			json.put("IMSI", IAPUtil.getIMSI());
			json.put("MAC", IAPUtil.getLocalMacAddress());
			json.put("versionCode", IAPUtil.getVersionCode());
			json.put("ActivityType", _actType);
			json.put("userType", 2);
			json.put("channelid", IAPJni.getZzxCid());
			// getAward sends only the award id, exchange adds recipient phone, name and address,
			// getCode adds the redemption code, feedback adds contact and text, and contact adds
			// channel and app version.
			if (_key == "getAward") {
					json.put("AwardID", _awardId);
			} if (_key == "exchange") {
				json.put("AwardID", _awardId);
				json.put("PhoneNum", _phoneNum);
				json.put("UserName", _userName);
				json.put("Address", _address);
			}if (_key == "getCode") {
				json.put("awardCode", _awardCode);
			}
			if (_key == "feedback") {
				json.put("phone", _phoneNum);
				json.put("name", _userName);
				json.put("content", _content);
				json.put("imei", IAPUtil.getIMEI());				
			}
			if (_key == "contact") {
				json.put("ChannelID", IAPJni.channelId);
				json.put("APPVer", IAPUtil.getVersion());
				json.put("IMSI", IAPUtil.getIMSI());
				json.put("IMEI", IAPUtil.getIMEI());
			}
			IAPJni.getHttp().httpSubmit(_actType, _key, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
