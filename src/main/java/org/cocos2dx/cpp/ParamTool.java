/*
 * Keeps static, process-wide state of two kinds: a callback named by class and method, which
 * callBack later invokes by reflection, and a table that maps option names to the keys read in the
 * config. setValue replaces the table as a whole, and getValue looks a name up in it. A name with
 * no entry falls back to itself, so with an empty table every option is read under its own name.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTool {
	private static String callbackClass;
	private static String callbackMethod;
	// 配置项名 -> 配置中的键
	private static JSONObject keys = new JSONObject();

	// 记下刷新配置的回调
	public static void setCallBack(String className, String methodName) {
		callbackClass = className;
		callbackMethod = methodName;
	}

	// 调用记下的回调
	public static void callBack(Context context) {
		try {
			// getDeclaredMethod finds only a no-argument method declared on that class itself, and
			// invoke(null) needs it to be static. An unset name, a missing method or an exception
			// thrown inside the method all end in the catch below, so callBack never throws.
			Method method = Class.forName(callbackClass).getDeclaredMethod(callbackMethod);
			// Allows a private callback to be called too.
			method.setAccessible(true);
			method.invoke(null);
		} catch (Exception e) {
			Log.i("ysj", "callBack err:" + e);
		}
	}

	// 渠道号后四位
	public static String numFormat(Activity activity) {
		String channelId = TelephoneUtils.getChannelID(activity, "channelId");
		// Example: channel ID "10001234" has length 8, so substring(4) gives "1234". An ID shorter
		// than four characters makes substring throw.
		return channelId.substring(channelId.length() - 4);
	}

	public static void setValue(String x) {
		try {
			// Replaces the whole table, so earlier entries are not merged in.
			keys = new JSONObject(x);
		} catch (JSONException e) {
			// Unparsable text leaves an empty table, not the previous one.
			keys = new JSONObject();
		}
	}

	public static String getValue(String name) {
		// Example: with {"v1":"q7"} loaded, "v1" gives "q7", and "d1", which has no entry, gives
		// "d1".
		return keys.optString(name, name);
	}
}
