package com.android.frame.utils;

import com.android.frame.VLApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes, and copying of bundled assets to storage.
 */
public class VLFileUtils {

	public static boolean fileExisted(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * The file's bytes, or null when it cannot be read.
	 */
	public static byte[] fileRead(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Replaces the file's content, creating its folders; false when it cannot be written.
	 */
	public static boolean fileWrite(String path, byte[] data) {
		try {
			copy(new ByteArrayInputStream(data), new File(path));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies the asset to dir/fileName; false when the asset is missing or the copy fails.
	 */
	public static boolean copyAssets2SDCard(String assetName, String dir, String fileName) {
		try {
			copy(VLApplication.getInstance().getAssets().open(assetName), new File(dir, fileName));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the stream into the file and closes the stream.
	 */
	static void copy(InputStream in, File file) throws IOException {
		try {
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}
}
