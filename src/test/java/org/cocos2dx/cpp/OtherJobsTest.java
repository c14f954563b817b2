/*
 * Covers the game's jobs other than payment: the quit and activity dialogs, video playback, level
 * and shop statistics, the progress dialog, operator and IMSI detection, shop and app lookups, and
 * the debug check against the local server. Each test starts the game, calls IAPJni or a utility
 * class directly, and checks the dialogs, logs or returned values.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prize.WebViewDialog;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OtherJobsTest extends GameTest {

	private static View content(Dialog dialog) {
		// A dialog's content sits in the android.R.id.content frame, whose first child is the view
		// the dialog set.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void quitAsksFirstAndCancelCloses() throws Exception {
		start(null, "{}");
		IAPJni.showQuitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage().toString());
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The cancel button only closes the dialog, and idle lets the dismissal run.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void activityPageOpensOnline() throws Exception {
		start("460001234567890", "{}");
		IAPJni.duihuanPackage();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
		// The expected URL carries channel ID 10001234 and the CMCC IMSI given to start.
		assertEquals("https://app.game-service.example:9448/allAct/index.php?ChannelID=10001234&imsi=460001234567890&ProID=32",
				shadowOf((WebView) content(dialog)).getLastLoadedUrl());
	}

	@Test
	public void activityPageOfflineSaysSo() throws Exception {
		start(null, "{}");
		// Offline, the activity page shows an alert asking to connect instead of the web dialog.
		offline();
		IAPJni.duihuanPackage();
		assertEquals("你的手机处于断网状态，请连网", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void videoPlaysWhenTheConfigAsksAndAfterALevel() throws Exception {
		// a1 16 makes the game play a video at start, counted once here, and playVideo then adds a
		// second play.
		start(null, "{\"a1\":16}");
		assertEquals(1, Collections.frequency(logs("GudaVMethod"), "play"));
		IAPJni.playVideo();
		assertEquals(2, Collections.frequency(logs("GudaVMethod"), "play"));
		assertTrue(logs("GuddAgent").containsAll(Arrays.asList(
				"{\"type\":\"3\",\"giftPack\":\"开始播放视频\",\"operation\":\"2\"}", "{\"type\":\"3\",\"giftPack\":\"结束播放视频\",\"operation\":\"1\"}")));
		// Statistic 6 for level 2003 gives a third play once idle runs the posted work.
		IAPJni.Stat(6, 0, 0, 2003);
		idle();
		assertEquals(3, Collections.frequency(logs("GudaVMethod"), "play"));
	}

	@Test
	public void levelStatisticsTrackTheCurrentLevel() throws Exception {
		start(null, "{}");
		// The test expects level id 1002 to become "1-2" and, below, 2001 to become "2-1".
		IAPJni.Stat(4, 0, 0, 1002);
		idle();
		assertEquals("1-2", IAPJni.gudaLevel);
		// Statistic 5 logs failLevel for the current level and resets gudaLevel to "0".
		IAPJni.Stat(5, 0, 0, 1002);
		idle();
		assertEquals("0", IAPJni.gudaLevel);
		// Statistic 4 starts level 2-1 and statistic 6 finishes it, which is also expected to
		// leave gudaLevel at "0".
		IAPJni.Stat(4, 0, 0, 2001);
		IAPJni.Stat(6, 0, 0, 2001);
		// A start with no level part must add no UMGameAgent entry, because the list checked below
		// has to match exactly.
		IAPJni.statData("4,0,0");
		idle();
		assertEquals("0", IAPJni.gudaLevel);
		assertEquals(Arrays.asList("startLevel 1-2", "failLevel 1-2", "startLevel 2-1", "finishLevel 2-1"), logs("UMGameAgent"));
		// passResult 2 is expected for the failed level and 1 for the finished one.
		assertTrue(logs("GuddAgent").containsAll(Arrays.asList("{\"type\":\"4\",\"passID\":\"1-2\",\"passResult\":\"2\"}",
				"{\"type\":\"4\",\"passID\":\"2-1\",\"passResult\":\"1\"}")));
		assertTrue(logs("GudaActivity").contains("GudaB"));
	}

	@Test
	public void shopAndOrderStatisticsReachTheAnalytics() throws Exception {
		start("460011234567890", "{}");
		// On the UNICOM SIM, statistic 8 for shop type 1 and 2 logs a showshop event. order(1,1)
		// logs both an order event and a pay record.
		IAPJni.Stat(8, 1, 2, 0);
		IAPJni.order(1, 1);
		idle();
		assertTrue(logs("MobclickAgent").containsAll(Arrays.asList("showshop {quantity=1, type=商店}", "order {quantity=1, type=召唤波比}")));
		assertTrue(logs("UMGameAgent").contains("pay 10.0 召唤菲菲 1 0.0 6"));
	}

	@Test
	public void guddAgentReportsOnlyWhileU1IsOne() throws Exception {
		// u1 0 suppresses GuddAgent reports, and setting IAPJni.u1 to 1 lets the next report
		// through.
		start(null, "{\"u1\":0}");
		GudaData.GuddAgent("type", "1", "startCount", "9");
		IAPJni.u1 = 1;
		GudaData.GuddAgent("type", "1", "startCount", "10");
		assertFalse(logs("GuddAgent").contains("{\"type\":\"1\",\"startCount\":\"9\"}"));
		assertTrue(logs("GuddAgent").contains("{\"type\":\"1\",\"startCount\":\"10\"}"));
	}

	@Test
	public void progressDialogCoversTheScreenAndStays() throws Exception {
		start(null, "{}");
		MyProgressDialog dialog = new MyProgressDialog(activity);
		dialog.show();
		assertTrue(dialog.isShowing());
		// The user cannot cancel the dialog. Its content is a layout with a background, holding a
		// ProgressBar.
		assertFalse(shadowOf(dialog).isCancelable());
		ViewGroup main = (ViewGroup) content(dialog);
		assertTrue(main.getBackground() != null);
		assertTrue(((LinearLayout) main.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
	}

	@Test
	public void operatorComesFromTheImsi() throws Exception {
		start(null, "{}");
		// IMSI prefixes 46000, 46001, 46003 and 46020 are expected to give operator types 1, 2, 3,
		// 2 and provider IDs 5, 6, 7, 5. So 46020 shares its type with 46001 but its provider with
		// 46000.
		String[] imsis = { "460001234567890", "460011234567890", "460031234567890", "460201234567890" };
		int[] types = { 1, 2, 3, 2 };
		int[] providers = { 5, 6, 7, 5 };
		for (int i = 0; i < imsis.length; i++) {
			shadowOf(telephony()).setSubscriberId(imsis[i]);
			assertEquals(types[i], TelephoneUtils.getProvidersType(activity));
			assertEquals(providers[i], IAPUtil.getProvidersID());
		}
		// Checked after the loop, so the IMSI in force is the last one set, 460201234567890.
		assertEquals("123401234567890M", TelephoneUtils.getCpparam(activity));
	}

	@Test
	public void imsiFallsBackToTheNetworkAndTheImei() throws Exception {
		start(null, "{}");
		// With no subscriber ID, the IMSI is expected to be rebuilt from the network operator and
		// the device ID. An empty operator gives the 46000 prefix and operator type 1.
		shadowOf(telephony()).setSubscriberId(null);
		shadowOf(telephony()).setNetworkOperator("46001");
		shadowOf(telephony()).setDeviceId("86-12345");
		assertEquals("460018601234500", TelephoneUtils.getIMSI(activity));
		shadowOf(telephony()).setNetworkOperator("");
		assertEquals("460008601234500", TelephoneUtils.getIMSI(activity));
		assertEquals(1, TelephoneUtils.getProvidersType(activity));
		assertEquals("86-12345", new JSONObject(IAPUtil.getDeviceInfo(activity)).getString("device_id"));
		// An absent SIM makes the SIM unusable, and IAPUtil.getIMSI then returns an empty string.
		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(TelephoneUtils.getSimUsable(activity));
		assertEquals("", IAPUtil.getIMSI());
	}

	@Test
	public void shopAndAppInfo() throws Exception {
		start(null, "{}");
		// Pay codes, names and prices are looked up by shop type and item id. For example, type 1
		// item 14 gives code 013 and type 4 item 0 gives 015.
		assertEquals("013", IAPUtil.getMobilePayCode(1, 14));
		assertEquals("015", IAPUtil.getMobilePayCode(4, 0));
		assertEquals("猪猪币宝箱", IAPUtil.getShopName(1, 12));
		assertEquals("立即复活", IAPUtil.getPayCode(3, 0));
		assertEquals("0.1", IAPUtil.getShopPrice(1, 5));
		assertEquals("1.3.8", IAPUtil.getVersion());
		assertEquals(138, IAPUtil.getVersionCode());
		assertEquals("138", TelephoneUtils.getVersionCode(activity));
		assertEquals("zzx_mi", IAPUtil.getMetaValue("ZZX_CID"));
		assertEquals("10001234", TelephoneUtils.getChannelID(activity, "channelId"));
		assertEquals("Space Game", IAPUtil.getApplicationName());
		assertTrue(IAPUtil.checkApkExist(activity, activity.getPackageName()));
		assertFalse(IAPUtil.checkApkExist(activity, "com.example.none"));
		assertTrue(IAPUtil.isNetworkAvailable() && TelephoneUtils.isOnline(activity));
		// Going offline must turn both network checks false.
		offline();
		assertFalse(IAPUtil.isNetworkAvailable() || TelephoneUtils.isOnline(activity));
	}

	@Test
	public void debugCheckAsksTheServer() throws Exception {
		start(null, "{}");
		// Points the debug check at the plain-HTTP server, which echoes the api value back, so the
		// answer is "debugTest". Offline, the same call returns an empty string.
		System.setProperty("debugtest.url", "http://127.0.0.2:9448/DebugTest/test/index.php?api=debugTest");
		try {
			assertEquals("debugTest", DebugTest.httpSubmit());
			offline();
			assertEquals("", DebugTest.httpSubmit());
		} finally {
			// System properties outlive the test, so the URL is cleared even when an assertion
			// fails.
			System.clearProperty("debugtest.url");
		}
	}
}
