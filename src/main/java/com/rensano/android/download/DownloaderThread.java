/*
 * Downloads a URL on its own thread into localPath and reports to a Handler, with what set to
 * DOWNLOAD_DONE or DOWNLOAD_FAILED and obj set to localPath. The body is written to localPath +
 * ".tmp" and renamed into place only after the stream ends.
 */
package com.rensano.android.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程：把 url 的内容存到 localPath（先写临时文件，下完再改名，半截文件不会被当成已下载），
 * 结束后给 handler 发消息：1 成功，0 失败。
 */
public class DownloaderThread extends Thread {
	public static final int DOWNLOAD_FAILED = 0;
	public static final int DOWNLOAD_DONE = 1;

	private final String url;
	private final String localPath;
	private final Handler handler;

	public DownloaderThread(String url, String localPath, Handler handler, Context context) {
		this.url = url;
		this.localPath = localPath;
		this.handler = handler;
	}

	/**
	 * Calling download starts the thread, so a single instance can run only once.
	 */
	public void download() {
		start();
	}

	@Override
	public void run() {
		File target = new File(localPath);
		File temp = new File(localPath + ".tmp");
		boolean done = false;
		try {
			// A localPath without a parent directory makes getParentFile return null. The
			// exception that follows is caught, and the download is reported as failed.
			target.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream. The loop also stops on 0, so a
				// zero-length read ends the copy.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			} finally {
				// The connection is closed whether the copy finishes or throws. The streams are
				// closed before it by try-with-resources.
				connection.disconnect();
			}
			// Success means the rename worked. A false rename is reported as DOWNLOAD_FAILED even
			// though the bytes were written.
			done = temp.renameTo(target);
		} catch (Exception e) {
			// When any step throws, the partial temp file is removed so it cannot be mistaken for
			// a finished download.
			temp.delete();
		}
		// Exactly one message is sent on every path, from this worker thread, and the handler
		// receives it on its own looper.
		handler.sendMessage(handler.obtainMessage(done ? DOWNLOAD_DONE : DOWNLOAD_FAILED, localPath));
	}
}
