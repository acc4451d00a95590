/*
 * Produces a 1x1 fully transparent ARGB image: the first call builds it, encodes it as PNG into a
 * static byte cache and returns it; later calls decode a fresh image from those bytes.
 */
package com.jx.blackface.tools.blackTrack.utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class ImageUtils {

	/**
	 * 这张图片用于对log日志打点
	 */
	private static byte[] img = null;

	public static BufferedImage getTrackLogEmptyImage() throws Exception {
		BufferedImage bufImg = null;
		try {
			if (img == null || img.length == 0) {
				int width = 1; // the image width
				int height = 1; // the image height
				bufImg = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_ARGB);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(bufImg, "png", out);
				img = out.toByteArray();
				return bufImg;
			}

			ByteArrayInputStream in = new ByteArrayInputStream(img);
			bufImg = ImageIO.read(in);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bufImg;

	}

}
