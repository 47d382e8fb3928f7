/*
 * Checks how TaskManager hands job results to a TaskCallback. A value reaches onSuccess, and a
 * server failure reaches onError as an HttpException. A job runs on a thread other than the main
 * looper's, and a later job with the same id keeps the earlier one's result from ever being
 * delivered. Callbacks arrive through the main looper, so each test waits with TestEnv.Result.get
 * or TestEnv.waitFor, both of which idle that looper.
 */
package com.ixmero.framework.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixmero.framework.c.HttpException;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.data.ConfigAction;
import com.ixmero.wxzhly.data.StatusAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	@Test
	public void actionResultReachesOnSuccess() {
		TestEnv.Result result = new TestEnv.Result();
		new StatusAction().loadVersion(result);
		// The "[1]" follows from TestEnv.setUp setting the server's version code to 1.
		assertEquals("[1]", result.get());
	}

	@Test
	public void failureReachesOnError() {
		TestEnv.Result result = new TestEnv.Result();
		new ConfigAction().loadHotel(result, new Object[] { "987654" });
		// This uses waitFor on calls instead of get, because get turns an onError into an
		// AssertionError, and an error is what this test expects.
		TestEnv.waitFor(() -> result.calls > 0);
		assertTrue(result.error instanceof HttpException);
	}

	@Test
	public void jobRunsOffTheMainThreadAndTheSameIdCancels() throws Exception {
		final Thread[] worker = new Thread[1];
		final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
		TaskManager manager = new TaskManager() {
		};
		TestEnv.Result first = new TestEnv.Result();
		// The first job blocks on release, so it is still running when the second job with the
		// same id 1 is submitted.
		manager.executeTask(1, first, params -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				// cancelled
			}
			return "first";
		});
		TestEnv.Result second = new TestEnv.Result();
		// This is the same id 1 as the first job, and the test expects it to cancel that job; the
		// first job's await may then end with an interrupt.
		manager.executeTask(1, second, params -> {
			worker[0] = Thread.currentThread();
			return "second";
		});
		// Unblocks the first job in case it was not interrupted, so it can return "first" and the
		// check below shows that its result never arrives.
		release.countDown();
		assertEquals("second", second.get());
		assertNotSame(Looper.getMainLooper().getThread(), worker[0]);
		// Gives the first job's thread time to finish and post, then idles the main looper so any
		// posted callback would have run before calls is read.
		Thread.sleep(100);
		org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, first.calls);
	}
}
