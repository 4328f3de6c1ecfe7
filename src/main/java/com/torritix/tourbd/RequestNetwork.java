/*
 * Sends one HTTP request per call on a new thread and answers a listener on the activity's UI
 * thread. startRequestNetwork encodes the params held at that moment, so setParams must come
 * first, and later changes to the map miss a request already started. Every status code ends in
 * onResponse; only a thrown exception, such as a refused connection or a timeout, ends in
 * onErrorResponse.
 */
package com.torritix.tourbd;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestNetwork {
	
	private final Activity activity;
	private HashMap<String, Object> params = new HashMap<>();
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	/** Request type 0, the one these screens use: the params are sent as form fields. */
	public void setParams(HashMap<String, Object> _params, int _requestType) {
		// The caller's map itself is kept, not a copy.
		params = _params;
	}
	
	/** Sends the request off the UI thread and answers the listener on the UI thread. */
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		// Built now: the callers clear their params map as soon as this returns.
		final StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, Object> _entry : params.entrySet()) {
				// Pairs follow HashMap order; URLEncoder turns a space into +, so {"name": "a b"}
				// gives name=a+b.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(_entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(_entry.getValue()), "UTF-8"));
			}
		}
		catch (Exception _e) {
			throw new RuntimeException(_e);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
					connection.setRequestMethod(_method);
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(25000);
					// Only POST sends the form; other methods send no body.
					if (_method.equals("POST")) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(form.toString().getBytes("UTF-8"));
						}
					}
					// A status of 400 or more reads the error stream instead, so a 404 still
					// reaches onResponse with its body.
					InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
					final ByteArrayOutputStream body = new ByteArrayOutputStream();
					// With no body the error stream can be null, and the response is then an empty
					// string.
					if (in != null) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> _header : connection.getHeaderFields().entrySet()) {
						// The status line sits under a null key; it is skipped.
						if (_header.getKey() != null) {
							headers.put(_header.getKey(), String.join(", ", _header.getValue()));
						}
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, new String(body.toByteArray(), StandardCharsets.UTF_8), headers);
						}
					});
				}
				catch (final Exception _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null message is passed on as the text null.
							_listener.onErrorResponse(_tag, String.valueOf(_e.getMessage()));
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
}
