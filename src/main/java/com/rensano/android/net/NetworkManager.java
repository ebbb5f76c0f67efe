/*
 * Holds one lazily created Apache HttpClient over a thread-safe pooled connection manager, so its
 * send methods can be called from several worker threads at once. Each send method logs its
 * request, executes it and returns the response body stream when the status is the one it expects:
 * 200 for most, 302 for the header variant. Any other status has its body consumed so the pooled
 * connection is released, and any exception is printed and becomes a null result. Callers own a
 * returned stream and must read it to the end or close it to free the connection.
 */
package com.rensano.android.net;

import android.util.Log;

import com.rensano.android.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class NetworkManager {
	public final static int MAX_TOTAL_CONNECTIONS = 50;
	/**
	 * 50 * 200 = 10000 ms to wait for a free pooled connection before the request fails.
	 */
	public final static int WAIT_TIMEOUT = MAX_TOTAL_CONNECTIONS * 200;
	/**
	 * Equal to the total, so requests to a single host may use the whole pool.
	 */
	public final static int MAX_ROUTE_CONNECTIONS = 50;
	public final static int CONNECT_TIMEOUT = 15000;
	public final static int READ_TIMEOUT = 15000;
	
	private HttpClient httpClient;
	private HttpParams params = new BasicHttpParams();
	private ClientConnectionManager connectionManager;
	
	private static NetworkManager instance;
	
	/**
	 * Private so instances come only from getInstance.
	 */
	private NetworkManager() {
		ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);
		ConnManagerParams.setTimeout(params, WAIT_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS));
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		// Connect and read limits of 15000 ms each, later overridden on the client.
		HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
		
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // Plain sockets on port 80 and the default SSL socket factory on 443; no other scheme has
        // a route.
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
 
        connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        
        httpClient = new DefaultHttpClient(connectionManager, params);
        // Set after construction, these lower the connect and read limits to 10000 ms for requests
        // made through this client.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
	}
	
	/**
	 * Synchronized so concurrent first calls build only one client and one pool.
	 */
	public static synchronized NetworkManager getInstance() {
		if(instance == null)
			instance = new NetworkManager();
		return instance;
	}
	
	public InputStream sendGetRequest(String url) {
		InputStream is = null;
		HttpGet httpGet = new HttpGet(url);
		LogUtils.i("httpGet", "url:" + url);
		
		try {
			HttpResponse response = httpClient.execute(httpGet);
			// Only 200 yields a stream; any other status returns null after draining the body.
			if(response.getStatusLine().getStatusCode() == 200)
				is = response.getEntity().getContent();
			else
				response.getEntity().consumeContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return is;
	}
	
	public InputStream sendPostRequest(String url, String content) {
		InputStream is = null;
		HttpPost httpPost = new HttpPost(url);
		LogUtils.i("httpPost", "url:" + url);
		LogUtils.i("httpPost", "content:" + content);
		
		try {
			// The body is the given string encoded in UTF-8.
			StringEntity se = new StringEntity(content, HTTP.UTF_8);
			httpPost.setEntity(se);
			
			HttpResponse response = httpClient.execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200)
				is = response.getEntity().getContent();
			else
				response.getEntity().consumeContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}
	
	public InputStream sendPostRequest(String url, List<NameValuePair> list) {
		InputStream is = null;
		HttpPost httpPost = new HttpPost(url);
		LogUtils.i("httpPost", "url:" + url);
		LogUtils.i("httpPost", "list:" + list);
		
		try {
			// Pairs are sent form-url-encoded in UTF-8, e.g. a value "a b" goes out as a+b.
			UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(list, HTTP.UTF_8);
			httpPost.setEntity(uefEntity);
			
			HttpResponse response = httpClient.execute(httpPost);

			if(response.getStatusLine().getStatusCode() == 200)
				is = response.getEntity().getContent();
			else{
				Log.e("code", "" + response.getStatusLine().getStatusCode());
				Log.e("responseContent", "" + response.getEntity().getContent());
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Exception");
		}
		return is;
	}
	
	public  List<Object> sendPostRequestNeedHeaders(String url, List<NameValuePair> list) {
		InputStream is = null;
		List<Object> headerList = null;
		HttpPost httpPost = new HttpPost(url);
		// Redirects are not followed, so the 302 and its headers reach this method instead of the
		// redirect target.
		httpPost.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, false);
		LogUtils.i("httpPost", "url:" + url);
		LogUtils.i("httpPost", "list:" + list);
		
		httpPost.setHeader("User-Agent", "content");
		
		try {
			UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(list, HTTP.UTF_8);
			httpPost.setEntity(uefEntity);
			
			HttpResponse response = httpClient.execute(httpPost);

			// Only a 302 counts as success here; a 200 is drained and the method returns null.
			if(response.getStatusLine().getStatusCode() == 302){
				is = response.getEntity().getContent();
				
				Map<String, String> headerMap = new HashMap<String, String>();
				Header[] headers = response.getAllHeaders();
				LogUtils.d("NetworkManager", "allHeaders长度: "+headers.length);
				for (Header header2 : headers) {
					String key = header2.getName();
					String value = header2.getValue();
					LogUtils.d("NetworkManager", key+":"+value);
					// Header names are map keys, so for a repeated name only the last value
					// survives, e.g. two Set-Cookie headers keep the second.
					headerMap.put(key, value);
				}

				// Fixed positional layout, index 0 the body stream and index 1 the header map,
				// which sendNeedHeaders reads back by index.
				headerList = new ArrayList<Object>();
				headerList.add(is);
				headerList.add(headerMap);
			}else{
				Log.e("code", "" + response.getStatusLine().getStatusCode());
				Log.e("responseContent", "" + response.getEntity().getContent());
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Exception");
		}
		return headerList;
	}
	
	public InputStream sendPostRequestUploadFile(String url, MultipartEntity me) {
		InputStream is = null;
		HttpPost httpPost = new HttpPost(url);
		LogUtils.i("httpPost", "url:" + url);
		LogUtils.i("httpPost", "me:" + me);
		try {
			// The multipart entity goes out as the caller built it, including its own content
			// type.
			httpPost.setEntity(me);
			
			HttpResponse response = httpClient.execute(httpPost);

			if(response.getStatusLine().getStatusCode() == 200)
				is = response.getEntity().getContent();
			else{
				Log.e("code", "" + response.getStatusLine().getStatusCode());
				Log.e("responseContent", "" + response.getEntity().getContent());
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Exception");
		}
		return is;
	}
}
