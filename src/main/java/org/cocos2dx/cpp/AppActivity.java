/*
 * Passes itself to IAPJni on creation, with setParam before init, and forwards pause, resume and
 * destroy to IAPJni, always after the superclass call.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPJni.setParam(this, this);
		IAPJni.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IAPJni.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IAPJni.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IAPJni.onDestroy(this);
	}
}
