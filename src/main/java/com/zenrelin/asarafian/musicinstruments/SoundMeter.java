package com.zenrelin.asarafian.musicinstruments;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * The microphone level for wind detection. The recording itself is thrown away; only its level
 * is read.
 */
public class SoundMeter {

	private MediaRecorder mRecorder = null;

	public void start() {
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile("/dev/null");
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			Log.e("SoundMeter", "Microphone not opened", e);
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * The loudest level since the last read, from 0 to 100 (the range of the launcher's threshold
	 * SeekBar); 0 when the microphone is not open.
	 */
	public double getAmplitude() {
		if (mRecorder == null)
			return 0;
		return mRecorder.getMaxAmplitude() * 100.0 / 32767;
	}
}
