package com.ixmero.wxzhly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.service.upgrade.UpgradeService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsUpgradeTest {
	private StandInServer server;
	/**
	 * The application context, used for system services, the package manager and inflating the
	 * notification's view.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestEnv.setUp();
	}

	private SettingActivity settings() {
		// The settings page runs inside the frame, so it is read from the frame's local activity
		// manager after the tab click.
		MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
		main.findViewById(R.id.btn_setting).performClick();
		TestEnv.waitFor(() -> true);
		return (SettingActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	private static Activity open(Activity activity, int button) throws Exception {
		activity.findViewById(button).performClick();
		return TestEnv.start(TestEnv.nextStarted());
	}

	/** The dialog with this message, once it shows. */
	private static AlertDialog dialog(String message) {
		// String.valueOf turns a null message into text instead of failing, so the wait keeps
		// polling until the wanted dialog shows.
		TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		TestEnv.waitFor(() -> true);
	}

	/** What the notification shows: its title and progress title. */
	private String notification() {
		// Notification id 0 is the one the upgrade waits read; with none posted the result is
		// empty, which none of the waits match.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		if (notification == null) {
			return "";
		}
		// The content view is inflated against the app so its text views can be read; a finished
		// download reads as the title, a space, then the progress title.
		View shown = notification.contentView.apply(app, null);
		return ((TextView) shown.findViewById(R.id.txtTitle)).getText() + " "
				+ ((TextView) shown.findViewById(R.id.txtProgressTitle)).getText();
	}

	private static Intent startService(Intent intent) {
		// Runs create and then one start command with flags 0 and start id 1; returning the intent
		// lets a test start the service again with it.
		Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
		return intent;
	}

	@Test
	public void settingsShowTitleAndVersionAndRateAndAboutOpenTheirPages() throws Exception {
		SettingActivity settings = settings();
		assertEquals("设置", TestEnv.text(settings, R.id.comm_txt_title));
		assertEquals("当前版本1.0", TestEnv.text(settings, R.id.txt_version));
		settings.findViewById(R.id.btn_scoring).performClick();
		Intent rate = TestEnv.nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rating button opens the market page for this app's package id.
		assertEquals("market://details?id=com.ixmero.wxzhly", rate.getDataString());
		assertEquals("关于我们", TestEnv.text(open(settings, R.id.btn_about), R.id.comm_txt_title));
	}

	@Test
	public void shareOffersBothWeiboAppsSharesThroughAnInstalledOneAndOffersToInstallAMissingOne() {
		SettingActivity settings = settings();
		settings.findViewById(R.id.btn_share).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is an app that is not installed at this point, so picking it offers to install
		// it, and the positive button starts a view of its download.
		assertEquals("分享到新浪微博,分享到腾讯微博", String.join(",", shadowOf(choice).getItems()));
		shadowOf(choice).clickOnItem(0);
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您没安装新浪微博，是否安装？", shadowOf(install).getMessage());
		click(install, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://s1.sina.cn/tv/soft/weibo/weibo2.8.0_148_common_0120.apk", TestEnv.nextStarted().getDataString());

		// The second app is installed in the shadow package manager, with its applicationInfo
		// filled in so the package record is complete.
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.tencent.WBlog";
		weibo.applicationInfo = new ApplicationInfo();
		weibo.applicationInfo.packageName = weibo.packageName;
		shadowOf(app.getPackageManager()).installPackage(weibo);
		settings.findViewById(R.id.btn_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = TestEnv.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Once installed, the second app gets an image share wrapped in a chooser.
		assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
	}

	@Test
	public void consultShowsQuestionsAndAnswersPagesOnAtTheEndAndReloadsOnPull() throws Exception {
		SettingConsultActivity consult = (SettingConsultActivity) open(settings(), R.id.btn_advice);
		ListView list = (ListView) consult.findViewById(R.id.comm_list);
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 15 && list.getChildCount() > 0);
		View row = list.getChildAt(0);
		assertEquals("去太湖云岛景区怎么走？", ((TextView) row.findViewById(R.id.setting_consult_question)).getText().toString());
		assertEquals("可乘地铁1号线到湖滨站，再换乘景区接驳车，约二十分钟。",
				((TextView) row.findViewById(R.id.setting_consult_answer)).getText().toString());
		// Selecting the last row reaches the end of the list, which loads the next page: 15 + 6 =
		// 21 rows.
		list.setSelection(14);
		TestEnv.waitFor(() -> consult.adapter.getCount() == 21);

		Object first = consult.items;
		list.setSelection(0);
		// The pull only starts from the very top, so the wait checks the first row sits flush with
		// it.
		TestEnv.waitFor(() -> list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0);
		FrameScreensTest.pull(consult.pullDownListView);
		// A new items object holding 15 rows shows the pull reloaded the first page instead of
		// adding to the list.
		TestEnv.waitFor(() -> consult.items != first && consult.adapter.getCount() == 15);
	}

	@Test
	public void feedbackChecksTextThenPhoneThenItsFormAndThanksForGoodInput() throws Exception {
		SettingFeedbackActivity feedback = (SettingFeedbackActivity) open(settings(), R.id.btn_feedback);
		EditText phone = (EditText) feedback.findViewById(R.id.feedback_phone);
		// Each row is content, phone and the expected toast; the order shows the checks: text
		// before phone even when the phone is valid, then presence, then format, where 10 digits
		// and an 11-digit number starting 12 both fail.
		String[][] cases = { { "", "13912345678", "请输入反馈信息" }, { "景区指示牌太少", "", "请输入手机号码" },
				{ "景区指示牌太少", "1391234567", "请输入正确格式的手机号码" }, { "景区指示牌太少", "12012345678", "请输入正确格式的手机号码" },
				{ "景区指示牌太少", "18912345678", "非常感谢您的意见，我们将认真讨论" } };
		for (String[] c : cases) {
			((EditText) feedback.findViewById(R.id.feedback_content)).setText(c[0]);
			phone.setText(c[1]);
			feedback.findViewById(R.id.feedback_submit).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void versionCheckFromSettingsSaysUpToDateOrOffersTheUpdateWhoseOkStartsTheUpgrade() {
		SettingActivity settings = settings();
		settings.findViewById(R.id.btn_version).performClick();
		TestEnv.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// a check that brings no version text says the same
		ShadowToast.reset();
		new VersionCheckCallback(settings, (byte) 0).onSuccess(null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// A higher server code makes the same check offer the update.
		server.setVersionCode(2);
		settings.findViewById(R.id.btn_version).performClick();
		click(dialog("发现新版本，是否立即更新？"), DialogInterface.BUTTON_POSITIVE);
		Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());
		// The service is told to use the app name resource as its title.
		assertEquals(R.string.app_name, upgrade.getIntExtra("titleId", 0));
	}

	@Test
	public void launchUpgradeDialogEachButtonGoesOnAndWithoutSdCardAsksForIt() {
		server.setVersionCode(2);
		// 0 is not a dialog button; it marks the round where the dialog is cancelled instead.
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0 };
		for (int button : buttons) {
			Robolectric.buildActivity(LaunchActivity.class).setup();
			AlertDialog dialog = dialog("发现新版本，是否立即更新？");
			if (button == 0) {
				dialog.cancel();
			} else {
				click(dialog, button);
			}
			// Every way out of the dialog goes on to the guide; only the positive button also
			// starts the service.
			assertEquals(GuideActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
			assertEquals(button == DialogInterface.BUTTON_POSITIVE,
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
			// Reset so the next round's wait cannot match this round's dialog, which has the same
			// message.
			ShadowAlertDialog.reset();
		}
		Robolectric.buildActivity(LaunchActivity.class).setup();
		AlertDialog dialog = dialog("发现新版本，是否立即更新？");
		// Storage is removed after the dialog shows, so the positive button meets the missing card
		// and toasts instead of starting.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("请插入sd卡！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeDownloadsIntoTheDownloadFolderAndOffersToInstallFailsVisiblyAndNeedsTheNetwork() throws Exception {
		SettingActivity settings = settings();
		server.setVersionCode(2);
		settings.findViewById(R.id.btn_version).performClick();
		click(dialog("发现新版本，是否立即更新？"), DialogInterface.BUTTON_POSITIVE);
		// Robolectric only records started services, so the queued intent is used here to run the
		// service by hand.
		Intent upgrade = startService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		TestEnv.waitFor(() -> notification().equals("下载完成 点击安装"));
		File apk = new File(Environment.getExternalStorageDirectory(), "app/download/无锡智慧旅游.apk");
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/server/files/download/upgrade.apk").toPath()),
				Files.readAllBytes(apk.toPath())));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping the finished notification opens the file for install: ACTION_VIEW on its file
		// URI with the package-archive MIME type.
		Intent install = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW + " " + android.net.Uri.fromFile(apk) + " application/vnd.android.package-archive",
				install.getAction() + " " + install.getData() + " " + install.getType());

		// The proxy port is saved and restored so the steps that follow reach the server again;
		// port 1 makes this download fail.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		startService(upgrade);
		TestEnv.waitFor(() -> notification().equals("下载失败 请稍后重试"));
		System.setProperty("http.proxyPort", port);

		// without an SD card the service stops, so that a later request starts afresh
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Built directly rather than through startService because the controller is needed to ask
		// the shadow whether the service stopped itself.
		assertTrue(shadowOf(Robolectric.buildService(UpgradeService.class, upgrade).create().startCommand(0, 1).get()).isStoppedBySelf());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// With no active network the service only toasts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		startService(upgrade);
		assertEquals("没有网络连接，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
