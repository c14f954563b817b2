/* Stand-in for the Unicom billing SDK, which no registry serves: it answers unpaid (2) unless a test sets paid. */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final Utils instance = new Utils();
	/** Set only by a test's own call: payments then answer paid (1). */
	public static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int result, int arg2, String arg3);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + payCode);
		listener.PayResult(payCode, paid ? 1 : 2, 0, "");
	}
}
