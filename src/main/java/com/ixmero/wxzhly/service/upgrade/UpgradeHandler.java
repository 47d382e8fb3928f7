/*
 * Receives a finished download's result and turns it into a notification and a service stop. A
 * what of 0 makes the notification open the downloaded apk with the package-archive type at 100
 * percent and broadcasts the file path. A what of 1 shows the failure and retry texts, and any
 * other value stops the service through its stored serviceIntent.
 */
package com.ixmero.wxzhly.service.upgrade;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.view.R;

final class UpgradeHandler extends Handler
{
	final UpgradeService service;

	UpgradeHandler(UpgradeService upgradeService)
	{
		service = upgradeService;
	}

	@Override
	public final void handleMessage(Message message)
	{
		// Cleared first for every outcome, so a later onStartCommand is no longer ignored and can
		// begin a fresh download.
		service.downloading = false;
		switch (message.what)
		{
		case 0:
			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			// Replaces the pending intent built in onStartCommand, which wrapped an empty Intent,
			// so tapping the finished notification opens the install view.
			service.contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.remoteViews.setProgressBar(R.id.pbProgress, 100, 100, false);
			service.remoteViews.setTextViewText(R.id.txtTitle, service.getString(R.string.upgrade_notification_title));
			service.remoteViews.setTextViewText(R.id.txtProgressTitle, service.getString(R.string.upgrade_click2install));
			service.remoteViews.setTextViewText(R.id.txtProgress, "100%");
			service.notification.contentView = service.remoteViews;
			// Auto-cancel removes the notification once the user taps it.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.contentIntent = service.contentIntent;
			service.notificationManager.notify(0, service.notification);
			Logger.debug("sendMsg2Activity");
			Intent completedIntent = new Intent();
			// Receivers registered for this action get downloadDone set to true and the apk's path
			// under apkpath.
			completedIntent.setAction("com.ixmero.wxzhly.service.upgrade.UpgradeService");
			completedIntent.putExtra("downloadDone", true);
			completedIntent.putExtra("apkpath", service.apkFile.getPath());
			service.context.sendBroadcast(completedIntent);
			service.stopSelf();
			break;
		case 1:
			service.remoteViews.setTextViewText(R.id.txtTitle, service.getString(R.string.upgrade_failed));
			service.remoteViews.setTextViewText(R.id.txtProgressTitle, service.getString(R.string.upgrade_retry));
			service.notification.contentView = service.remoteViews;
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The failure notification keeps the original pending intent, which wraps an empty
			// Intent.
			service.notification.contentIntent = service.contentIntent;
			service.notificationManager.notify(0, service.notification);

			service.stopSelf();
			break;
		default:
			service.stopService(service.serviceIntent);
			break;
		}
		service.stopSelf();
	}
}
