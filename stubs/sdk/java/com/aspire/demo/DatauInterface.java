/* Stand-in for the data SDK, which no registry serves: it logs what it gets. */
package com.aspire.demo;

import android.content.Context;
import android.util.Log;

public class DatauInterface {
	public static void init(Context context, String imsi, String imei, String datau) {
		Log.i("DatauInterface", "init " + imsi + " " + imei + " " + datau);
	}
}
