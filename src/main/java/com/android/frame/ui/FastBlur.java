package com.android.frame.ui;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap cheaply: it is scaled down, box-blurred and returned at the small size, which
 * views stretch back as a background.
 */
public class FastBlur {

	/**
	 * One eighth of the size, radius 8.
	 */
	public static Bitmap blurScaled(Bitmap source) {
		return blurScaled(source, 8, 8);
	}

	/**
	 * Scales the source down by scale (at least 1) and blurs it with the radius in pixels of the
	 * small bitmap. The source is left as it is.
	 */
	public static Bitmap blurScaled(Bitmap source, int scale, int radius) {
		scale = Math.max(1, scale);
		int width = Math.max(1, source.getWidth() / scale);
		int height = Math.max(1, source.getHeight() / scale);
		Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] temp = new int[pixels.length];
		boxBlur(pixels, temp, width, height, radius, 1, width);
		boxBlur(temp, pixels, height, width, radius, width, 1);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Averages each channel over 2 * radius + 1 neighbours along one direction: lines of length
	 * count, step apart inside a line, lineStep apart between lines. Edges repeat the end pixel.
	 */
	private static void boxBlur(int[] in, int[] out, int count, int lines, int radius, int step, int lineStep) {
		int window = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			long a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[start + clamp(i, count) * step];
				a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
			}
			for (int i = 0; i < count; i++) {
				out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
				int leaving = in[start + clamp(i - radius, count) * step];
				int entering = in[start + clamp(i + radius + 1, count) * step];
				a += (entering >>> 24) - (leaving >>> 24);
				r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
				g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
				b += (entering & 0xff) - (leaving & 0xff);
			}
		}
	}

	private static int clamp(int i, int count) {
		return i < 0 ? 0 : (i >= count ? count - 1 : i);
	}
}
