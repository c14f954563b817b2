/*
 * Stand-in for the game's native (C++) side, which is not rebuilt here: a Robolectric shadow of
 * IAPJni, listed in robolectric.properties, that records each native call the Java code makes,
 * in order, as one line ("sendDuihuanPackage 3 100"), and logs it under the tag "game".
 */
package host;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.IAPJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IAPJni.class)
public class NativeGame {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void call(String name, Object... args) {
		StringBuilder line = new StringBuilder(name);
		for (Object arg : args) {
			line.append(' ').append(arg);
		}
		calls.add(line.toString());
		Log.i("game", line.toString());
	}

	/** Whether the game has received a call that starts with call. */
	public static boolean received(String call) {
		synchronized (calls) {
			for (String received : calls) {
				if (received.startsWith(call)) {
					return true;
				}
			}
		}
		return false;
	}

	@Implementation protected static void setQuitPackage(int num) { call("setQuitPackage", num); }
	@Implementation protected static void orderSuccess() { call("orderSuccess"); }
	@Implementation protected static void orderFaild() { call("orderFaild"); }
	@Implementation protected static void networkError() { call("networkError"); }
	@Implementation protected static void setShowCDkey(int add) { call("setShowCDkey", add); }
	@Implementation protected static void setShowAtivity(int num) { call("setShowAtivity", num); }
	@Implementation protected static void setShowRandomPopWin(int num) { call("setShowRandomPopWin", num); }
	@Implementation protected static void setIPInfo(int num) { call("setIPInfo", num); }
	@Implementation protected static void setMailbox(String url) { call("setMailbox", url); }
	@Implementation protected static void isShowPayFont(int num) { call("isShowPayFont", num); }
	@Implementation protected static void setAuditPackageA(int num) { call("setAuditPackageA", num); }
	@Implementation protected static void setAuditPackageB(int num) { call("setAuditPackageB", num); }
	@Implementation protected static void setAuditPackageC(int num) { call("setAuditPackageC", num); }
	@Implementation protected static void setAuditPackageD(int num) { call("setAuditPackageD", num); }
	@Implementation protected static void setAuditPackageE(int num) { call("setAuditPackageE", num); }
	@Implementation protected static void setAuditVer(int num) { call("setAuditVer", num); }
	@Implementation protected static void setSdkPay(int num) { call("setSdkPay", num); }
	@Implementation protected static void setBtnblurry(int num) { call("setBtnblurry", num); }
	@Implementation protected static void setBtnTouch(int num) { call("setBtnTouch", num); }
	@Implementation protected static void setBtnBilling(int num) { call("setBtnBilling", num); }
	@Implementation protected static void setFeedbackStatus(int num) { call("setFeedbackStatus", num); }
	@Implementation protected static void setDuihuanPackage(int num) { call("setDuihuanPackage", num); }
	@Implementation protected static void sendDuihuanPackage(int num, int code) { call("sendDuihuanPackage", num, code); }
	@Implementation protected static void setABCDTexts(String text) { call("setABCDTexts", text); }
	@Implementation protected static void setAuditFreePackage(int num) { call("setAuditFreePackage", num); }
	@Implementation protected static void showKefu(int num) { call("showKefu", num); }
}
