/*
 * Downloads an update apk in the background while keeping a progress notification current.
 * onStartCommand checks the network and external storage, reads the URL and a title resource id
 * from the intent, prepares the target file and the notification, then starts a DownloadTask
 * thread. That task calls download and posts the result to an UpgradeHandler, which finishes the
 * notification and stops the service. The package-private fields are state shared with both helper
 * classes.
 */
package com.ixmero.wxzhly.service.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.DownloadConfig;
import com.ixmero.wxzhly.view.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeService extends Service
{
	Context context;
	/**
	 * Created in onStartCommand on the thread that runs it, so messages sent from the download
	 * thread are handled back on that thread.
	 */
	Handler handler;

	String apkUrl = null;


	private int titleId = 0;
	File downloadDir = null;
	File apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	RemoteViews remoteViews = null;
	Intent serviceIntent = null;
	PendingIntent contentIntent = null;
	/**
	 * Set in onStartCommand and cleared by the handler when a result arrives; while it is set,
	 * further start requests are ignored.
	 */
	boolean downloading = false;

	/**
	 * Streams url into file, overwriting it, and returns the number of bytes written, so an empty
	 * body returns 0. A 404 response and any I/O error are logged and rethrown to DownloadTask.
	 */
	public final long download(String url, File file) throws Exception
	{
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try
		{
			URL reqUrl = new URL(url);
			httpURLConnection = (HttpURLConnection) reqUrl.openConnection();
			httpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			httpURLConnection.setConnectTimeout(60 * 1000);
			httpURLConnection.setReadTimeout(60 * 1000);
			// getContentLength gives -1 when the server sends no length, which is why the progress
			// calculation below checks for a positive value.
			int contentLength = httpURLConnection.getContentLength();
			long fileSize = 0;
			int notifiedStep = 0;
			int percent = 0;
			// Only 404 is rejected here; other error statuses make getInputStream throw, and the
			// catch below logs and rethrows that.
			if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
			{
				throw new Exception(">>>>>>>>download error 404");
			}
			inputStream = httpURLConnection.getInputStream();
			fileOutputStream = new FileOutputStream(file, false);

			byte[] buffer = new byte[4096];
			int byteCount;

			while ((byteCount = inputStream.read(buffer)) > 0)
			{
				fileOutputStream.write(buffer, 0, byteCount);
				fileSize += byteCount;
				// percentage in long arithmetic; an unknown length (-1 or 0) counts as 0 percent
				int done = contentLength > 0 ? (int) (100 * fileSize / contentLength) : 0;
				// refresh the progress notification in steps of about 10 percent
				if (notifiedStep == 0 || done - 10 > notifiedStep)
				{
					// Worked example: the first chunk always refreshes and sets notifiedStep to
					// 10. After that a refresh needs done above notifiedStep plus 10, so refreshes
					// come at about 21, 31 and 41 percent. The step grows by exactly 10 however
					// far done jumped, and with an unknown length only the first refresh happens.
					notifiedStep += 10;
					percent = done;
					remoteViews.setProgressBar(R.id.pbProgress, 100, percent, false);
					remoteViews.setTextViewText(R.id.txtProgressTitle, getString(R.string.upgrade_downloading));
					remoteViews.setTextViewText(R.id.txtProgress, percent + "%");
					notification.contentView = remoteViews;
					notification.contentIntent = contentIntent;
					notificationManager.notify(0, notification);
				}
			}

			return fileSize;
		}
		catch (Exception e)
		{
			Logger.debug(">>>>>>>>download error");
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if (httpURLConnection != null)
			{
				httpURLConnection.disconnect();
			}
			if (inputStream != null)
			{
				inputStream.close();
			}
			if (fileOutputStream != null)
			{
				fileOutputStream.close();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		this.context = this;
		if (downloading)
		{
			return super.onStartCommand(intent, flags, startId);
		}
		downloading = true;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean netConnected = networkInfo != null && networkInfo.isConnected();
		if (netConnected && networkInfo.isRoaming())
		{
		}
		if (!netConnected)
		{
			Toast.makeText(context, R.string.al_no_internet, Toast.LENGTH_SHORT).show();
			this.stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		else
		{
			Logger.debug("Environment.getExternalStorageState():" + Environment.getExternalStorageState());
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			{
				File sdcardDir = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(sdcardDir.getPath());
				long blockSize = sf.getBlockSize();
				long blockCount = sf.getBlockCount();
				// Long arithmetic keeps large volumes from overflowing: 4096-byte blocks times
				// 1,000,000 blocks is 4,096,000,000 bytes, past the int limit. Both sizes are only
				// logged and do not gate the download.
				long sdcardAllSize = blockSize * blockCount;
				File sdcardDirAvailable = Environment.getExternalStorageDirectory();
				StatFs sfAvailable = new StatFs(sdcardDirAvailable.getPath());
				long blockSizeAvailable = sfAvailable.getBlockSize();
				long availableBlocks = sfAvailable.getAvailableBlocks();
				long sdcardAllSizeAvailable = blockSizeAvailable * availableBlocks;
				Logger.debug("sdcard size:" + sdcardAllSize);
				Logger.debug("sdcard size:" + Formatter.formatFileSize(this, sdcardAllSize));
				Logger.debug("sdcard available size:" + sdcardAllSizeAvailable);
				Logger.debug("sdcard available size:" + Formatter.formatFileSize(this, sdcardAllSizeAvailable));

				// Must exist before DownloadTask is built, because the task takes its Message from
				// this handler in its constructor.
				handler = new UpgradeHandler(this);

				if (intent == null)
				{
					this.stopSelf();
					return super.onStartCommand(intent, flags, startId);
				}
				// titleId names a string resource used as the apk file name, and upgradeApkUrl is
				// the address that download fetches.
				titleId = intent.getIntExtra("titleId", 0);
				apkUrl = intent.getStringExtra("upgradeApkUrl");
				downloadDir = new File(Environment.getExternalStorageDirectory(), DownloadConfig.downloadPath);
				apkFile = new File(downloadDir.getPath(), this.getResources().getString(titleId) + ".apk");

				// Removes an earlier apk of the same name; DownloadTask creates the file again
				// before writing into it.
				if (apkFile.exists())
				{
					apkFile.delete();
				}
				Logger.debug("==updateFile==:" + apkFile.getPath());
				Logger.debug("==upgradeApkUrl==:" + apkUrl);
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notification = new Notification();
				remoteViews = new RemoteViews(getPackageName(), R.layout.notification_progress_layout);

				serviceIntent = new Intent();
				// The first pending intent wraps an empty Intent; the handler swaps in an install
				// intent only after a successful download.
				contentIntent = PendingIntent.getActivity(this, 0, serviceIntent, 0);

				notification.icon = R.drawable.icon;
				notification.contentView = remoteViews;
				notification.contentIntent = contentIntent;
				notificationManager.notify(DownloadConfig.notificationId, notification);
				Thread thread = new Thread(new DownloadTask(this));
				thread.start();
				return super.onStartCommand(intent, flags, startId);
			}
			else
			{
				this.stopSelf();
				return super.onStartCommand(intent, flags, startId);
			}
		}
	}

}
