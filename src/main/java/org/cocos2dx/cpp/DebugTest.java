/*
 * Fetches a text body from a debug endpoint with one blocking HTTP GET, returning the body on
 * status 200 and an empty string when the network check fails, another status arrives or an I/O
 * error occurs. The debugtest.url system property, when set, replaces SERVERSURL.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class DebugTest {
	public static final String SERVERSURL = "http://192.168.1.89/DebugTest/test/index.php?api=debugTest";
	public static String httpSubmit() {
		if (!IAPUtil.isNetworkAvailable()) {
			Log.e("httpSubmit", "isNetworkAvailable");
			return "";
		}
		String strResult = "";
		String httpUrl = System.getProperty("debugtest.url", SERVERSURL);
		HttpGet httpRequest = new HttpGet(httpUrl);		
		httpRequest.addHeader("charset", HTTP.UTF_8);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e("HttpResponse", "HttpResponse");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path, including after exceptions, so
			// each call releases its own client.
			httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}
}
