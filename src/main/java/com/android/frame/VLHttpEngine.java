/*
 * Sends HTTP GET and POST requests through one shared AsyncHttpClient and keeps response bodies in
 * a disk cache under the application's storage path, one file per MD5 of the URL. doRequest can
 * return a cached copy at once and still start a network request. Network results reach the
 * caller's VLAsyncHandler later, on the main looper. cacheFiles is filled from the cache directory
 * at startup, and its values serve as per-key lock objects for saveCache and loadCache. URLs that
 * VLTextUtils.isAnnReport matches use a separate handler that only logs success and, after a
 * failure, schedules a resend for some status codes.
 */
package com.android.frame;

import android.os.Looper;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLAppInfo;
import com.android.frame.utils.VLFileUtils;
import com.android.frame.utils.VLTextUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class VLHttpEngine {

	private static final String TAG = VLHttpEngine.class.getSimpleName();

	/**
	 * Shared by every request from this engine; its scheme registry comes from
	 * createSchemeRegistry.
	 */
	private AsyncHttpClient client;

	public VLHttpEngine() {
		client = new AsyncHttpClient(createSchemeRegistry());

		cacheFiles = new HashMap<String, String>();
		 cacheDir = VLApplication.getInstance().getStoragePath()+ "/HttpCacheStore";
		File cacheDirectory= new File(cacheDir);
		cacheDirectory.mkdirs();
		File[] files = cacheDirectory.listFiles();
		// listFiles returns null when the directory cannot be listed, so an empty array stands in
		// and the index starts empty.
		for (File cacheFile : files != null ? files : new File[0]) {
			if (!cacheFile.isDirectory()) {
				// Each name maps to itself, and later code synchronizes on that value as the lock
				// for the file.
				cacheFiles.put(cacheFile.getName(), cacheFile.getName());
			}
		}

		configureClient(client);
	}

	/**
	 * The holder class is initialized only on the first getInstance call, so the engine and its
	 * cache scan are built once, on first use.
	 */
	private static class LazyHolder {
		private static final VLHttpEngine instance = new VLHttpEngine();
	}

	public static synchronized VLHttpEngine getInstance() {
		return LazyHolder.instance;
	}

	/**
	 * Hook for subclasses, run last in the constructor after the client and cache index exist.
	 */
	protected void configureClient(AsyncHttpClient client) {
		client.setUserAgent(VLAppInfo.getUserAgent());
	}

	/* 缓存机制 */

	private String cacheDir;

	/**
	 * Keys are cache file names (MD5 of a URL), and each value is the same string, used as that
	 * file's monitor; the map itself is locked while it is read or changed.
	 */
	private HashMap<String, String> cacheFiles;

	public byte[] request(String url, boolean needCache, boolean cachedFirst, boolean random, VLAsyncHandler<byte[]> handler) {
		return doRequest(false, url, null, needCache, cachedFirst, random, handler);
	}

	/**
	 * Returns cached bytes only when cachedFirst is set and loadCache finds a file, otherwise
	 * null. With cachedFirst true and a hit, random false returns the data and sends nothing,
	 * while random true returns it and also refetches. With cachedFirst false, the result is
	 * always null and a request is always sent.
	 */
	public byte[] doRequest(boolean isPost, String url, RequestParams params, 
			boolean needCache, boolean cachedFirst, boolean random, 
			VLAsyncHandler<byte[]> handler) {
		byte[] data = null;
		// The key comes from the URL alone, so POSTs to one URL with different params share a
		// cache file.
		String key = VLTextUtils.stringMd5(url);
		String cacheKey = key;
		if (cachedFirst) {
			data = loadCache(cacheKey);
		}

		if (data == null || random) {
			// A POST with null params falls through to a GET.
			if (isPost && (params != null)){

				if (VLTextUtils.isAnnReport(url)) {
					// Report URLs get the retrying handler, which never calls the caller's
					// handler.
					client.post(url, params, new AsyncHttpResponseHandlerAnn(url, params, isPost, true));
				} else {
					client.post(url, params, new MAsyncHttpResponseHandler(url, needCache, handler));
				}
			} else {

				if (VLTextUtils.isAnnReport(url)) {
					client.get(url, new AsyncHttpResponseHandlerAnn(url, null, false, true));
				} else {
					client.get(url, new MAsyncHttpResponseHandler(url, needCache, handler));
				}

			}
		}
		return data;
	}

	protected final void onRequestError(String url, Throwable error) {

	}

	/**
	 * Cache files live flat in cacheDir, named by key.
	 */
	public String cachePath(String cacheKey) {
		return cacheDir + "/" + cacheKey;
	}

	/**
	 * 给URL追加参数
	 */
	public static final void appendParam(StringBuffer url, String name, String value) {
		appendParam(url, name, value, true);
	}

	public static final void appendParam(StringBuffer url, String name, String value, boolean encode) {
		if (url.indexOf("?") >= 0) {
			url.append('&');
		} else {
			url.append('?');
		}
		url.append(VLTextUtils.stringUrlEncode(name, "UTF-8"));
		url.append('=');
		url.append(encode ? VLTextUtils.stringUrlEncode(value, "UTF-8") : value);
	}

	/**
	 * Alias of appendParam.
	 */
	public static final void urlAddParam(StringBuffer url, String name, String value) {
		appendParam(url, name, value);
	}

	public static final void urlAddParam(StringBuffer url, String name, String value, boolean encode) {
		appendParam(url, name, value, encode);
	}

	/**
	 * A GET in the older version's form: saveToCache keeps the answer, useCache returns a kept
	 * one at once, queryRemote asks the server even then.
	 */
	public byte[] httpGet(String url, boolean saveToCache, boolean useCache, boolean queryRemote, VLAsyncHandler<byte[]> handler) {
		// saveToCache maps to needCache, useCache to cachedFirst and queryRemote to random. The
		// return value follows doRequest's rule.
		return doRequest(false, url, null, saveToCache, useCache, queryRemote, handler);
	}

	public void httpPost(String url, RequestParams params, VLAsyncHandler<byte[]> handler) {
		// POSTs never read or write the cache, and any reply arrives only through the handler.
		doRequest(true, url, params, false, false, false, handler);
	}

	public void httpPostSecurity(String url, RequestParams params, VLAsyncHandler<byte[]> handler) {
		// Same request as httpPost, with no added behaviour.
		httpPost(url, params, handler);
	}

	private SchemeRegistry createSchemeRegistry() {
		try {

			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
			HttpConnectionParams.setSoTimeout(params, 60 * 1000);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			// http goes to port 80 with plain sockets, and https to 443 with the default SSL
			// socket factory.
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			return registry;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Under the map's monitor, finds the key's lock string or registers the key, so the file
	 * counts as cached from then on. It then writes while holding that lock, so a loadCache of the
	 * same key waits for the write.
	 */
	private void saveCache(String cacheKey, byte[] data) {
		String lock;
		synchronized (cacheFiles) {
			lock = cacheFiles.get(cacheKey);
			if (lock == null) {
				lock = cacheKey;
				cacheFiles.put(cacheKey, cacheKey);
			}
		}
		synchronized (lock) {
			VLFileUtils.fileWrite(cachePath(cacheKey), data);
		}
	}

	/**
	 * Yields null when the key was neither found at startup nor saved since, or when the read
	 * throws.
	 */
	private byte[] loadCache(String cacheKey) {
		byte[] data = null;
		try {
			String lock;
			synchronized (cacheFiles) {
				lock = cacheFiles.get(cacheKey);
			}
			if (lock != null) {
				synchronized (lock) {
					data = VLFileUtils.fileRead(cachePath(cacheKey));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Handler for ordinary requests: caches a 200 body if asked and forwards the result to the
	 * caller's handler.
	 */
	private class MAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

		private String url;

		private boolean needCache;

		private VLAsyncHandler<byte[]> handler;

		public MAsyncHttpResponseHandler(String url, boolean needCache, VLAsyncHandler<byte[]> handler) {
			// As in AsyncHttpResponseHandlerAnn: a request made from a thread without a Looper
			// would otherwise be refused as synchronous.
			super(Looper.getMainLooper());
			this.url = url;
			this.needCache = needCache;
			this.handler = handler;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] bs, Throwable error) {
			// Logs the failure and passes the body as UTF-8 text with the status code to the
			// caller as a failed result.
			VLDebug.logD(TAG, "HTTP_Failed:" + url, "statusCode=" + statusCode, "content="
					+ VLTextUtils.bytesToString(bs, "UTF-8"));

			if (handler != null) {
				handler.handleResult(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, VLTextUtils.bytesToString(bs, "UTF-8"), statusCode);
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bs) {
			// Only status 200 with a body counts as success; a 204 or 201, for example, goes to
			// onFailure with a null Throwable.
			if (statusCode == 200 && bs != null) {
				VLDebug.logD(TAG, "HTTPG_SUCCESS:" + url, "statusCode=" + statusCode, "content="
						+ VLTextUtils.bytesToString(bs, "UTF-8"));
			} else {
				onFailure(statusCode, headers, bs,null);
				return;
			}

			if (statusCode == 200 && bs != null) {

				// Same key as doRequest computes, so a later cachedFirst call for this URL finds
				// the file.
				String cacheKey = VLTextUtils.stringMd5(url);
				if (needCache) {

					String lock;
					synchronized (cacheFiles) {
						lock = cacheFiles.get(cacheKey);
						if (lock == null) {
							lock = cacheKey;
							cacheFiles.put(cacheKey, cacheKey);
						}
					}
					// saveCache takes this same lock again, which Java monitors allow on one
					// thread.
					synchronized (lock) {
						saveCache(cacheKey, bs);
					}
				}

				// The caller hears of success only after the cache write finishes.
				if (handler != null) {
					handler.handleSuccess(bs);
				}
			} else {
				onFailure(statusCode, headers, bs, null);
			}
		}

	}

	/**
	 * Handler for report URLs; it has no caller callback and may resend the request after a
	 * failure.
	 */
	private class AsyncHttpResponseHandlerAnn extends AsyncHttpResponseHandler {

		private String url;

		private RequestParams params;

		private boolean isPost;

		private boolean retryOnFail;

		public AsyncHttpResponseHandlerAnn(String url, RequestParams params, boolean isPost, boolean retryOnFail) {
			super(Looper.getMainLooper());
			this.url = url;
			this.params = params;
			this.isPost = isPost;
			this.retryOnFail = retryOnFail;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bs) {
			VLDebug.logD(TAG, "HTTPG_SUCCESS:" + url, "statusCode=" + statusCode, "content="
					+ VLTextUtils.bytesToString(bs, "UTF-8"));
		}

		@Override
		public void onFailure(final int statusCode, Header[] headers, byte[] bs, final Throwable error) {
			VLDebug.logD(TAG, "HTTP_Failed:" + url, "statusCode=" + statusCode, "content="
					+ VLTextUtils.bytesToString(bs, "UTF-8"));

				// Every failure schedules the follow-up block on VLScheduler, and the block
				// chooses by status code.
				VLScheduler.instance.schedule(2000, 4, new VLBlock() {

					@Override
					protected void process(boolean cancelled) {

						// For status 0, onRequestError is called, and home URLs have their URL
						// bytes stored in the cache under the key "home_first".
						if (statusCode == 0) {
							onRequestError("http", error);

							if(url.contains("&dt=home_first") || url.contains("&dt=home")){
								saveCache("home_first", url.getBytes());
							}

						} else if ((statusCode >= 500 && statusCode <= 502) || statusCode == 403) {

							// Home URLs are resent with retryOnFail true, so each 500–502 or 403
							// failure schedules another attempt. Other URLs get one resend: a
							// first 502 with retryOnFail true resends with false, and a second 502
							// stops.
							if(url.contains("&dt=home_first") || url.contains("&dt=home")){
								if (isPost) {
									client.post(url, params, new AsyncHttpResponseHandlerAnn(url, params, isPost, true));
								} else {
									client.get(url, new AsyncHttpResponseHandlerAnn(url, params, false, true));
								}
							}
							else{
								if (retryOnFail) {
									if (isPost) {
										client.post(url, params, new AsyncHttpResponseHandlerAnn(url, params, isPost, false));
									} else {
										client.get(url, new AsyncHttpResponseHandlerAnn(url, params, false, false));
									}
								}
							}

						}
					}
				});

		}
	}

}
