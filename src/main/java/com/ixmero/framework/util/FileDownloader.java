package com.ixmero.framework.util;

import com.ixmero.wxzhly.DownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file once into the app's storage folder (storageRoot/ScenicSpots, named after the
 * url's last path part) and finds the stored copy again.
 */
public class FileDownloader {
	static File localFile(String url) {
		return new File(DownloadConfig.storageRoot + "ScenicSpots", url.substring(url.lastIndexOf('/') + 1));
	}

	/** The stored copy's absolute path, or null when it has not been downloaded. */
	public static String getLocalPath(String url) {
		File file = localFile(url);
		return file.isFile() ? file.getAbsolutePath() : null;
	}

	public void download(String url) throws IOException {
		File file = localFile(url);
		file.getParentFile().mkdirs();
		File part = new File(file.getPath() + ".part");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(20 * 1000);
		connection.setReadTimeout(20 * 1000);
		try {
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException("download failed: " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
		if (!part.renameTo(file)) {
			throw new IOException("can't store " + file);
		}
	}
}
