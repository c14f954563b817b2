/*
 * Tests the jobs that talk to GameServer over HTTP: gift codes, turntable claims, feedback,
 * contact info, customer-service intents and the exchange package switch. The requests finish on
 * other threads, so each test polls with waitFor until the expected toast, native call or recorded
 * request appears.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.GameServer;
import host.NativeGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static host.GameStart.waitFor;

public class ServerJobsTest extends GameTest {

	private static boolean requested(String part) {
		// Iterating a synchronized list needs its lock held, because server threads may add
		// requests at the same time.
		synchronized (GameServer.requests) {
			for (String request : GameServer.requests) {
				if (request.contains(part)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void giftCodeSendsItsAwardsToTheGame() throws Exception {
		start(null, "{}");
		// Drops the calls made during start, so only the redemption's calls remain.
		NativeGame.calls.clear();
		IAPJni.clickCDkey("PIGGY2016");
		// GameServer finds PIGGY2016 in its code table and answers status 1. Success shows a toast
		// and closes the code window through setShowCDkey 0, and the awards arrive as the pairs 3
		// 100 and 5 2.
		assertTrue(waitFor(() -> ShadowToast.showedToast("恭喜获得100钻石和2个复活") && NativeGame.received("setShowCDkey 0")));
		assertTrue(NativeGame.calls.contains("sendDuihuanPackage 3 100"));
		assertTrue(NativeGame.calls.contains("sendDuihuanPackage 5 2"));
	}

	@Test
	public void badGiftCodeIsRefused() throws Exception {
		start(null, "{}");
		NativeGame.calls.clear();
		// The server answers status 0 here, so only a toast follows, with no award and no window
		// change.
		IAPJni.checkAwardCode("NOPE");
		assertTrue(waitFor(() -> ShadowToast.showedToast("兑换码无效，请重新输入！")));
		assertFalse(NativeGame.received("sendDuihuanPackage"));
		assertFalse(NativeGame.received("setShowCDkey"));
	}

	@Test
	public void giftCodeOfflineIsANetworkError() throws Exception {
		start(null, "{}");
		offline();
		// Offline, the redemption reports networkError to the game.
		IAPJni.clickCDkey("PIGGY2016");
		assertTrue(waitFor(() -> NativeGame.received("networkError")));
	}

	@Test
	public void turntableClaimsReachTheServer() throws Exception {
		start(null, "{}");
		IAPJni.zpGetAward(7);
		IAPJni.zpExchange(8, "13800000000", "张三", "北京");
		// Each recorded request reads "path?query body", so "act=getAward {" matches the query
		// followed by the start of its JSON body.
		assertTrue(waitFor(() -> requested("act=getAward {") && requested("act=exchange {")));
		assertTrue(requested("\"AwardID\":7"));
		// The exchange request must carry all four fields, in this order within its JSON.
		assertTrue(requested("\"AwardID\":8,\"PhoneNum\":\"13800000000\",\"UserName\":\"张三\",\"Address\":\"北京\""));
	}

	@Test
	public void feedbackStatusFollowsTheServersAnswer() throws Exception {
		start(null, "{}");
		IAPJni.clickFeedback("13800000000", "很好玩");
		// Feedback with content gets "ok" and status 1, while empty content gets "error" and
		// status 0.
		assertTrue(waitFor(() -> NativeGame.received("setFeedbackStatus 1")));
		IAPJni.clickFeedback("13800000000", "");
		assertTrue(waitFor(() -> NativeGame.received("setFeedbackStatus 0")));
		IAPJni.showSunmitHint();
		assertTrue(ShadowToast.showedToast("提交成功！"));
	}

	@Test
	public void contactComesFromTheServer() throws Exception {
		start(null, "{}");
		IAPJni.getContact();
		// The first setMailbox comes without waiting for the server. The server's contact values
		// are then expected in _number, phone_number and a second setMailbox.
		assertTrue(NativeGame.calls.contains("setMailbox 1000000001@qq.com"));
		assertTrue(waitFor(() -> "800012345".equals(IAPJni._number)));
		assertEquals("4006668888", IAPJni.phone_number);
		assertTrue(NativeGame.calls.contains("setMailbox service@game-service.example"));
	}

	@Test
	public void customerServiceOpensQqChatAndDialer() throws Exception {
		start(null, "{}");
		// Waits until the server's contact has arrived, so the chat and dial intents carry its
		// numbers.
		assertTrue(waitFor(() -> NativeGame.received("setMailbox service@")));
		IAPJni.clickConsult();
		// The intent may be started after clickConsult returns, so the test polls for it.
		assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", chat.getDataString());
		IAPJni.clickPhoneConsult();
		assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4006668888", dial.getDataString());
	}

	@Test
	public void exchangePackageIsOnForListedChannels() throws Exception {
		start(null, "{}");
		// Channel 10001234 is in the server's channel list, so the server answers 1.
		assertTrue(waitFor(() -> NativeGame.received("setDuihuanPackage 1")));
	}

	@Test
	public void exchangePackageIsOffForOtherChannels() throws Exception {
		start(null, "{}");
		// Changing the channelId metadata and running networkTask again repeats the check for an
		// unlisted channel. The server answers that with 0, and the game receives 2.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putInt("channelId", 10009999);
		TelephoneUtils.networkTask.run();
		assertTrue(waitFor(() -> NativeGame.received("setDuihuanPackage 2")));
	}
}
