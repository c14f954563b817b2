/*
 * Drives purchases through IAPJni.orderShop. The IMSI given to start chooses the operator and the
 * config JSON chooses the payment route. Each test then checks the messages logged by the payment
 * classes and the calls the native game received. GameTest resets GudaActivity.paid to false
 * before each test, so a payment fails unless a test sets it, and most routes below end in
 * orderFaild.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.example.demo_test.GudaActivity;

import host.NativeGame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends GameTest {
	/**
	 * The three IMSIs differ only in their fourth and fifth digits, which OtherJobsTest shows
	 * giving operator types 1, 2 and 3.
	 */
	private static final String CMCC = "460001234567890", UNICOM = "460011234567890", TELECOM = "460031234567890";

	@Test
	public void buyingOnCmccGoesThroughMiguAndFailsUnpaid() throws Exception {
		start(CMCC, "{}");
		// Shop type 1, item 1 is expected to use pay code 001, and an unpaid result reports
		// statistic 2032.
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("MiguPay 001", "tongJi 2032", "setBuyInfo 0 0")));
		assertTrue(NativeGame.calls.contains("orderFaild"));
	}

	@Test
	public void paidAnswerReachesTheGame() throws Exception {
		start(CMCC, "{}");
		// With paid set, the same order reports success and statistic 2022 instead of 2032.
		GudaActivity.paid = true;
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(NativeGame.calls.contains("orderSuccess"));
		assertTrue(logs("GudaActivity").contains("tongJi 2022"));
	}

	@Test
	public void shopTypesAndIdsPickTheirPayCodes() throws Exception {
		start(CMCC, "{}");
		// Type 3 item 1 is expected to use code 014 with statistic 632, and type 1 item 12 to use
		// code 010 with statistic 630.
		IAPJni.orderShop(3, 1, 1, 0);
		IAPJni.orderShop(1, 12, 1, 0);
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("MiguPay 014", "tongJi 632", "MiguPay 010", "tongJi 630")));
	}

	@Test
	public void closedShopFailsAtOnce() throws Exception {
		// An a1 value of 5 closes the shop, so the order fails before any MiguPay call.
		start(CMCC, "{\"a1\":5}");
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(NativeGame.calls.contains("orderFaild"));
		assertFalse(logs("GudaActivity").contains("MiguPay 001"));
	}

	@Test
	public void thirdPartyPaysWhenTheConfigSaysSo() throws Exception {
		// j1 set to 2 sends the CMCC order through ThirdPartyPay, which is logged with the item
		// name and the price 20.
		start(CMCC, "{\"j1\":2}");
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("ThirdPartyPay 001 召唤波比 20", "tongJi 2032")));
		assertTrue(NativeGame.calls.contains("orderFaild"));
	}

	@Test
	public void withoutSimOrThirdPartyAskForASim() throws Exception {
		start(CMCC, "{}");
		// With no SIM and third-party payment off, the order must fail with a toast asking for a
		// phone card.
		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		GudaActivity.isThirdParty = false;
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(ShadowToast.showedToast("请插入手机卡"));
		assertTrue(NativeGame.calls.contains("orderFaild"));
	}

	@Test
	public void migUnreadyAsksForARestart() throws Exception {
		start(CMCC, "{}");
		// Clearing cmInit, which MyApplication raises at start, makes the order fail with a toast
		// to restart the game and statistic 2052.
		MyApplication.cmInit = false;
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(ShadowToast.showedToast("获取失败，请重启游戏后再试"));
		assertTrue(logs("GudaActivity").contains("tongJi 2052"));
	}

	@Test
	public void unicomPaysBehindAProgressDialog() throws Exception {
		start(UNICOM, "{}");
		IAPJni.orderShop(1, 1, 1, 0);
		// The latest dialog is the progress dialog. It is expected to be dismissed once the unpaid
		// result arrives, followed by a delivery-failed toast.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("处理中...", shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.isShowing());
		assertTrue(logs("Utils").contains("pay 001"));
		assertTrue(ShadowToast.showedToast("道具下发失败"));
		assertTrue(NativeGame.calls.contains("orderFaild"));
	}

	@Test
	public void telecomPaysThroughEgame() throws Exception {
		start(TELECOM, "{}");
		// TELECOM orders are expected to go through EgamePay with code 2002.
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(logs("GudaActivity").containsAll(Arrays.asList("EgamePay 2002", "tongJi 2032")));
		assertTrue(ShadowToast.showedToast("道具下发失败"));
	}

	@Test
	public void telecomConfirmDialogNamesItemAndPrice() throws Exception {
		// c1 0 together with isIDM set makes TELECOM orders ask for confirmation first, with a
		// title naming the item and its price.
		start(TELECOM, "{\"c1\":0}");
		IAPJni.isIDM = true;
		try {
			IAPJni.orderShop(1, 1, 1, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("尊敬的玩家，您即将购买召唤波比道具,资费20元", shadowOf(dialog).getTitle().toString());
			// The negative button gives exactly one orderFaild and no payment call. idle runs the
			// work the click posted on the main looper.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertEquals(1, Collections.frequency(NativeGame.calls, "orderFaild"));
			assertFalse(logs("GudaActivity").contains("EgamePay 2002"));
			IAPJni.orderShop(1, 1, 1, 0);
			// A second order, confirmed with the positive button this time, reaches EgamePay.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(logs("GudaActivity").contains("EgamePay 2002"));
		} finally {
			// isIDM is static and GameTest does not reset it, so it is put back here even when an
			// assertion fails.
			IAPJni.isIDM = false;
		}
	}

	@Test
	public void otherOperatorsPayThroughLc() throws Exception {
		// j1 0 routes even the CMCC SIM to LcPay.
		start(CMCC, "{\"j1\":0}");
		IAPJni.orderShop(1, 1, 1, 0);
		assertTrue(logs("GudaActivity").contains("LcPay 召唤波比 2002"));
		assertTrue(ShadowToast.showedToast("道具下发失败"));
	}

	@Test
	public void payResultsFromElsewhereReachTheGame() throws Exception {
		start(CMCC, "{}");
		// These results come from outside the order path: two successes (orderSuccessByIAP,
		// EgameDialog.success) and three failures (orderFailedByIAP, fail, cancel), matching the
		// counts checked below.
		IAPJni.orderSuccessByIAP();
		IAPJni.orderFailedByIAP();
		EgameDialog.success();
		EgameDialog.fail();
		EgameDialog.cancel();
		assertTrue(ShadowToast.showedToast("支付成功") && ShadowToast.showedToast("支付失败"));
		assertEquals(2, Collections.frequency(NativeGame.calls, "orderSuccess"));
		assertEquals(3, Collections.frequency(NativeGame.calls, "orderFaild"));
	}
}
