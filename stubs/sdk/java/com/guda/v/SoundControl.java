/* Stand-in for the video ad SDK's sound callback, which no registry serves. */
package com.guda.v;

public interface SoundControl {
	void soundOn();

	void soundOff();
}
