/*
 * Each public method builds an HttpThread tagged with an action type and a key, fills in only the
 * fields that request needs, and runs it on a new thread. So every call returns at once, and its
 * result comes back later from that thread.
 */
package org.cocos2dx.cpp;

public class ZPActivity {

	// 兑换码
	public void getCode(String awardCode) {
		HttpThread http = newThread("DuiHuan", "getCode");
		http.setAwardCode(awardCode);
		new Thread(http).start();
	}

	// 转盘领奖
	public void getAward(int awardId) {
		HttpThread http = newThread("ZhuanPan", "getAward");
		http.setAwardId(awardId);
		new Thread(http).start();
	}

	// 转盘实物兑换
	public void exchange(int awardId, String phoneNum, String userName, String address) {
		HttpThread http = newThread("ZhuanPan", "exchange");
		http.setAwardId(awardId);
		http.setPhoneNum(phoneNum);
		http.setUserName(userName);
		http.setAddress(address);
		new Thread(http).start();
	}

	// 意见反馈
	public void Feedback(String phoneNum, String content) {
		HttpThread http = newThread(null, "feedback");
		http.setPhoneNum(phoneNum);
		http.setContent(content);
		new Thread(http).start();
	}

	// 客服联系方式
	public void getContactInfo() {
		new Thread(newThread(null, "contact")).start();
	}

	/**
	 * Feedback and getContactInfo pass a null actType, so only the key tells those two requests
	 * apart.
	 */
	private HttpThread newThread(String actType, String key) {
		HttpThread http = new HttpThread();
		http.setActType(actType);
		http.setKey(key);
		return http;
	}
}
