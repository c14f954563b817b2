/* Stand-in for the Umeng analytics SDK, which no registry serves: it logs each event. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.i("MobclickAgent", event + " " + values);
	}
}
