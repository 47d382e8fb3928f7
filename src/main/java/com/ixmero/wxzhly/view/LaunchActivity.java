package com.ixmero.wxzhly.view;

import android.app.Activity;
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
    
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences guidePrefs;
    private SharedPreferences.Editor prefsEditor;
    private StatusAction updateChecker;
    boolean isFirst;
    DialogHelper confirmDialog = null;
    
    Handler handler = new LaunchHandler(this);

    /** 显示版本更新提示对话框 */
    static void showUpgradeDialog(LaunchActivity activity) {
        activity.confirmDialog.createDialog(activity.getString(R.string.upgrade_check_version), "版本更新提示",
                activity.getString(R.string.upgrade_btn_upgrade), activity.getString(R.string.upgrade_btn_nexttime),
                new UpgradeConfirmListener(activity), new UpgradeSkipListener(activity),
                new UpgradeCancelListener(activity)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        confirmDialog = new DialogHelper(this);
        // 判断是否首次加载应用
        guidePrefs = getSharedPreferences("guide", 0);
        prefsEditor = guidePrefs.edit();
        // Defaults to true when the key has never been written.
        isFirst = guidePrefs.getBoolean("isFirst", true);
        // Folders are made under storageRoot only when the external storage is present.
        if (!TextUtils.isEmpty(NetworkUtil.getExternalStoragePath())) {
            // mkdir makes one level only, so the root is created before its subfolders. Its parent
            // must already exist.
            File rootDir = new File(DownloadConfig.storageRoot);
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            // Names are appended with no separator, so storageRoot must end with one for these to
            // be subfolders.
            File entFile = new File(DownloadConfig.storageRoot + "Entertainments");
            if (!entFile.exists()) {
                entFile.mkdir();
            }
            File hotelFile = new File(DownloadConfig.storageRoot + "Hotels");
            if (!hotelFile.exists()) {
                hotelFile.mkdir();
            }
            File overFile = new File(DownloadConfig.storageRoot + "Overview");
            if (!overFile.exists()) {
                overFile.mkdir();
            }
            File proFile = new File(DownloadConfig.storageRoot + "Publicity");
            if (!proFile.exists()) {
                proFile.mkdir();
            }
            File resFile = new File(DownloadConfig.storageRoot + "Restaurants");
            if (!resFile.exists()) {
                resFile.mkdir();
            }
            File roudFile = new File(DownloadConfig.storageRoot + "Route");
            if (!roudFile.exists()) {
                roudFile.mkdir();
            }
            File scenFile = new File(DownloadConfig.storageRoot + "ScenicSpots");
            if (!scenFile.exists()) {
                scenFile.mkdir();
            }
            File shopFile = new File(DownloadConfig.storageRoot + "Specialties");
            if (!shopFile.exists()) {
                shopFile.mkdir();
            }
            File traFile = new File(DownloadConfig.storageRoot + "TrafficInfo");
            if (!traFile.exists()) {
                traFile.mkdir();
            }
        }
        updateChecker = new StatusAction();
        // An empty storage path also takes this branch, skipping the update check.
        if (!NetworkUtil.isNetworkAvailable() || TextUtils.isEmpty(NetworkUtil.getExternalStoragePath())) {
            ToastUtil.showShortToast("没有网络连接，请检查网络");
            // Message 0 goes to LaunchHandler after one second.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateChecker.loadVersion(new UpdateCheckCallback(this, (byte) 0));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the status request from onCreate.
        updateChecker.cancelAll();
    }
}
