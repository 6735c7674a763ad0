/*
 * Checks closeMatch at its edges: a difference equal to the tolerance still matches, one more on
 * any single channel does not, and alpha is left out.
 */
package com.zenrelin.asarafian.musicinstruments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorToolTest {

	@Test
	public void eachChannelMayDifferByTheToleranceAndAlphaIsIgnored() {
		ColorTool ct = new ColorTool();
		assertTrue(ct.closeMatch(Color.rgb(100, 100, 100), Color.rgb(125, 75, 125), 25));
		assertFalse(ct.closeMatch(Color.rgb(100, 100, 100), Color.rgb(126, 100, 100), 25));
		assertFalse(ct.closeMatch(Color.rgb(100, 100, 100), Color.rgb(100, 74, 100), 25));
		assertFalse(ct.closeMatch(Color.rgb(100, 100, 100), Color.rgb(100, 100, 126), 25));
		// Color.BLACK is opaque and 0 is fully transparent, yet both have red, green and blue of
		// 0, so they match.
		assertTrue(ct.closeMatch(Color.BLACK, 0, 25));
	}
}
