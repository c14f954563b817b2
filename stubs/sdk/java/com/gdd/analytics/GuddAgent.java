/* Stand-in for the maker's analytics SDK, which no registry serves: it logs each event. */
package com.gdd.analytics;

import android.content.Context;
import android.util.Log;

public class GuddAgent {
	public static void onEvent(Context context, String event) {
		Log.i("GuddAgent", event);
	}
}
