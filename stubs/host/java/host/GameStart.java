/*
 * The start, with Robolectric as the device: the game's server stand-in runs, LoadActivity is
 * launched, its splash plays out and the AppActivity that it starts is opened; the run prints what
 * the game's native side received. Its helpers serve the tests too.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.LoadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(HostRunner.class)
public class GameStart {

	/** Launches LoadActivity, idles past its splash and opens the AppActivity that it started. */
	public static AppActivity launch() throws Exception {
		GameServer.start();
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(load).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("the splash opened nothing");
		}
		return Robolectric.buildActivity(AppActivity.class, next).setup().get();
	}

	/** Runs the main looper until done holds, for 10 s at most; tells whether it held. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	@Test
	public void start() throws Exception {
		launch();
		waitFor(() -> NativeGame.received("setMailbox") && NativeGame.received("setDuihuanPackage"));
		synchronized (NativeGame.calls) {
			for (String call : NativeGame.calls) {
				System.out.println(call);
			}
		}
	}
}
