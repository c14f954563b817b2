/*
 * Records each app start through GudaData, then raises cmInit, which BuyTest clears to make
 * ordering fail.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {
	public static boolean cmInit = false;

	@Override
	public void onCreate() {
		super.onCreate();
		GudaData.appStart(this);
		cmInit = true;
	}
}
