package com.android.frame.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts zip archives into a folder.
 */
public class VLZipUtils {

	/**
	 * Extracts every entry under dir, keeping the archive's paths.
	 */
	public static void unzip(String zipPath, String dir) throws IOException {
		unzip(zipPath, dir, null);
	}

	public static void unzip2(String zipPath, String dir) throws IOException {
		unzip(zipPath, dir);
	}

	/**
	 * Extracts the files of the archive into dir, each renamed to name plus its own extension, e.g.
	 * "song.mp3" and "song.lrc" with name 42 become "42.mp3" and "42.lrc".
	 */
	public static void unzip(String zipPath, String dir, long name) throws IOException {
		unzip(zipPath, dir, String.valueOf(name));
	}

	private static void unzip(String zipPath, String dir, String name) throws IOException {
		File root = new File(dir);
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				String entryName = entry.getName();
				if (name != null) {
					if (entry.isDirectory()) {
						continue;
					}
					String fileName = new File(entryName).getName();
					int dot = fileName.lastIndexOf('.');
					entryName = name + (dot >= 0 ? fileName.substring(dot) : "");
				}
				File target = new File(root, entryName);
				String rootPath = root.getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
					throw new IOException("Entry lies outside the target folder: " + entryName);
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					VLFileUtils.copy(new NonClosingStream(zip), target);
				}
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * Lets copy close its stream without closing the archive.
	 */
	private static class NonClosingStream extends FilterInputStream {
		NonClosingStream(ZipInputStream in) {
			super(in);
		}

		@Override
		public void close() {
		}
	}
}
