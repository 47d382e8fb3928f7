/*
 * Runs one download of the service's apk URL on a worker thread and reports the outcome as a
 * single Message to the service's handler: what 0 when bytes arrived, what 1 otherwise.
 */
package com.ixmero.wxzhly.service.upgrade;

import android.os.Message;

final class DownloadTask implements Runnable
{
	final UpgradeService service;
	
	Message message;

	DownloadTask(UpgradeService upgradeService)
	{
		service = upgradeService;
		// The service's handler must exist before this constructor runs; onStartCommand creates it
		// before building the task.
		message = service.handler.obtainMessage();
	}

	@Override
	public final void run()
	{
		if (service.apkUrl != null)
		{
			message.what = 0;
			try
			{
				if (!service.downloadDir.exists())
				{
					service.downloadDir.mkdirs();
				}
				if (!service.apkFile.exists())
				{
					service.apkFile.createNewFile();
				}
				// A byte count of zero, from an empty response body, is reported as failure just
				// as an exception is.
				if (service.download(service.apkUrl, service.apkFile) > 0)
				{
					service.handler.sendMessage(message);
				}
				else
				{
					message.what = 1;
					service.handler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				message.what = 1;
				service.handler.sendMessage(message);
			}
		}
	}
}
