/*
 * Checks the vuvuzela's microphone gate end to end. Preferences are written directly before the
 * screen opens, the Mic shadow sets the level, and touches on the horn show whether it plays. The
 * test also expects the gate to keep working after the screen is stopped and restarted. Once
 * WIND_ENABLE is turned off while the screen stays open, the gate should no longer apply.
 */
package com.zenrelin.asarafian.musicinstruments;

import static com.zenrelin.asarafian.musicinstruments.Screens.find;
import static com.zenrelin.asarafian.musicinstruments.Screens.open;
import static com.zenrelin.asarafian.musicinstruments.Screens.sounds;
import static com.zenrelin.asarafian.musicinstruments.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Mic.class)
public class WindDetectionTest {

	@Test
	public void theMicrophoneLevelGatesTheVuvuzelaOnlyWhileDetectionIsOn() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit() writes synchronously, so the screen opened next sees wind detection on with
		// threshold 20.
		prefs.edit().putBoolean("WIND_ENABLE", true).putInt("WIND_THRESHOLD", 20).commit();
		ActivityController<vuvuzela_view> controller = open(R.id.button_vuvuzela, vuvuzela_view.class);
		vuvuzela_view screen = controller.get();
		ShadowSoundPool sounds = sounds(screen);
		sounds.notifyResourceLoaded(R.raw.vuvuzela, true);
		Point horn = find(screen, Color.BLACK);

		// 21 percent gives raw level 6881, read back as about 20.9998, not above 21, so the horn
		// stays silent. The later 22 gives 7208, about 21.998, which plays.
		Mic.at(21);
		touch(screen, MotionEvent.ACTION_DOWN, horn);
		assertFalse(sounds.wasResourcePlayed(R.raw.vuvuzela));

		// leaving the screen and coming back opens the microphone again
		controller.pause().stop().restart().start().resume();
		Mic.at(22);
		touch(screen, MotionEvent.ACTION_DOWN, horn);
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.vuvuzela).size());

		prefs.edit().putBoolean("WIND_ENABLE", false).commit();
		sounds.clearPlayed();
		// A level of 0 could not pass the gate, so a playback here shows the switched-off setting
		// is picked up without reopening the screen.
		Mic.level = 0;
		touch(screen, MotionEvent.ACTION_DOWN, horn);
		assertTrue(sounds.wasResourcePlayed(R.raw.vuvuzela));
	}
}
