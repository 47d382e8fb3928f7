/*
 * Plays a scenic spot's audio guide tracks and reacts when the device comes within 100 m of a
 * track's point. onCreate reads the track list and title from the intent, shows a loading dialog
 * and starts AudioPlaylistLoadThread. The threads and listeners all hold this activity and act on
 * its shared mediaPlayer, handler and views. prepareAudio replaces the player, takes the track
 * from the local file cache or downloads it, prepares it and sends handler message 2 on success or
 * 3 on failure. Location updates from LocationTracker reach onLocationResult, which starts
 * AudioTrackPlayThread for the first track in range.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.FileDownloader;
import com.ixmero.framework.util.LocationCallback;
import com.ixmero.framework.util.LocationTracker;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.GeoEntity;

import java.io.IOException;
import java.util.ArrayList;

public class ScenicSpotDetailAudioActivity extends Activity 
	implements LoadListener, LocationCallback
{
	
	/**
	 * GeoEntity items from the "scenicspotaudiolist" extra; item 0's description becomes the first
	 * song name.
	 */
	ArrayList audioItems;
	
	MediaPlayer mediaPlayer;
	int playPosition;
	
	ImageView playButton;
	TextView playTimeView;
	TextView durationView;
	TextView songNameView;
	SeekBar progressBar;
	String currentSongName;
	
	ProgressDialog loadingDialog = null;

	/**
	 * Receives the codes sent by prepareAudio; set to null in onDestroy.
	 */
	Handler handler = new AudioPlayerHandler(this);

	private TextView titleView;
	private ListView audioList;
	private AudioListAdapter audioAdapter;
	private ImageLoader imageLoader;
	private Bitmap defaultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scenicspot_audio_detail);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		audioList = (ListView) findViewById(R.id.scenicspot_list);
		imageLoader = new ImageLoader(this, 3, 20);
		playTimeView = (TextView) findViewById(R.id.playtime);
		durationView = (TextView) findViewById(R.id.duration);
		songNameView = (TextView) findViewById(R.id.songname);
		
		Bitmap originBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		// Rounds the placeholder's corners. A red rounded rectangle with a 12 px radius is drawn
		// on a transparent bitmap of the same size. SRC_IN then paints the original only where
		// that shape is opaque, so the corners stay clear; the red itself never shows, and
		// ARGB_4444 keeps the alpha the corners need.
		Bitmap roundBmp = Bitmap.createBitmap(originBmp.getWidth(), originBmp
				.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(roundBmp);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, originBmp.getWidth(), originBmp.getHeight());
		RectF rectF = new RectF(rect);
		float round = 12.0f;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.RED);
		canvas.drawRoundRect(rectF, round, round, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(originBmp, rect, rect, paint);
		// The original is no longer needed once copied into roundBmp.
		originBmp.recycle();
		defaultBitmap = roundBmp;
		audioAdapter = new AudioListAdapter(this);
		
		// Location results go to onLocationResult until onDestroy stops tracking.
		LocationTracker.getInstance().startLocation(this, this);

		Bundle extras = getIntent().getExtras();
		audioItems = (ArrayList) extras.getSerializable("scenicspotaudiolist");
		titleView.setText(extras.getString("name"));
		audioAdapter.setList(audioItems);
		audioList.setAdapter(audioAdapter);
		currentSongName = ((GeoEntity) audioItems.get(0)).getDescription();
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("提示");
		loadingDialog.setMessage("正在加载，请稍候！");
		// Shown before the loading thread starts.
		loadingDialog.show();
		
		new AudioPlaylistLoadThread(this).start();
		
		progressBar = (SeekBar) findViewById(R.id.seekbar);
		progressBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
		playButton = (ImageView) findViewById(R.id.playBtn);
		playButton.setOnClickListener(new AudioPlayPauseClickListener(this));
		audioList.setOnItemClickListener(new AudioPlaylistItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationTracker.getInstance().stopLocation();
		imageLoader.stop();
		if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
			defaultBitmap.recycle();
		}
		playButton.setImageResource(R.drawable.play);
		progressBar.setProgress(0);
		// handler is cleared before the player is stopped and released; the player field is nulled
		// so the null checks in pausePlayback and resumePlayback skip it.
		handler = null;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	public static String formatTime(int timeMs) {
		// Converts milliseconds to mm:ss with hours dropped. 3,725,000 ms is 3725 s, that is 62
		// min 5 s, shown as "02:05"; parts of a second are truncated.
		int timeSec = timeMs / 1000;
		int minute = timeSec / 60;
		int second = timeSec % 60;
		minute %= 60;
		return String.format("%02d:%02d", minute, second);
	}

	// 准备播放指定音频，本地有缓存时直接使用，否则先下载；结果通过 handler 通知
	static void prepareAudio(ScenicSpotDetailAudioActivity activity, String fileName)
	{
		// Any previous player is reset and released before a new one is made, so one MediaPlayer
		// is held at a time.
		if (activity.mediaPlayer != null)
		{
			activity.mediaPlayer.reset();
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
		activity.mediaPlayer = new MediaPlayer();
		String audioUrl = "http://app-server.example:8101/data/scenicSpot/" + fileName;
		FileDownloader downloader = new FileDownloader();
		String localPath = FileDownloader.getLocalPath(audioUrl);
		try
		{
			// A non-empty local path means the file is already cached and no download is made.
			// Otherwise the path is looked up again after download returns.
			if (!TextUtils.isEmpty(localPath))
			{
				activity.mediaPlayer.setDataSource(localPath);
			}
			else
			{
				downloader.download(audioUrl);
				activity.mediaPlayer.setDataSource(FileDownloader.getLocalPath(audioUrl));
			}
			// prepare() is synchronous, so message 2 is sent only once the player is ready to
			// start.
			activity.mediaPlayer.prepare();
			activity.handler.sendEmptyMessage(2);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			// All four failure kinds send the same code 3.
			activity.handler.sendEmptyMessage(3);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}

	static void pausePlayback(ScenicSpotDetailAudioActivity activity)
	{
		if (activity.mediaPlayer != null)
		{
			activity.mediaPlayer.pause();
		}
		// The icon switches to play even when no player exists.
		activity.playButton.setImageResource(R.drawable.play);
	}

	static void resumePlayback(ScenicSpotDetailAudioActivity activity)
	{
		if (activity.mediaPlayer != null)
		{
			activity.mediaPlayer.start();
		}
		activity.playButton.setImageResource(R.drawable.pause);
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		audioAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLocationResult(String latitude, String longitude) {
		// Tracks are checked in list order and the loop stops at the first within 100 m, so at
		// most one AudioTrackPlayThread starts per location update.
		for (int i = 0; i < audioItems.size(); i++) 
		{
			final double myLatitude = Double.valueOf(latitude);
			final double myLongitude = Double.valueOf(longitude);
			final double currentLongitude = ((GeoEntity) audioItems.get(i))
					.getLongitude();
			final double currentLatitude = ((GeoEntity) audioItems.get(i))
					.getLatitude();
			// distanceBetween writes the distance in metres into result[0].
			float[] result = new float[1];
			// GeoEntity keeps the latitude in its longitude field and the longitude in its latitude
			// field, so the item's point is passed as (getLongitude, getLatitude).
			Location.distanceBetween(myLatitude, myLongitude,
					currentLongitude, currentLatitude, result);
			// 小于100m
			if (result[0] <= 100) 
			{
				if (!loadingDialog.isShowing())
				{
					loadingDialog.show();
				}
				new AudioTrackPlayThread(this, i).start();
				break;
			}
		}
	}
}
