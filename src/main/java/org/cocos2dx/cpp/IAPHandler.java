/*
 * Runs analytics, statistics and UI work on the looper the handler is built with. A sender posts a
 * Message whose what picks the job and whose obj carries its data, and handleMessage does that job
 * on the looper's thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class IAPHandler extends Handler {
	private Activity activity;

	public IAPHandler(Activity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// A what value not listed here is dropped without any effect.
		switch (msg.what) {
		case IAPJni.MyHandlerId.CALC_ORDER:
			// obj must be a Map, or the cast throws ClassCastException.
			MobclickAgent.onEvent(activity, "order", (Map<String, String>) msg.obj);
			break;
		case IAPJni.MyHandlerId.STAT:
			IAPJni.statData((String) msg.obj);
			break;
		case IAPJni.MyHandlerId.NETWORK_ERROR:
			IAPJni.networkError();
			break;
		// Both codes show obj as a short toast, so obj must be a String.
		case 11002:
		case 30001:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 50001:
			IAPJni.openApply();
			break;
		case 50002:
			IAPJni.callTel();
			break;
		}
	}

	// 兑换成功，关闭兑换码窗口
	public static void winClose() {
		IAPJni.setShowCDkey(0);
	}
}
