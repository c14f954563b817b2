/* Stand-in for the Umeng game analytics SDK, which no registry serves: it logs each event. */
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void use(String item, int amount, double price) {
		Log.i(TAG, "use " + item + " " + amount + " " + price);
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void pay(double money, String item, int amount, double price, int source) {
		Log.i(TAG, "pay " + money + " " + item + " " + amount + " " + price + " " + source);
	}
}
