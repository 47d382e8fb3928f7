package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.settings.SwitchSettings;
import com.ixmero.wxzhly.DownloadConfig;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.database.FavoriteDao;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** Scenic spots from the scenic tab: list, detail, audio guide, tickets and ticket order. */
@RunWith(RobolectricTestRunner.class)
public class ScenicScreensTest {
	/**
	 * Kept from setUp so the ticket test can read the orders the server received.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestEnv.setUp();
	}

	/** The page that a main-frame tab opens, once its list shows the given number of rows. */
	static Activity openTab(int tab, int rows) {
		// setup() runs create, start and resume, so the tab views exist before the click; the
		// tab's page runs inside the frame, which is why it is read from the frame's local
		// activity manager.
		MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
		main.findViewById(tab).performClick();
		Activity page = main.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) page.findViewById(R.id.comm_list);
		// Rows arrive asynchronously; waiting for a laid-out child as well as the count lets
		// callers use getChildAt(0) straight away.
		TestEnv.waitFor(() -> list.getAdapter().getCount() == rows && list.getChildCount() > 0);
		return page;
	}

	/** The names the list's rows show, comma separated. */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Asking the adapter with no view to reuse builds every row, including rows scrolled
			// off screen that the list's children would miss.
			View row = list.getAdapter().getView(i, null, list);
			// No separator goes before the first name, so three rows give "a,b,c" with no trailing
			// comma.
			names.append(i == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.name)).getText());
		}
		return names.toString();
	}

	/** Clicks the view and returns the activity it starts, which must be of the given class. */
	static Intent opens(Activity activity, int id, Class<?> screen) {
		TestEnv.find(activity, id).performClick();
		Intent started = TestEnv.nextStarted();
		// Compares class names, so a wrong screen fails with both names shown; the intent is
		// returned for checks on its extras or for starting it.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Opens the list's filter dialog and picks the category. */
	static void filter(Activity page, String category) {
		page.findViewById(R.id.comm_btn_right1).performClick();
		choose(category);
	}

	/** Picks the entry with this text in the shown list dialog. */
	static void choose(String text) {
		// A one-element array lets the lambda store the dialog it found, since a lambda cannot
		// assign a local variable.
		AlertDialog[] shown = new AlertDialog[1];
		// A ProgressDialog is also an AlertDialog, so a loading spinner shown at the same time
		// would otherwise be taken for the list.
		TestEnv.waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing()
				&& !(shown[0] instanceof ProgressDialog));
		CharSequence[] items = shadowOf(shown[0]).getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().equals(text)) {
				shadowOf(shown[0]).clickOnItem(i);
				return;
			}
		}
		// Reached only when no entry matches exactly, so a missing choice fails with its text.
		throw new AssertionError(text + " not offered");
	}

	/** Sets the shown date picker to today plus the given days and confirms it. */
	static void pick(int days) {
		// The cast fails if the latest dialog is not the date picker.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// Negative days go back, so pick(-1) is yesterday and pick(1) tomorrow; Calendar's month
		// is zero-based, as updateDate expects, so it passes through unchanged.
		day.add(Calendar.DAY_OF_MONTH, days);
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waiting for the dismissal lets the form's date listener run before the caller reads the
		// date.
		TestEnv.waitFor(() -> !picker.isShowing());
	}

	/** Pulls the list down from its top, once its header rests (state 4), and lets go. */
	static void pullDown(View view) {
		// The state field is read by reflection, so renaming it in the view breaks this helper.
		TestEnv.waitFor(() -> (int) ReflectionHelpers.getField(view, "state") == 4);
		long t = SystemClock.uptimeMillis();
		// The gesture goes down at y 100, moves in 20-pixel steps to 500, 21 moves with events 20
		// ms apart, and lifts at 500: a 400-pixel drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		for (int y = 100; y <= 500; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 500, 0));
	}

	/** Whether the image shows a picture other than the placeholder. */
	static boolean loaded(ImageView image, Object placeholder) {
		// The cast assumes a BitmapDrawable; the placeholder is compared by identity, and a null
		// bitmap counts as not loaded.
		Object shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return shown != null && shown != placeholder;
	}

	/** Taps the favourite button twice (added, then removed); each tap raises the kind's reload flag. */
	static void toggleFavourite(HomeBaseDetailType1Activity detail, int kind) throws Exception {
		for (int favourites = 1; favourites >= 0; favourites--) {
			// Both flags are cleared before each tap, so the wait passes only once this tap has
			// raised the flag for the kind: sound for kind 1, vibrate for any other.
			SwitchSettings.setSoundEnabled(false);
			SwitchSettings.setVibrateEnabled(false);
			detail.favoriteButton.performClick();
			TestEnv.waitFor(() -> kind == 1 ? SwitchSettings.getSoundEnabled() : SwitchSettings.getVibrateEnabled());
			// First pass (favourites 1): pressed background and one stored favourite of the kind;
			// second pass: default background and none stored.
			assertEquals(favourites == 1 ? R.drawable.comm_detail_favorite_pressed : R.drawable.comm_detail_favorite_default,
					shadowOf(detail.favoriteButton.getBackground()).getCreatedFromResId());
			assertEquals(favourites, FavoriteDao.getInstance().listByType(kind).size());
		}
	}

	private static ScenicSpotDetailActivity openDetail() throws Exception {
		ScenicSpotActivity page = (ScenicSpotActivity) openTab(R.id.layout_scenicspot, 6);
		page.listView.performItemClick(page.listView.getChildAt(0), 0, 0);
		ScenicSpotDetailActivity detail = (ScenicSpotDetailActivity) TestEnv.start(TestEnv.nextStarted());
		// scenicSpot is set once the detail has loaded, so the caller reads a filled screen.
		TestEnv.waitFor(() -> detail.scenicSpot != null);
		return detail;
	}

	@Test
	public void listShowsSearchesFiltersReloadsAndOpensTheMap() throws Exception {
		ScenicSpotActivity page = (ScenicSpotActivity) openTab(R.id.layout_scenicspot, 6);
		ListView list = page.listView;
		View first = list.getChildAt(0);
		assertEquals("无锡太湖云岛景区", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals(5f, ((RatingBar) first.findViewById(R.id.scencispot_ratingbar)).getRating(), 0);
		assertEquals(R.drawable.tag_scenicspot_nature_area, shadowOf(((ImageView) first.findViewById(R.id.type_image)).getDrawable()).getCreatedFromResId());
		// Child 0 is looked up again on every check, since the list may rebuild its rows while the
		// picture loads.
		TestEnv.waitFor(() -> loaded((ImageView) list.getChildAt(0).findViewById(R.id.image), page.defaultBitmap));

		TextView search = (TextView) page.findViewById(R.id.edit_search);
		// The list narrows as the text changes, with no submit step; clearing the text brings back
		// all six rows.
		search.setText("无锡");
		assertEquals("无锡太湖云岛景区,无锡梁溪古寺,无锡运河民俗馆", names(list));
		search.setText("");
		assertEquals(6, list.getAdapter().getCount());
		// Each category applies to the full list rather than to the previous result: the first
		// pick leaves two rows, the next a different single row, and the last restores six.
		filter(page, "3A级");
		assertEquals("锡山桃源农庄,蠡湖书院园林", names(list));
		filter(page, "宗教名胜");
		assertEquals("无锡梁溪古寺", names(list));
		filter(page, "查看全部");
		assertEquals(6, list.getAdapter().getCount());

		// The old list object is kept so the wait can tell a reload, which replaces it, from the
		// same list redrawn.
		Object before = page.allSpots;
		pullDown(page.pullDownList);
		TestEnv.waitFor(() -> page.allSpots != before && list.getAdapter().getCount() == 6);

		Intent map = opens(page, R.id.comm_btn_right2, MapShowActivity.class);
		assertEquals(1, map.getIntExtra("type", 0));
	}

	@Test
	public void detailShowsTheSpotItsPhotosIntroductionAndTogglesTheFavourite() throws Exception {
		ScenicSpotDetailActivity detail = openDetail();
		assertEquals("无锡太湖云岛景区", TestEnv.text(detail, R.id.comm_txt_title));
		assertEquals("90", TestEnv.text(detail, R.id.detail_price));
		assertEquals(5f, detail.scenicRating.getRating(), 0);
		assertTrue(TestEnv.text(detail, R.id.detail_description).startsWith("云岛伸入太湖之中"));
		TestEnv.waitFor(() -> loaded(detail.pictureView, detail.defaultPic));

		Intent album = opens(detail, R.id.comm_btn_right1, PhotoAlbumActivity.class);
		assertArrayEquals(new String[] { "spot1a.png", "spot1b.png" }, album.getStringArrayExtra("pics"));
		assertEquals("scenicSpot", album.getStringExtra("type"));
		Intent intro = opens(detail, R.id.detail_description, CommIntroductionActivity.class);
		assertTrue(intro.getStringExtra("introduction").startsWith("云岛伸入太湖之中"));

		toggleFavourite(detail, 1);

		// Spot 3 with a failed load: none of the five buttons that need the loaded spot may start
		// anything.
		opensNothingWithoutItsDetails(ScenicSpotDetailActivity.class, 3, R.id.comm_btn_right1, R.id.comm_btn_right2,
				R.id.detail_description, R.id.detail_booking, R.id.detail_audio);
	}

	/** A detail screen whose load failed: its buttons that need the details open nothing. Returns the screen. */
	static Activity opensNothingWithoutItsDetails(Class<? extends Activity> detail, int id, int... buttons) throws Exception {
		// Port 1 makes the detail request fail, which the wait on the failure toast then confirms.
		System.setProperty("http.proxyPort", "1");
		Activity failed = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), detail).putExtra("id", id).putExtra("name", "")
				.putExtra("hasAudio", 1));
		TestEnv.waitFor(() -> "加载数据失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		for (int button : buttons) {
			failed.findViewById(button).performClick();
		}
		// One check covers every tap, since any activity started by them would be queued and show
		// up here.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return failed;
	}

	@Test
	public void aSpotOpenedFromTheMapWithoutATagCanBeAFavourite() throws Exception {
		// Started directly with only an id, a name and hasAudio 0, not from a list row.
		ScenicSpotDetailActivity detail = (ScenicSpotDetailActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(),
				ScenicSpotDetailActivity.class).putExtra("id", 3).putExtra("name", "江阴江畔炮台公园").putExtra("hasAudio", 0));
		TestEnv.waitFor(() -> detail.scenicSpot != null);
		detail.favoriteButton.performClick();
		TestEnv.waitFor(() -> FavoriteDao.getInstance().listByType(1).size() == 1);
	}

	/** The progress ticks waiting in the main looper's queue for the handler. */
	private static int ticks(Handler handler) {
		int count = 0;
		// Walks the main looper's pending messages through MessageQueue's private list head and
		// next links, counting those aimed at this handler with what 1.
		Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
			count += message.getTarget() == handler && message.what == 1 ? 1 : 0;
		}
		return count;
	}

	@Test
	public void audioGuideDownloadsOncePlaysPausesAndSeeks() throws Exception {
		ScenicSpotDetailActivity detail = openDetail();
		// Deleted first so opening the audio screen has to fetch the clip, which the isFile check
		// then proves.
		File clip = new File(DownloadConfig.storageRoot + "ScenicSpots/guide.wav");
		clip.delete();
		// ShadowMediaPlayer plays only sources it has media info for; this registers the clip path
		// with a 5000 ms length and no preparation delay, shown as 00:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ScenicSpotDetailAudioActivity audio = (ScenicSpotDetailAudioActivity) TestEnv.start(opens(detail, R.id.detail_audio, ScenicSpotDetailAudioActivity.class));
		TestEnv.waitFor(() -> TestEnv.text(audio, R.id.songname).equals("云岛总览"));
		assertEquals("00:05", TestEnv.text(audio, R.id.duration));
		assertTrue(clip.isFile());

		audio.playButton.performClick();
		assertEquals(R.drawable.pause, shadowOf(audio.playButton.getDrawable()).getCreatedFromResId());
		TestEnv.waitFor(() -> audio.progressBar.getProgress() >= 2000);
		assertEquals("00:02", TestEnv.text(audio, R.id.playtime));
		audio.playButton.performClick();
		assertFalse(audio.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, shadowOf(audio.playButton.getDrawable()).getCreatedFromResId());
		// A d-pad right press changes the bar's progress; the wait then requires the player
		// position to follow it.
		audio.progressBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		TestEnv.waitFor(() -> audio.mediaPlayer.getCurrentPosition() == audio.progressBar.getProgress());

		// The file gets a marked time; choosing the second entry must leave that time unchanged,
		// so the clip is not fetched again.
		clip.setLastModified(1000);
		ListView clips = (ListView) audio.findViewById(R.id.scenicspot_list);
		clips.performItemClick(clips.getChildAt(1), 1, 1);
		TestEnv.waitFor(() -> TestEnv.text(audio, R.id.songname).equals("樱花长堤"));
		assertEquals(1000, clip.lastModified());
		// Exactly one pending progress tick after the switch, so changing clips keeps a single
		// update loop instead of adding another.
		assertEquals(1, ticks(audio.handler));
	}

	private static void submit(Activity form, String name, String mobile, String card) {
		((TextView) form.findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingname_content)).setText(name);
		((TextView) form.findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingMobile_content)).setText(mobile);
		((TextView) form.findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingcard_content)).setText(card);
		form.findViewById(R.id.jingqu_dingdan_tijiao).performClick();
	}

	@Test
	public void ticketsListTheTypesAndAGoodOrderIsSentAndClosesTheForm() throws Exception {
		Activity tickets = TestEnv.start(opens(openDetail(), R.id.detail_booking, ScenicSpotBookingActivity.class));
		ListView list = (ListView) tickets.findViewById(R.id.comm_list);
		assertEquals("成人票,儿童票,游船联票", names(list));
		assertEquals("45元", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.price)).getText().toString());
		list.performItemClick(null, 1, 1);
		Activity form = TestEnv.start(TestEnv.nextStarted());
		form.findViewById(R.id.yudingmenpiaoshu).performClick();
		choose("3");
		// The total is count times unit price: 3 × 45 = 135.
		assertEquals("￥135", TestEnv.text(form, R.id.jingqu_dingdan_xiangqing_zongjia_content));
		form.findViewById(R.id.youwanriqi).performClick();
		pick(1);
		// The date is read as the form shows it, so the order check holds whatever day the test
		// runs.
		String date = TestEnv.text(form, R.id.jingqu_dingdan_youwanriqi_text);
		submit(form, "王明", "13912345678", "320201199001011234");
		TestEnv.waitFor(() -> form.isFinishing());
		assertEquals("订单提交成功，待审核通过后会以短信形式通知您！", ShadowToast.getTextOfLatestToast());
		List<String> orders = server.getOrders();
		// The server's last order must contain these query fields as one run, in alphabetical key
		// order, with the date exactly as the form showed it.
		assertTrue(orders.get(orders.size() - 1).contains("num=3&playDate=" + date
				+ "&scenicName=无锡太湖云岛景区&scenicVotesName=儿童票&takMobile=13912345678&takName=王明"));
	}

	@Test
	public void orderFormChecksItsFieldsAndKeepsARefusedOrder() throws Exception {
		// Opened directly with its three extras, without going through the ticket list.
		Activity form = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), ScenicSpotOrderActivity.class)
				.putExtra("PriceType", "成人票").putExtra("PriceValue", 20).putExtra("JingquName", "锡山桃源农庄"));
		form.findViewById(R.id.youwanriqi).performClick();
		pick(-1);
		assertEquals("您选择的游玩日期无效，请重新选择", ShadowToast.getTextOfLatestToast());
		// Each submit breaks one field while the others stay valid, so each toast names its own
		// check: empty name, a mobile starting 12, then a 14-digit ID number.
		submit(form, "", "13912345678", "320201199001011234");
		assertEquals("请完整输入订票人信息！", ShadowToast.getTextOfLatestToast());
		submit(form, "王明", "12345678901", "320201199001011234");
		assertEquals("订票人手机格式不正确！", ShadowToast.getTextOfLatestToast());
		submit(form, "王明", "18912345678", "32020119900101");
		assertEquals("订票人身份证号码不正确！", ShadowToast.getTextOfLatestToast());
		// Every field passes the form's checks here, a 15-digit ID number included, so the order
		// is sent; after the failure toast the form must still be open.
		submit(form, "王明", "15812345678", "320201900101123");
		TestEnv.waitFor(() -> "订单提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
	}
}
