/*
 * Checks the tracking pixel: a 1x1 fully transparent image, first as built in memory and then as
 * read back on a second call.
 */
package com.jx.blackface.tools.blackTrack.utils;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageUtilsTest {

	@Test
	public void givesATransparentPixelFirstMadeThenReadBack() throws Exception {
		BufferedImage made = ImageUtils.getTrackLogEmptyImage();
		BufferedImage readBack = ImageUtils.getTrackLogEmptyImage();
		for (BufferedImage image : new BufferedImage[] { made, readBack }) {
			assertEquals(1, image.getWidth());
			assertEquals(1, image.getHeight());
			// The top byte of the ARGB value is alpha, and 0 means fully transparent.
			assertEquals(0, image.getRGB(0, 0) >>> 24);
		}
		assertEquals(BufferedImage.TYPE_INT_ARGB, made.getType());
		assertEquals(true, readBack.getColorModel().hasAlpha());
	}

}
