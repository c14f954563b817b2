/*
 * Checks how the remote config passed to start turns into switches that the game receives as
 * NativeGame calls and cmgame log lines. It also checks how the key table in ParamTool changes
 * where a flag is read, and how a cancelled package order behaves under c1.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.GameStart;
import host.NativeGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConfigTest extends GameTest {

	@Test
	public void remoteConfigSetsTheGamesSwitches() throws Exception {
		// One config with six flags. The assertion lists every switch call expected from it, plus
		// the shared_in values logged under cmgame.
		start("460001234567890", "{\"v1\":0,\"d1\":1,\"d3\":1,\"g1\":3,\"k1\":1,\"p1\":1}");
		assertTrue(NativeGame.calls.containsAll(Arrays.asList("isShowPayFont 0", "setAuditPackageA 1", "setAuditPackageB 0",
				"setAuditPackageC 1", "setAuditPackageD 1", "setAuditPackageE 1", "setAuditVer 1", "setSdkPay 1", "showKefu 1",
				"setAuditFreePackage 1", "setBtnblurry 1", "setBtnTouch 1", "setBtnBilling 0", "setShowRandomPopWin 1")));
		assertTrue(logs("cmgame").contains("shared_in 0 3 1 0 0"));
	}

	@Test
	public void keyTableNamesWhereAFlagIsRead() throws Exception {
		// With x mapping v1 to q7, the flag is expected to come from q7 (0), not from v1 (1).
		start(null, "{\"x\":{\"v1\":\"q7\"},\"q7\":0,\"v1\":1}");
		// The key table is static and GameTest does not clear it, so it is emptied here before
		// later tests.
		ParamTool.setValue("{}");
		assertTrue(NativeGame.calls.contains("isShowPayFont 0"));
	}

	@Test
	public void noConfigKeepsTheDefaults() throws Exception {
		start(null, "{}");
		// With the property cleared, getSetbuyinfo finds no config, and the last two cmgame lines
		// must show the defaults.
		System.clearProperty("guda.buyinfo");
		IAPJni.getSetbuyinfo(0);
		List<String> cmgame = logs("cmgame");
		assertEquals(Arrays.asList("shared_out", "shared_in 1 1 0 0 0"), cmgame.subList(cmgame.size() - 2, cmgame.size()));
	}

	@Test
	public void dataUGetsTheConfigsIds() throws Exception {
		start(null, "{\"imsi\":\"460007654321\",\"imei\":\"860001\",\"datau\":\"du1\"}");
		// The log line may appear after start returns, so waitFor polls for it.
		assertTrue(GameStart.waitFor(() -> logs("DatauInterface").contains("init 460007654321 860001 du1")));
	}

	@Test
	public void unicomHasNoPackageDAndPaysThroughTheChannel() throws Exception {
		// On the UNICOM SIM, d3 1 still leaves package D at 0, and the payment mode becomes 2.
		start("460011234567890", "{\"d3\":1}");
		assertTrue(NativeGame.calls.containsAll(Arrays.asList("setAuditPackageD 0", "setAuditPackageE 1", "setSdkPay 2")));
	}

	@Test
	public void thirdPartyPayForTheMiPackage() throws Exception {
		// On TELECOM, j1 2 with g1 4 is expected to give payment mode 1, audit version 3 and
		// touchable buttons.
		start("460031234567890", "{\"j1\":2,\"g1\":4}");
		assertTrue(NativeGame.calls.containsAll(Arrays.asList("setSdkPay 1", "setAuditVer 3", "setBtnTouch 1")));
	}

	@Test
	public void abcdTextsAreTheChannelsLastFourDigits() throws Exception {
		start(null, "{}");
		// Channel ID 10001234 ends in 1234, which the game receives digit by digit as 1,2,3,4.
		assertTrue(NativeGame.calls.contains("setABCDTexts 1,2,3,4"));
	}

	@Test
	public void cancelledPackageRetriesMiguAfterAConfigRefresh() throws Exception {
		// With c1 1, the cancelled package is retried as MiguPay 001 after the buy info is
		// refreshed. It still fails, since nothing is paid.
		start("460001234567890", "{\"c1\":1}");
		IAPJni.packageCancelledPay(1, 1);
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("setBuyInfo 1 0", "MiguPay 001", "tongJi 2032")));
		assertTrue(NativeGame.calls.contains("orderFaild"));
	}

	@Test
	public void cancelledPackageFailsAtOnceOtherwise() throws Exception {
		// With c1 0, the cancelled package fails at once and no payment call is made.
		start("460001234567890", "{\"c1\":0}");
		IAPJni.packageCancelledPay(1, 1);
		assertTrue(NativeGame.calls.contains("orderFaild"));
		assertFalse(logs("GudaActivity").contains("MiguPay 001"));
	}
}
