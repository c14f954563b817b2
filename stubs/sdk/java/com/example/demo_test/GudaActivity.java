/*
 * Stand-in for the billing, ad and config SDK, which no registry serves. Every payment answers
 * unpaid unless a test's own call sets paid; setBuyInfo reads the config from the JSON file that
 * the system property guda.buyinfo names. Each call is logged under the tag "GudaActivity".
 */
package com.example.demo_test;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GudaActivity {
	private static final String TAG = "GudaActivity";
	private static final GudaActivity instance = new GudaActivity();

	public static boolean isThirdParty = false;
	public static boolean isThirdPartyExit = false;
	public static String Level_num;
	/** Set only by a test's own call: payments then answer paid. */
	public static boolean paid = false;

	public interface Callback {
		void excute(int result);
	}

	public interface SetbuyinfoCallback {
		void excute(Message message);
	}

	public interface GudaCallback {
		void onSuccess();

		void onFail();

		void onCannel();
	}

	public static GudaActivity getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	/** Telecom: 0 is paid. */
	public void EgamePay(int price, Callback callback) {
		Log.i(TAG, "EgamePay " + price);
		callback.excute(paid ? 0 : 1);
	}

	/** Migu (CMCC): 1 is paid. */
	public void MiguPay(String payCode, Callback callback) {
		Log.i(TAG, "MiguPay " + payCode);
		callback.excute(paid ? 1 : 2);
	}

	public void MiguPay(String payCode, Callback callback, boolean again) {
		MiguPay(payCode, callback);
	}

	/** 0 is paid. */
	public void LcPay(String name, int price, String game, String company, Callback callback) {
		Log.i(TAG, "LcPay " + name + " " + price);
		callback.excute(paid ? 0 : 1);
	}

	public void setBuyInfo(SetbuyinfoCallback callback, int info) {
		Message message = new Message();
		try {
			message.obj = new String(Files.readAllBytes(Paths.get(System.getProperty("guda.buyinfo"))), StandardCharsets.UTF_8);
			message.what = 0;
		} catch (Exception e) {
			message.what = -1;
		}
		Log.i(TAG, "setBuyInfo " + info + " " + message.what);
		callback.excute(message);
	}

	/** The channel's own pay SDK is there. */
	public static void ThirdPartyInit(Activity activity) {
		isThirdParty = true;
	}

	public static void ThirdPartyPay(String payCode, String name, String price, GudaCallback callback) {
		Log.i(TAG, "ThirdPartyPay " + payCode + " " + name + " " + price);
		if (paid) {
			callback.onSuccess();
		} else {
			callback.onFail();
		}
	}

	public static void ThirdPartyExit(Activity activity) {
	}

	public static void ThirdPartyPause(Activity activity) {
		Log.i(TAG, "ThirdPartyPause");
	}

	public static void ThirdPartyResume(Activity activity) {
		Log.i(TAG, "ThirdPartyResume");
	}

	public static void ThirdPartyDestroy(Activity activity) {
	}

	public static void tongJi(int cash) {
		Log.i(TAG, "tongJi " + cash);
	}

	/** The exit ad closes at once. */
	public static void GudaC(View.OnClickListener listener) {
		listener.onClick(null);
	}

	public static void GudaB() {
		Log.i(TAG, "GudaB");
	}

	public static void GudaOnDestroy() {
	}

	public static void MiguExitGame() {
	}
}
