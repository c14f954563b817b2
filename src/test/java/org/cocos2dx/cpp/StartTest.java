/*
 * Checks what a plain launch, with no SIM or config given, hands to the native game and logs. It
 * also checks that each GudaData.appStart raises the startcount stored in the data preferences by
 * one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.NativeGame;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTest {

	@Test
	public void splashOpensTheGameWhichIsHandedToTheNativeSide() throws Exception {
		// A null config sets no guda.buyinfo property, so the game starts on its defaults.
		start(null, null);
		assertTrue(NativeGame.calls.containsAll(Arrays.asList("setQuitPackage 2", "setShowAtivity 1", "setShowCDkey 0", "setIPInfo 2")));
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("init", "ThirdPartyResume")));
		// After launch, the stored start count is expected to be 2.
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getInt("startcount", 0));
	}

	@Test
	public void eachStartCountsOneMore() {
		// Without calling start, one more appStart is expected to bring the stored count to 3.
		GudaData.appStart(RuntimeEnvironment.getApplication());
		assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getInt("startcount", 0));
	}
}
