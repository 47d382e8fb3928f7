/*
 * Drives ImageLoader from request to listener. A request is fetched from the local server and
 * handed to the LoadListener. The bitmap is kept in the loader's memory cache by URL and written
 * to external storage under the MD5 of the URL. A second request then checks eviction from the
 * one-place cache and that stop may be called twice.
 */
package com.ixmero.framework.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ixmero.framework.util.Md5Util;
import com.ixmero.wxzhly.TestEnv;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	@Test
	public void imageIsFetchedCachedAndHandedToTheListener() throws Exception {
		// A one-element array lets the anonymous listener pass the latest request back to the test
		// thread.
		final ImageRequest[] loaded = new ImageRequest[1];
		ImageLoader loader = new ImageLoader(new LoadListener() {
			public void onFailed() {
			}

			public void onLoaded(ImageRequest request) {
				loaded[0] = request;
			}
		}, 1, 1);
		String url = "http://mobile.tour.example:8101/data/exhact/ex1.png";
		loader.enqueue(new ImageRequest(url, url, 200));
		// onLoaded arrives through the main looper, which waitFor idles in 10 ms steps for up to
		// 10 s.
		TestEnv.waitFor(() -> loaded[0] != null);
		ImageRequest first = loaded[0];
		assertNotNull(first.getBitmap());
		// The memory cache is looked up by the same URL the request was made with.
		assertNotNull(loader.getBitmap(url));
		// The file lives on the external storage that TestEnv.setUp marks as mounted.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "examplevendor/exampleapp/pics/" + Md5Util.md5(url)).isFile());

		// a second image pushes the first out of the one-place cache; the first, already handed out, stays drawable
		String next = "http://mobile.tour.example:8101/data/exhact/ex2.png";
		loader.enqueue(new ImageRequest(next, next, 200));
		// Waiting for a different request object means the second image has been loaded and handed
		// over.
		TestEnv.waitFor(() -> loaded[0] != first);
		assertNull(loader.getBitmap(url));
		assertFalse(first.getBitmap().isRecycled());
		loader.stop();
		loader.stop(); // a screen may stop its loader twice
	}
}
