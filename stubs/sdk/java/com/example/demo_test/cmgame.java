/* Stand-in for the SDK's game-state reporting, which no registry serves: it logs what it gets. */
package com.example.demo_test;

import android.app.Activity;
import android.util.Log;

public class cmgame {
	private static final String TAG = "cmgame";

	public static void userAct(int act) {
		Log.i(TAG, "userAct " + act);
	}

	public static void shared_in(Activity activity, int v1, int g1, int d1, int d2, int a1) {
		Log.i(TAG, "shared_in " + v1 + " " + g1 + " " + d1 + " " + d2 + " " + a1);
	}

	public static void shared_out(Activity activity) {
		Log.i(TAG, "shared_out");
	}
}
