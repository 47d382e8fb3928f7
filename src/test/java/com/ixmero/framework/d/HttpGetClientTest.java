/*
 * Tests SimpleHttpGetClient, and HotelApi on top of it, against the local server that
 * TestEnv.setUp reaches through the http.proxyHost and http.proxyPort system properties. It covers
 * a GET with query parameters, a non-success status turned into a plain HttpException, and a
 * missing network reported as NoNetworkException.
 */
package com.ixmero.framework.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.c.NoNetworkException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.api.HotelApi;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpGetClientTest {
	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	@Test
	public void getReachesTheServerThroughTheProxySetting() throws Exception {
		HashMap params = new HashMap();
		params.put("type", "scenicSpot");
		// The request reaches the local server through the proxy properties that TestEnv.setUp
		// points at 127.0.0.1.
		HttpResult result = new SimpleHttpGetClient().get("http://server.travel.example:8101/basic/basicInfoTag.jsp", params);
		assertEquals("200", result.getStatusCode());
		// The body is passed as the failure message, so a mismatch shows what came back.
		assertTrue(result.getBody(), result.getBody().contains("园林景观"));
	}

	@Test
	public void nonSuccessStatusBecomesHttpException() {
		try {
			new HotelApi().getHotel("987654");
			fail();
		} catch (HttpException e) {
			// The exact class is compared, so an exception of a subclass of HttpException would
			// not pass.
			assertEquals(HttpException.class, e.getClass());
		}
	}

	@Test(expected = NoNetworkException.class)
	public void noNetworkFailsFast() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info in Robolectric's ConnectivityManager the server is still
		// running, so the expected NoNetworkException has to come from the client's own check.
		shadowOf(manager).setActiveNetworkInfo(null);
		new SimpleHttpGetClient().get("http://server.travel.example:8101/basic/version.jsp", new HashMap());
	}
}
