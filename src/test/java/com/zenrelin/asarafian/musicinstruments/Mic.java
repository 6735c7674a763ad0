package com.zenrelin.asarafian.musicinstruments;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The microphone's level for a test: Robolectric's MediaRecorder always reports 0. */
@Implements(MediaRecorder.class)
public class Mic extends ShadowMediaRecorder {

	static int level;

	/** The highest raw level that SoundMeter reports as at most this share of full scale, in percent. */
	static void at(double percent) {
		level = (int) (percent * 32767 / 100);
	}

	@Implementation
	protected int getMaxAmplitude() {
		return level;
	}
}
