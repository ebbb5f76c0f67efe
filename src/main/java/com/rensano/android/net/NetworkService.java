/*
 * Runs HTTP requests on a thread pool and reports each outcome to a caller-supplied Handler as a
 * Message whose Bundle holds "result": the response text, or "fail" when no stream came back or
 * reading it threw. The public methods wrap their arguments in Runnable tasks and submit them to a
 * fixed pool of five threads. Each task calls back into one worker method that chooses GET or POST
 * through NetworkManager, reads the stream with StreamUtils and sends the message. The header
 * variant also copies the 302 response headers into the same Bundle.
 */
package com.rensano.android.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rensano.android.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;

public class NetworkService {
	private ExecutorService cachedThreadPool;
	private ExecutorService fixedThreadPool;
	
	/**
	 * Synchronized lazy creation makes each pool once even under concurrent first calls; the fixed
	 * pool runs at most five requests at a time and queues the rest.
	 */
	private synchronized ExecutorService getThreadPool(boolean isCached) {
		if(isCached) {
			if(cachedThreadPool == null)
				cachedThreadPool = Executors.newCachedThreadPool();
			return cachedThreadPool;
		} else {
			if(fixedThreadPool == null)
				fixedThreadPool = Executors.newFixedThreadPool(5);
			return fixedThreadPool;
		}
	}
	
	private void sendRequest(Handler handler, String url, String content) {
		InputStream is = null;
		// TextUtils.isEmpty treats null and "" alike, so either sends a GET, and anything else is
		// sent as a POST body.
		if(TextUtils.isEmpty(content))
			is = NetworkManager.getInstance().sendGetRequest(url);
		else
			is = NetworkManager.getInstance().sendPostRequest(url, content);
		
		// sendMessage delivers to the handler's own looper thread, so the result is handled there
		// rather than on this pool thread.
		Message msg = new Message();
		Bundle data = new Bundle();
		try {
			if(is == null) {
				data.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(is);
				data.putString("result", result);
			}
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			data.putString("result", "fail");
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
	
	private void sendRequestWithParams(Handler handler, String url, List<NameValuePair> list) {
		InputStream is = null;
		// A null or empty parameter list sends a GET; one or more pairs send a form POST.
		if(list == null || list.size() <= 0)
			is = NetworkManager.getInstance().sendGetRequest(url);
		else
			is = NetworkManager.getInstance().sendPostRequest(url, list);
		
		Message msg = new Message();
		Bundle data = new Bundle();
		try {
			if(is == null) {
				data.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(is);
				data.putString("result", result);
			}
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (IOException e) {
			data.putString("result", "fail");
			msg.setData(data);
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
	private void sendUploadRequest(Handler handler, String url, MultipartEntity me) {
		InputStream is = null;
		is = NetworkManager.getInstance().sendPostRequestUploadFile(url, me);
		
		Message msg = new Message();
		Bundle data = new Bundle();
		try {
			if(is == null) {
				data.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(is);
				data.putString("result", result);
			}
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			data.putString("result", "fail");
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
	
	public void sendAsyncRequest(Handler handler, String url, String content) {
		// Returns at once; the request runs on the fixed pool and the handler hears about it
		// later.
		ExecutorService threadPool = getThreadPool(false);
		threadPool.submit(new SendRequestTask(this, handler, url, content));
	}
	
	public void sendAsyncRequest(Handler handler, String url, List<NameValuePair> list) {
		ExecutorService threadPool = getThreadPool(false);
		threadPool.submit(new SendParamsRequestTask(this, handler, url, list));
	}
	
	public void sendAsyncRequestNeedHeaders(Handler handler, String url, List<NameValuePair> list) {
		ExecutorService threadPool = getThreadPool(false);
		threadPool.submit(new SendHeadersRequestTask(this, handler, url, list));
	}

	@SuppressWarnings("unchecked")
	protected void sendNeedHeaders(Handler handler, String url, List<NameValuePair> list){
		InputStream is = null;
		Map<String, String> headerMap = null;
		Message msg = new Message();
		Bundle data = new Bundle();
		// without parameters the fail result is sent below
		if(list != null && list.size() > 0){
			// Only a 302 produces the list, so headerMap is set exactly when is is non-null.
			List<Object> headerList = NetworkManager.getInstance().sendPostRequestNeedHeaders(url, list);
			if(headerList != null) {
				is = (InputStream) headerList.get(0);
				headerMap = (Map<String, String>) headerList.get(1);
			}
		}
		
		try {
			if(is == null) {
				data.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(is);
				// Each response header becomes a Bundle string under its own name, next to the
				// body.
				for (Map.Entry<String, String> headerEntry : headerMap.entrySet()) {
					data.putString(headerEntry.getKey(), headerEntry.getValue());
				}
				// Written after the headers, so a response header named "result" cannot replace
				// the body text.
				data.putString("result", result);
			}
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (IOException e) {
			data.putString("result", "fail");
			msg.setData(data);
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
	public void uploadFileOrPic(Handler handler, String url, MultipartEntity me) {
		ExecutorService threadPool = getThreadPool(false);
		threadPool.submit(new UploadFileTask(this, handler, url, me));
	}

	/** Runs sendRequest on a pool thread. */
	static class SendRequestTask implements Runnable {
		private final NetworkService service;
		private final Handler handler;
		private final String url;
		private final String content;

		SendRequestTask(NetworkService service, Handler handler, String url, String content) {
			this.service = service;
			this.handler = handler;
			this.url = url;
			this.content = content;
		}

		@Override
		public void run() {
			service.sendRequest(handler, url, content);
		}
	}

	/** Runs sendRequestWithParams on a pool thread. */
	static class SendParamsRequestTask implements Runnable {
		/**
		 * Package-private rather than private so SendHeadersRequestTask can read them in its own
		 * run.
		 */
		final NetworkService service;
		final Handler handler;
		final String url;
		final List<NameValuePair> list;

		SendParamsRequestTask(NetworkService service, Handler handler, String url, List<NameValuePair> list) {
			this.service = service;
			this.handler = handler;
			this.url = url;
			this.list = list;
		}

		@Override
		public void run() {
			service.sendRequestWithParams(handler, url, list);
		}
	}

	/** Runs sendNeedHeaders on a pool thread. */
	static class SendHeadersRequestTask extends SendParamsRequestTask {
		SendHeadersRequestTask(NetworkService service, Handler handler, String url, List<NameValuePair> list) {
			super(service, handler, url, list);
		}

		@Override
		public void run() {
			// Reuses the parent's fields; only the worker method it calls differs.
			service.sendNeedHeaders(handler, url, list);
		}
	}

	/** Runs sendUploadRequest on a pool thread. */
	static class UploadFileTask implements Runnable {
		private final NetworkService service;
		private final Handler handler;
		private final String url;
		private final MultipartEntity entity;

		UploadFileTask(NetworkService service, Handler handler, String url, MultipartEntity entity) {
			this.service = service;
			this.handler = handler;
			this.url = url;
			this.entity = entity;
		}

		@Override
		public void run() {
			service.sendUploadRequest(handler, url, entity);
		}
	}
}
