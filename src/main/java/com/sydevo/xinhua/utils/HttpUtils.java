/*
 * Both request methods end in read. read sets the timeouts, rejects any status but 200 with an
 * IOException that names the status, and disconnects on every path. encode prepares values for the
 * query strings and form bodies.
 */
package com.sydevo.xinhua.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP calls: the reply's body as UTF-8 text; any status but 200 throws.
 */
public class HttpUtils
{
	private static final int TIMEOUT = 15000;

	/**
	 * GET of url, with params (a query string such as "a=1&b=2", or "") appended.
	 */
	public static String sendPlantGet(String url, String params) throws IOException
	{
		if (params != null && params.length() > 0)
			url += (url.contains("?") ? "&" : "?") + params;
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	/**
	 * POST of params as a form body.
	 */
	public static String sendPost(String url, String params) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(params.getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	public static String encode(String strValue)
	{
		try
		{
			// Every Java platform must support UTF-8, so the wrapping exception is not expected to
			// occur.
			return URLEncoder.encode(strValue, "UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String read(HttpURLConnection conn) throws IOException
	{
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try
		{
			// For a GET, this call is what sends the request, so the timeouts set just above cover
			// it.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; )
				buf.write(b, 0, n);
			in.close();
			// The body is decoded as UTF-8 whatever charset the server names.
			return buf.toString("UTF-8");
		}
		finally
		{
			conn.disconnect();
		}
	}
}
