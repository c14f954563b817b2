/*
 * Holds one static flag, isMigu, which stays false unless something sets it.
 */
package org.cocos2dx.cpp;

public class StartActivity {
	// 咪咕渠道包才为true
	public static boolean isMigu = false;
}
