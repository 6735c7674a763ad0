/*
 * Drives the launcher as a user would, with the Mic shadow supplying microphone levels. It picks a
 * place before opening each screen, then ticks wind detection and sets a threshold. Next it checks
 * the info dialog and the level gate on the pan flute, and finally reopens the menu to see the
 * saved settings. All steps share one preferences store, so their order matters: the final checks
 * expect the last place picked and the wind settings made midway.
 */
package com.zenrelin.asarafian.musicinstruments;

import static com.zenrelin.asarafian.musicinstruments.Screens.backgroundOf;
import static com.zenrelin.asarafian.musicinstruments.Screens.find;
import static com.zenrelin.asarafian.musicinstruments.Screens.open;
import static com.zenrelin.asarafian.musicinstruments.Screens.sounds;
import static com.zenrelin.asarafian.musicinstruments.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: its buttons open the screens, and the screens follow its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Mic.class)
public class MenuTest {

	private static final int[] BUTTONS = {R.id.button_drums, R.id.button_gong, R.id.button_guitar,
			R.id.button_pan_flute, R.id.button_trumpet, R.id.button_violin, R.id.button_vuvuzela};
	private static final Class<?>[] SCREENS = {drums_view.class, gong_view.class, guitare_view.class,
			pan_flute_view.class, trumpet_view.class, violin_view.class, vuvuzela_view.class};
	/**
	 * Indexed by spinner position; with seven screens the loop picks positions 0, 1, 2, 3, 0, 1,
	 * 2.
	 */
	private static final int[] PLACES = {R.drawable.theater, R.drawable.stadium, R.drawable.beach, R.drawable.meadow};

	@Test
	public void eachButtonOpensItsScreenWithThePlaceAndWindSettings() throws Exception {
		menu_view menu = Robolectric.buildActivity(menu_view.class).setup().get();
		Spinner place = menu.findViewById(R.id.spinner_place);
		for (int i = 0; i < SCREENS.length; i++) {
			place.setSelection(i % PLACES.length);
			// The spinner's selection callback, which saves PLACE, is delivered through the main
			// looper, so the looper is run before the next screen reads the setting.
			shadowOf(Looper.getMainLooper()).idle();
			Activity screen = open(BUTTONS[i], SCREENS[i].asSubclass(Activity.class)).get();
			assertEquals(PLACES[i % PLACES.length], backgroundOf(screen, R.id.RelativeLayout1));
		}
		// With wind detection still off, none of the seven screens showed a dialog.
		assertNull(ShadowDialog.getLatestDialog());

		// with wind detection ticked, the screens that listen for a breath say so first
		((CheckBox) menu.findViewById(R.id.checkBox_wind_detection)).performClick();
		((SeekBar) menu.findViewById(R.id.seekBar_wind_threshold)).setProgress(40);
		// Indices 0, 3, 4 and 6 are the drums, pan flute, trumpet and vuvuzela, the screens
		// expected to show the info dialog.
		for (int i : new int[] {0, 3, 4, 6}) {
			open(BUTTONS[i], SCREENS[i].asSubclass(Activity.class));
			Dialog info = ShadowDialog.getLatestDialog();
			assertTrue(info.isShowing());
			info.findViewById(R.id.dialogButtonOK).performClick();
			assertFalse(info.isShowing());
		}

		// the screen plays only above 1 + the threshold set on the SeekBar
		Activity flute = open(R.id.button_pan_flute, pan_flute_view.class).get();
		sounds(flute).notifyResourceLoaded(R.raw.pan_flute_a, true);
		// 41 percent gives raw level 13434, which SoundMeter reads back as about 40.999, not above
		// 41. Below, 41.01 gives 13437, about 41.008, which is above 41.
		Mic.at(41);
		touch(flute, MotionEvent.ACTION_DOWN, find(flute, Color.BLACK));
		assertFalse(sounds(flute).wasResourcePlayed(R.raw.pan_flute_a));
		Mic.at(41.01);
		touch(flute, MotionEvent.ACTION_DOWN, find(flute, Color.BLACK));
		assertTrue(sounds(flute).wasResourcePlayed(R.raw.pan_flute_a));

		// the menu shows the saved settings when it opens again
		menu_view again = Robolectric.buildActivity(menu_view.class).setup().get();
		// The loop's last pick was 6 % 4 = 2. The threshold 40 was saved by setProgress alone,
		// with no drag.
		assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_place)).getSelectedItemPosition());
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox_wind_detection)).isChecked());
		assertEquals(40, ((SeekBar) again.findViewById(R.id.seekBar_wind_threshold)).getProgress());
	}
}
