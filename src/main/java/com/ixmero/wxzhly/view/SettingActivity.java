/*
 * Settings screen with six buttons, for sharing to a microblog app, the consult list, feedback,
 * store rating, a version check and the about page, all dispatched from onClick. The static
 * helpers take the activity as a parameter and use its dialogHelper, so they only work after
 * onCreate has created it. weiboAppNames, weiboPackages and weiboApkUrls are parallel arrays:
 * index 0 is the first app and index 1 the second, the same order as the share dialog's items.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmero.framework.dialog.DialogHelper;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.data.StatusAction;
import com.ixmero.wxzhly.service.upgrade.UpgradeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private TextView versionView;
	private Button shareButton;
	private Button adviceButton;
	private Button feedbackButton;
	private Button scoringButton;
	private Button versionButton;
	private Button aboutButton;
	int versionCode;
	private String versionName;

	private StatusAction versionChecker;
	static final String[] weiboAppNames = { "新浪微博", "腾讯微博" };
	private static final String[] weiboPackages = { "com.sina.weibo",
			"com.tencent.WBlog" };
	static final String[] weiboApkUrls = {
			"http://s1.sina.cn/tv/soft/weibo/weibo2.8.0_148_common_0120.apk",
			"http://softfile.3g.qq.com:8080/msoft/179/2394/77612/tencentweibo_3.6.0.533_android.apk" };

	DialogHelper dialogHelper;

	/**
	 * Walks every installed application and returns true as soon as one package name equals
	 * weiboPackages[index]; index must be 0 or 1, or the array access throws.
	 */
	final boolean isWeiboInstalled(int index) {
		List<ApplicationInfo> packages;
		final PackageManager pm = getPackageManager();
		packages = pm.getInstalledApplications(0);
		boolean installed = false;
		for (final ApplicationInfo appInfo : packages) {
			final Map<String, String> map = new HashMap<String, String>();
			// 获取包名
			final String packageName = appInfo.packageName;
			String appName = "";
			// A failing label lookup is logged, and the scan continues with an empty name.
			try {
				appName = getPackageManager()
						.getApplicationLabel(appInfo).toString();
			} catch (final Exception e) {
				Logger.info("Exception " + e.toString());
			}
			map.put("name", appName);
			map.put("desc", packageName);
			Logger.error("hi " + packageName);
			if (packageName.equals(weiboPackages[index])) {
				installed = true;
				break;
			}
		}
		return installed;
	}

	static void startUpgrade(final SettingActivity activity) {
		// The upgrade service starts only when external storage is mounted; otherwise the user is
		// just asked to insert an SD card.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			activity.dialogHelper.showMessage("请插入sd卡！");
		} else {
			final Intent intent = new Intent(activity, UpgradeService.class);
			// The service receives the app-name string resource id and the download page address
			// as extras.
			intent.putExtra("titleId", R.string.app_name);
			intent.putExtra("upgradeApkUrl",
					"http://info.travel-app.example/html/sj/download.php");
			activity.startService(intent);
		}
	}

	/** 显示版本更新提示对话框 */
	static void showUpdateDialog(final SettingActivity activity) {
		// Built through dialogHelper, so onCreate must have run; the upgrade and next-time labels
		// are paired with SettingUpgradeListener and SettingDismissListener.
		activity.dialogHelper.createDialog(activity.getString(R.string.upgrade_check_version), "版本更新提示",
				activity.getString(R.string.upgrade_btn_upgrade), activity.getString(R.string.upgrade_btn_nexttime),
				new SettingUpgradeListener(activity), new SettingDismissListener(activity), null).show();
	}

	static void showInstallDialog(final SettingActivity activity, final int index) {
		// index selects the app name in the message and is passed on to InstallWeiboClickListener,
		// so it must be 0 or 1.
		new AlertDialog.Builder(activity).setTitle("Sorry")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("您没安装" + weiboAppNames[index] + "，是否安装？")
				.setPositiveButton("确定", new InstallWeiboClickListener(activity, index))
				.setNegativeButton("取消", new SettingCancelListener(activity))
				.create().show();
	}

	static void showShareChooser(final SettingActivity activity) {
		// Unlike shareApp, this uses EXTRA_SUBJECT and no task flag, while shareApp puts the
		// subject under a plain "content" key and adds FLAG_ACTIVITY_NEW_TASK.
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "请输入分享内容");
		activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
	}

	public final void shareApp() {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra("content", "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "请输入分享内容");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, getTitle()));

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {

		case R.id.btn_share:
			// Item 0 is the first app and item 1 the second, matching the name and package arrays;
			// SettingDialogClickListener receives the clicked position.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("分享到微博").setItems(
					new String[] { "分享到新浪微博", "分享到腾讯微博" },
					new SettingDialogClickListener(this));
			builder.setNegativeButton("取消", new SettingDismissListener(this))
					.show();
			break;
		case R.id.btn_advice:
			final Intent adIntent = new Intent(SettingActivity.this,
					SettingConsultActivity.class);
			startActivity(adIntent);
			break;
		case R.id.btn_feedback:
			final Intent fdIntent = new Intent(SettingActivity.this,
					SettingFeedbackActivity.class);
			startActivity(fdIntent);
			break;
		case R.id.btn_scoring:
			final Intent scoreIntent = new Intent(Intent.ACTION_VIEW);
			// Opens this app's own store page through a market URI built from the package name.
			scoreIntent.setData(Uri.parse("market://details?id="
					+ getPackageName()));
			startActivity(scoreIntent);
			break;
		case R.id.btn_version:
			// The result of the check goes to VersionCheckCallback.
			versionChecker.loadVersion(new VersionCheckCallback(this, (byte) 0));
			break;
		case R.id.btn_about:
			final Intent ahIntent = new Intent(SettingActivity.this,
					SettingAboutUsActivity.class);
			startActivity(ahIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("设置");
		versionView = (TextView) this.findViewById(R.id.txt_version);

		shareButton = (Button) this.findViewById(R.id.btn_share);
		adviceButton = (Button) this.findViewById(R.id.btn_advice);
		feedbackButton = (Button) this.findViewById(R.id.btn_feedback);
		scoringButton = (Button) this.findViewById(R.id.btn_scoring);
		versionButton = (Button) this.findViewById(R.id.btn_version);
		aboutButton = (Button) this.findViewById(R.id.btn_about);

		// Both values come from the package's own info; if the lookup fails they stay 0 and null,
		// and the label reads 当前版本null.
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		versionView.setText("当前版本" + versionName);

		versionChecker = new StatusAction();
		// Must exist before any click, since the static dialog helpers reach it through the
		// activity.
		dialogHelper = new DialogHelper(this);
		shareButton.setOnClickListener(this);
		adviceButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		scoringButton.setOnClickListener(this);
		versionButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

	}
}
