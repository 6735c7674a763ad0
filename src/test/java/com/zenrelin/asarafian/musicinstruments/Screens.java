package com.zenrelin.asarafian.musicinstruments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Test helper: opens a screen from the launcher, finds a part on the screen's hotspot map and
 * touches the screen there as a finger would, through the screen's own layout.
 */
final class Screens {

	/** Opens the launcher, clicks the button, and starts the screen it asks for. */
	static <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
		menu_view menu = Robolectric.buildActivity(menu_view.class).setup().get();
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}

	/** The middle one of the map's pixels in this colour. */
	static Point find(Activity screen, int colour) {
		View map = screen.findViewById(R.id.image_areas);
		map.setDrawingCacheEnabled(true);
		Bitmap pixels = Bitmap.createBitmap(map.getDrawingCache());
		map.setDrawingCacheEnabled(false);
		int count = 0, seen = 0;
		for (int y = 0; y < pixels.getHeight(); y++)
			for (int x = 0; x < pixels.getWidth(); x++)
				if (pixels.getPixel(x, y) == colour) count++;
		for (int y = 0; y < pixels.getHeight(); y++)
			for (int x = 0; x < pixels.getWidth(); x++)
				if (pixels.getPixel(x, y) == colour && seen++ == count / 2) return new Point(x, y);
		throw new AssertionError("no part in colour " + Integer.toHexString(colour));
	}

	static void touch(Activity screen, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		screen.findViewById(R.id.RelativeLayout1).dispatchTouchEvent(event);
	}

	static void touch(Activity screen, int action, Point at) {
		touch(screen, action, at.x, at.y);
	}

	static SoundPool pool(Activity screen) throws Exception {
		Field pool = screen.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(screen);
	}

	static ShadowSoundPool sounds(Activity screen) throws Exception {
		return shadowOf(pool(screen));
	}

	static int backgroundOf(Activity screen, int viewId) {
		return shadowOf(screen.findViewById(viewId).getBackground()).getCreatedFromResId();
	}
}
