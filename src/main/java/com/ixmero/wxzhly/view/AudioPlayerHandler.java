/*
 * Performs the audio screen's UI updates for three message codes. Code 1 refreshes the progress
 * bar and elapsed time, then posts itself again after one second. Code 2 needs a prepared player
 * because it reads the duration; it shows the name and duration and starts the code 1 loop. Code 3
 * reports a load failure.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.ixmero.framework.util.ToastUtil;

final class AudioPlayerHandler extends Handler {
	final ScenicSpotDetailAudioActivity activity;
	
	AudioPlayerHandler(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:	// 更新播放进度
			// Without a player, the last stored playPosition is shown again.
			if (activity.mediaPlayer != null) activity.playPosition = activity.mediaPlayer.getCurrentPosition();
			activity.progressBar.setProgress(activity.playPosition);
			activity.playTimeView.setText(ScenicSpotDetailAudioActivity.formatTime(activity.playPosition));
			// The loop continues only while handler is non-null, so clearing handler ends the
			// once-a-second ticks.
			if (activity.handler != null) activity.handler.sendEmptyMessageDelayed(1, 1000);
			break;
		case 2:	// 音频加载完成，显示名称与时长
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			activity.songNameView.setText(activity.currentSongName);
			activity.progressBar.setMax(activity.mediaPlayer.getDuration());
			// Drops the previous clip's tick loop, so only the one started below runs.
			activity.handler.removeMessages(1);
			activity.playTimeView.setText(ScenicSpotDetailAudioActivity.formatTime(activity.mediaPlayer.getCurrentPosition()));
			activity.durationView.setText(ScenicSpotDetailAudioActivity.formatTime(activity.mediaPlayer.getDuration()));
			// The time labels are filled first, then the clip is rewound, so playback counts from
			// 0.
			activity.mediaPlayer.seekTo(0);
			activity.handler.sendEmptyMessage(1);
			break;
		case 3:	// 加载失败
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			ToastUtil.showLongToast("加载数据失败，请检查网络");
			break;
		}
	}

}
