/*
 * Base class for the game's tests, run under HostRunner. resetStandIns resets shared static state
 * before each test. start then picks a SIM and a remote config and launches the game. Results are
 * read through NativeGame.calls, GameServer.requests and the logs helper, while the other helpers
 * change the Robolectric application's telephony and connectivity services and drain the main
 * looper.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.example.demo_test.GudaActivity;
import com.unicom.dcLoader.Utils;

import host.GameServer;
import host.GameStart;
import host.HostRunner;
import host.NativeGame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the device does, against the stand-ins, with a chosen SIM and remote config. */
@RunWith(HostRunner.class)
public abstract class GameTest {
	/**
	 * Set by start, and null until a test calls it.
	 */
	protected AppActivity activity;

	/**
	 * The static fields listed here survive between tests, so they are reset before each one.
	 * Others, such as IAPJni.isIDM or ParamTool's key table, a test must put back itself.
	 */
	@Before
	public void resetStandIns() {
		System.clearProperty("guda.buyinfo");
		GudaActivity.paid = false;
		Utils.paid = false;
		IAPJni.isPlayVideo = false;
		NativeGame.calls.clear();
		GameServer.requests.clear();
	}

	/** Starts the game with the SIM's IMSI (null: none given) and the remote config (null: none). */
	protected void start(String imsi, String config) throws Exception {
		// A null IMSI leaves the subscriber ID of the telephony service as it is.
		if (imsi != null) {
			shadowOf(telephony()).setSubscriberId(imsi);
		}
		if (config != null) {
			// The config goes to a temporary file whose path is passed in the guda.buyinfo system
			// property. With a null config the property stays cleared, as resetStandIns left it.
			File file = File.createTempFile("buyinfo", ".json");
			file.deleteOnExit();
			Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
			System.setProperty("guda.buyinfo", file.getPath());
		}
		// Launch comes last, so the SIM and the config are already in place when the game reads
		// them.
		activity = GameStart.launch();
	}

	protected static TelephonyManager telephony() {
		return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	}

	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing both the network list and the active network info makes connectivity checks
		// find no network.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static void idle() {
		// Runs the tasks queued on the main looper, such as dialog clicks and handler messages, so
		// their effects can be asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the stand-in logged under tag. */
	protected static List<String> logs(String tag) {
		// Returns the messages in the order they were logged under the tag, or an empty list if
		// there were none.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
