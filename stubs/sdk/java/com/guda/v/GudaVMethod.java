/* Stand-in for the video ad SDK, which no registry serves: the video plays and ends at once. */
package com.guda.v;

import android.app.Activity;
import android.util.Log;

public class GudaVMethod {
	private final SoundControl soundControl;

	public GudaVMethod(Activity activity, SoundControl soundControl) {
		this.soundControl = soundControl;
	}

	public void startPlay() {
		realStartPlayVideo();
	}

	public void realStartPlayVideo() {
		Log.i("GudaVMethod", "play");
		soundControl.soundOff();
		soundControl.soundOn();
	}
}
