/*
 * Handles confirming the upgrade dialog. If external storage is not mounted, it only shows a
 * toast, and launch does not proceed. Otherwise it starts UpgradeService with the app name
 * resource and a download address, then sends message 0 so LaunchHandler continues.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.ixmero.wxzhly.service.upgrade.UpgradeService;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;

    UpgradeConfirmListener(LaunchActivity act) {
        activity = act;

    }

    public void onClick(DialogInterface dialog, int whichButton) {

        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED is accepted; a read-only mount counts as not mounted.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            activity.dialogHelper.showShortToast("请插入sd卡！");
        } else {
            Intent intent = new Intent(activity, UpgradeService.class);
            intent.putExtra("titleId", R.string.app_name);
            intent.putExtra(
                    "upgradeApkUrl",
                    "http://info.tourism-portal.example/html/sj/download.php");
            activity.startService(intent);
            // Launch continues at once while the service runs separately.
            activity.handler.sendEmptyMessage(0);

        }

    }

}
