/*
 * Opens instrument screens through the launcher with the Screens helpers and drives them with
 * touches on their hotspot maps. It checks playbacks in Robolectric's SoundPool shadow and the
 * background drawables of button views. playsEachPart pairs the n-th colour with the n-th sample,
 * and pressChanges checks an image swap on press and release. The last two tests cover releasing
 * the pools on destroy and fingers that leave the picture.
 */
package com.zenrelin.asarafian.musicinstruments;

import static com.zenrelin.asarafian.musicinstruments.Screens.backgroundOf;
import static com.zenrelin.asarafian.musicinstruments.Screens.find;
import static com.zenrelin.asarafian.musicinstruments.Screens.open;
import static com.zenrelin.asarafian.musicinstruments.Screens.pool;
import static com.zenrelin.asarafian.musicinstruments.Screens.sounds;
import static com.zenrelin.asarafian.musicinstruments.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioPlaybackConfiguration;
import android.media.PlayerBase;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Each screen, opened from the launcher: a touch on each part plays that part's sample once and no
 * other, a touch on the map's background plays nothing, and the parts drawn by buttons change image
 * on press and back on release.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * colours and samples must have the same length and order: touching colours[i] must play
	 * samples[i] exactly once and every other sample zero times.
	 */
	private static void playsEachPart(Activity screen, int[] colours, int[] samples) throws Exception {
		ShadowSoundPool sounds = sounds(screen);
		// Every sample is reported to the shadow pool as loaded successfully before any touch, so
		// the checks run against loaded sounds.
		for (int sample : samples)
			sounds.notifyResourceLoaded(sample, true);
		for (int i = 0; i < colours.length; i++) {
			// Cleared for each part so the counts reflect only this touch.
			sounds.clearPlayed();
			Point at = find(screen, colours[i]);
			touch(screen, MotionEvent.ACTION_DOWN, at);
			for (int j = 0; j < samples.length; j++)
				assertEquals("part " + i + ", sample " + j, i == j ? 1 : 0,
						sounds.getResourcePlaybacks(samples[j]).size());
			// The finger is lifted before the next part, as a real touch would be.
			touch(screen, MotionEvent.ACTION_UP, at);
		}
		sounds.clearPlayed();
		// The point (2,2) must lie on the map's background, outside every part, for this check to
		// hold.
		touch(screen, MotionEvent.ACTION_DOWN, 2, 2);
		touch(screen, MotionEvent.ACTION_UP, 2, 2);
		for (int sample : samples)
			assertFalse(sounds.wasResourcePlayed(sample));
	}

	/** Presses the part in colour and checks the image of view on press and after release. */
	private static void pressChanges(Activity screen, int colour, int view, int pressed, int resting) {
		// find matches pixels exactly, so the colour has to appear unblended on the map.
		Point at = find(screen, colour);
		touch(screen, MotionEvent.ACTION_DOWN, at);
		assertEquals(pressed, backgroundOf(screen, view));
		touch(screen, MotionEvent.ACTION_UP, at);
		assertEquals(resting, backgroundOf(screen, view));
	}

	@Test
	public void drums() throws Exception {
		drums_view screen = open(R.id.button_drums, drums_view.class).get();
		playsEachPart(screen,
				new int[] {Color.BLACK, Color.WHITE, Color.DKGRAY, Color.LTGRAY, Color.BLUE, Color.MAGENTA,
						Color.GREEN, Color.YELLOW, Color.RED},
				new int[] {R.raw.tambour_1, R.raw.tambour_2, R.raw.tambour_3, R.raw.tambour_4, R.raw.tambour_5,
						R.raw.tambour_6, R.raw.cymbale_1, R.raw.cymbale_2, R.raw.cymbale_3});
		// Besides playing, the drum screen is expected to show its message with an animation
		// attached.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtMessage_drums).getVisibility());
		assertNotNull(screen.findViewById(R.id.txtMessage_drums).getAnimation());

		// Each cymbal swaps its own button's image while pressed: button1 goes from cymbale_1 to
		// cymbale_2, button2 from cymbale_2 to cymbale_3, and button3 from cymbale_3 to cymbale_2.
		// Each returns to its resting image on release.
		pressChanges(screen, Color.GREEN, R.id.button1, R.drawable.cymbale_2, R.drawable.cymbale_1);
		pressChanges(screen, Color.YELLOW, R.id.button2, R.drawable.cymbale_3, R.drawable.cymbale_2);
		pressChanges(screen, Color.RED, R.id.button3, R.drawable.cymbale_2, R.drawable.cymbale_3);
	}

	@Test
	public void gong() throws Exception {
		gong_view screen = open(R.id.button_gong, gong_view.class).get();
		playsEachPart(screen, new int[] {Color.BLACK, Color.GREEN, Color.BLUE, Color.YELLOW, Color.RED},
				new int[] {R.raw.gong_sounds_1, R.raw.gong_sounds_2, R.raw.gong_sounds_3, R.raw.gong_sounds_4,
						R.raw.gong_sounds_5});

		// The black part leaves the image at gong_basic. Green and blue both show gong_bottom,
		// yellow shows gong_left and red shows gong_right, each going back to gong_basic on
		// release.
		pressChanges(screen, Color.BLACK, R.id.button1, R.drawable.gong_basic, R.drawable.gong_basic);
		pressChanges(screen, Color.GREEN, R.id.button1, R.drawable.gong_bottom, R.drawable.gong_basic);
		pressChanges(screen, Color.BLUE, R.id.button1, R.drawable.gong_bottom, R.drawable.gong_basic);
		pressChanges(screen, Color.YELLOW, R.id.button1, R.drawable.gong_left, R.drawable.gong_basic);
		pressChanges(screen, Color.RED, R.id.button1, R.drawable.gong_right, R.drawable.gong_basic);
	}

	@Test
	public void guitar() throws Exception {
		playsEachPart(open(R.id.button_guitar, guitare_view.class).get(),
				new int[] {Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE},
				new int[] {R.raw.guitar_sounds_1, R.raw.guitar_sounds_2, R.raw.guitar_sounds_3, R.raw.guitar_sounds_4});
	}

	@Test
	public void panFlute() throws Exception {
		// Eighteen colours for eighteen samples. The last ten are mixed rgb values that must match
		// the map's pixels exactly.
		playsEachPart(open(R.id.button_pan_flute, pan_flute_view.class).get(),
				new int[] {Color.BLACK, Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.WHITE,
						Color.DKGRAY, Color.rgb(100, 10, 10), Color.rgb(10, 100, 10), Color.rgb(10, 10, 100),
						Color.rgb(200, 10, 10), Color.rgb(10, 200, 10), Color.rgb(10, 10, 200), Color.rgb(100, 100, 10),
						Color.rgb(100, 10, 100), Color.rgb(10, 100, 100), Color.rgb(200, 200, 20)},
				new int[] {R.raw.pan_flute_a, R.raw.pan_flute_b, R.raw.pan_flute_c, R.raw.pan_flute_d,
						R.raw.pan_flute_e, R.raw.pan_flute_f, R.raw.pan_flute_g, R.raw.pan_flute_h, R.raw.pan_flute_i,
						R.raw.pan_flute_j, R.raw.pan_flute_k, R.raw.pan_flute_l, R.raw.pan_flute_m, R.raw.pan_flute_n,
						R.raw.pan_flute_o, R.raw.pan_flute_p, R.raw.pan_flute_q, R.raw.pan_flute_r});
	}

	@Test
	public void trumpet() throws Exception {
		trumpet_view screen = open(R.id.button_trumpet, trumpet_view.class).get();
		playsEachPart(screen, new int[] {Color.BLACK, Color.RED, Color.GREEN},
				new int[] {R.raw.trumpet_a, R.raw.trumpet_b, R.raw.trumpet_c});

		// All three valves use the same two images, trumpet_button1 at rest and trumpet_button2
		// while pressed, each on its own button view.
		pressChanges(screen, Color.BLACK, R.id.button1, R.drawable.trumpet_button2, R.drawable.trumpet_button1);
		pressChanges(screen, Color.RED, R.id.button2, R.drawable.trumpet_button2, R.drawable.trumpet_button1);
		pressChanges(screen, Color.GREEN, R.id.button3, R.drawable.trumpet_button2, R.drawable.trumpet_button1);
	}

	@Test
	public void violin() throws Exception {
		playsEachPart(open(R.id.button_violin, violin_view.class).get(),
				new int[] {Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE},
				new int[] {R.raw.violin_a, R.raw.violin_b, R.raw.violin_c, R.raw.violin_d});
	}

	@Test
	public void vuvuzela() throws Exception {
		vuvuzela_view screen = open(R.id.button_vuvuzela, vuvuzela_view.class).get();
		playsEachPart(screen, new int[] {Color.BLACK}, new int[] {R.raw.vuvuzela});

		// a finger moving over the horn plays it once per move
		touch(screen, MotionEvent.ACTION_DOWN, find(screen, Color.BLACK));
		// Cleared after the down touch so that only the move's playback is counted.
		sounds(screen).clearPlayed();
		touch(screen, MotionEvent.ACTION_MOVE, find(screen, Color.BLACK));
		assertEquals(1, sounds(screen).getResourcePlaybacks(R.raw.vuvuzela).size());
	}

	@Test
	public void leavingTheGongOrThePanFluteReleasesItsSounds() throws Exception {
		// The release is checked through PlayerBase's private mState, read by reflection, which is
		// expected to be PLAYER_STATE_RELEASED.
		Field state = PlayerBase.class.getDeclaredField("mState");
		state.setAccessible(true);
		// The full pause, stop and destroy sequence runs before the state is read; the soundPool
		// field still yields the pool object afterwards.
		Activity gong = open(R.id.button_gong, gong_view.class).pause().stop().destroy().get();
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, state.getInt(pool(gong)));
		Activity flute = open(R.id.button_pan_flute, pan_flute_view.class).pause().stop().destroy().get();
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, state.getInt(pool(flute)));
	}

	@Test
	public void aFingerDraggedOffThePictureLeavesDrumsAndTrumpetRunning() {
		drums_view drums = open(R.id.button_drums, drums_view.class).get();
		Point cymbal = find(drums, Color.GREEN);
		touch(drums, MotionEvent.ACTION_DOWN, cymbal);
		// A y of -20 is above the layout, off the picture, so the move and the lift both happen
		// outside the cymbal.
		touch(drums, MotionEvent.ACTION_MOVE, cymbal.x, -20);
		touch(drums, MotionEvent.ACTION_UP, cymbal.x, -20);
		// released off the cymbal, it stays pressed
		assertEquals(R.drawable.cymbale_2, backgroundOf(drums, R.id.button1));
		// Ending a touch off the picture must not close the screen.
		assertFalse(drums.isFinishing());

		trumpet_view trumpet = open(R.id.button_trumpet, trumpet_view.class).get();
		Point valve = find(trumpet, Color.RED);
		touch(trumpet, MotionEvent.ACTION_DOWN, valve);
		// Here the finger is lifted off the picture with no move in between, and the valve's image
		// stays pressed.
		touch(trumpet, MotionEvent.ACTION_UP, valve.x, -20);
		assertEquals(R.drawable.trumpet_button2, backgroundOf(trumpet, R.id.button2));
		assertFalse(trumpet.isFinishing());
	}
}
