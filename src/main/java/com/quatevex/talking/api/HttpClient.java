package com.quatevex.talking.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls for the Api classes; callers run them off the UI thread. post returns the
 * response body, or "-1" on any failure; upload returns the body, or "" on any failure.
 */
public class HttpClient {

	/** Every server address the app names is served from this base (setting "talking.server"). */
	public static String map(String url) {
		String base = System.getProperty("talking.server", "http://127.0.0.1:8080");
		return url == null ? null : url.replaceFirst("^http://(203\\.0\\.113\\.(10|1|2)(:\\d+)?|www\\.app-download\\.example)", base);
	}

	public String post(String url, String json) {
		try {
			return send(url, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}
	}

	public String upload(String url, File file) {
		try (InputStream in = new FileInputStream(file)) {
			return send(url, "application/octet-stream", readAll(in));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private String send(String url, String contentType, byte[] data) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(map(url)).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(data);
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(readAll(in), StandardCharsets.UTF_8);
			}
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}
