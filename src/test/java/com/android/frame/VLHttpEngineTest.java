/*
 * Runs VLHttpEngine requests against a local HttpServer that echoes the method, raw query and
 * body, and answers 404 on /missing. Result is a VLAsyncHandler that turns the outcome into text;
 * its await idles the main looper until text is set, for up to ten seconds. The test checks a GET,
 * a POST with form parameters, a GET started from a thread without a Looper, and that a 404
 * arrives as a failure with the status as its code.
 */
package com.android.frame;

import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLHttpEngineTest {

	private HttpServer server;

	private String base;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which is then read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with the method, the query and the body it received; /missing answers 404.
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				byte[] body = (exchange.getRequestMethod() + " " + query + " " + read(exchange.getRequestBody())).getBytes("UTF-8");
				// The length is the byte count, so the UTF-8 body is sent in full.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// Stopped with no delay after each test so that every test starts a fresh server.
		server.stop(0);
	}

	@Test
	public void getAndPostDeliverTheAnswerAndAnErrorStatusFails() throws Exception {
		Result get = new Result();
		VLHttpEngine.getInstance().request(base + "/list?page=2", false, false, false, get);
		// The trailing space is the empty body of a GET.
		assertEquals("true GET page=2 ", get.await());

		Result post = new Result();
		RequestParams params = new RequestParams();
		params.put("name", "小明");
		VLHttpEngine.getInstance().doRequest(true, base + "/user", params, false, false, false, post);
		// The query is null because the URL has none; the form body arrives URL-encoded as UTF-8.
		assertEquals("true POST null name=%E5%B0%8F%E6%98%8E", post.await());

		// Models chain requests from background handlers, on threads without a Looper.
		final Result fromWorker = new Result();
		Thread worker = new Thread() {
			@Override
			public void run() {
				VLHttpEngine.getInstance().request(base + "/list?page=3", false, false, false, fromWorker);
			}
		};
		worker.start();
		worker.join();
		assertEquals("true GET page=3 ", fromWorker.await());

		Result missing = new Result();
		VLHttpEngine.getInstance().request(base + "/missing", false, false, false, missing);
		// The status becomes the error code and the echoed body becomes the message.
		assertEquals("false 404 GET null ", missing.await());
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// Reads in 1 KB chunks until read returns no bytes.
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		return out.toString("UTF-8");
	}

	private static class Result extends VLAsyncHandler<byte[]> {
		String text;

		Result() {
			super(null, 0);
		}

		@Override
		protected void onResult(boolean success) {
			// new String without a charset decodes with the platform default.
			text = success ? "true " + new String(getResult()) : "false " + getErrorCode() + " " + getErrorMessage();
		}

		String await() throws InterruptedException {
			long deadline = System.currentTimeMillis() + 10000;
			while (text == null && System.currentTimeMillis() < deadline) {
				// Sleeps before each idle so the network thread has time to post its result.
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return text;
		}
	}
}
