/*
 * Launch screen. It reads the first-launch flag from the "guide" preferences and creates the
 * download folders under DownloadConfig.storageRoot when an external storage path exists. It then
 * either posts message 0 to LaunchHandler after one second, when there is no network or no storage
 * path, or asks StatusAction for the version through an UpdateCheckCallback. showUpgradeDialog
 * builds the upgrade prompt, and onDestroy cancels the version request.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixmero.framework.dialog.DialogHelper;
import com.ixmero.framework.util.NetworkUtil;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.DownloadConfig;
import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.StatusAction;

import java.io.File;

public class LaunchActivity extends Activity {
    
    private SharedPreferences guidePrefs;
    private SharedPreferences.Editor prefsEditor;
    private StatusAction updateChecker;
    /**
     * Defaults to true when the "isFirst" key has never been written.
     */
    boolean isFirst;
    DialogHelper dialogHelper = null;
    
    /**
     * Created during field initialization with this activity, so it exists before onCreate posts
     * to it.
     */
    Handler handler = new LaunchHandler(this);

    /** 显示版本更新提示对话框 */
    static void showUpgradeDialog(LaunchActivity activity) {
        // Needs dialogHelper, which onCreate creates; the three listeners handle upgrade, "next
        // time" and cancel.
        activity.dialogHelper.createDialog(activity.getString(R.string.upgrade_check_version), "版本更新提示",
                activity.getString(R.string.upgrade_btn_upgrade), activity.getString(R.string.upgrade_btn_nexttime),
                new UpgradeConfirmListener(activity), new UpgradeSkipListener(activity),
                new UpgradeCancelListener(activity)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        dialogHelper = new DialogHelper(this);
        // 判断是否首次加载应用
        guidePrefs = getSharedPreferences("guide", Context.MODE_PRIVATE);
        prefsEditor = guidePrefs.edit();
        isFirst = guidePrefs.getBoolean("isFirst", true);
        // Folders are made under storageRoot only when the external storage is present.
        if (!TextUtils.isEmpty(NetworkUtil.getExternalStoragePath())) {
            // mkdir creates only the last folder, so the parent of storageRoot must already exist;
            // results are not checked, so a failed mkdir goes unnoticed.
            File rootDir = new File(DownloadConfig.storageRoot);
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            // Folder names are added to storageRoot with no separator, so they land inside
            // storageRoot only if it ends with one.
            File entertainmentsDir = new File(DownloadConfig.storageRoot + "Entertainments");
            if (!entertainmentsDir.exists()) {
                entertainmentsDir.mkdir();
            }
            File hotelsDir = new File(DownloadConfig.storageRoot + "Hotels");
            if (!hotelsDir.exists()) {
                hotelsDir.mkdir();
            }
            File overviewDir = new File(DownloadConfig.storageRoot + "Overview");
            if (!overviewDir.exists()) {
                overviewDir.mkdir();
            }
            File publicityDir = new File(DownloadConfig.storageRoot + "Publicity");
            if (!publicityDir.exists()) {
                publicityDir.mkdir();
            }
            File restaurantsDir = new File(DownloadConfig.storageRoot + "Restaurants");
            if (!restaurantsDir.exists()) {
                restaurantsDir.mkdir();
            }
            File routeDir = new File(DownloadConfig.storageRoot + "Route");
            if (!routeDir.exists()) {
                routeDir.mkdir();
            }
            File scenicSpotsDir = new File(DownloadConfig.storageRoot + "ScenicSpots");
            if (!scenicSpotsDir.exists()) {
                scenicSpotsDir.mkdir();
            }
            File specialtiesDir = new File(DownloadConfig.storageRoot + "Specialties");
            if (!specialtiesDir.exists()) {
                specialtiesDir.mkdir();
            }
            File trafficInfoDir = new File(DownloadConfig.storageRoot + "TrafficInfo");
            if (!trafficInfoDir.exists()) {
                trafficInfoDir.mkdir();
            }
        }
        // Created before the branch so onDestroy always has an object to cancel, whichever path
        // runs.
        updateChecker = new StatusAction();
        // A missing network or a missing storage path both skip the version check: the toast is
        // shown and message 0 is posted 1000 ms later.
        if (!NetworkUtil.isNetworkAvailable() || TextUtils.isEmpty(NetworkUtil.getExternalStoragePath())) {
            ToastUtil.showShortToast("没有网络连接，请检查网络");
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateChecker.loadVersion(new UpdateCheckCallback(this, (byte) 0));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateChecker.cancelAll();
    }
}
