/*
 * Plays a local media file in an IjkPlayerView. The file is passed in the launching Intent as the
 * serialized FileBrowser extra localMediaFile. onCreate binds the views and schedules message 1
 * for 200 ms later; the handler then sets the video path and attaches this activity as info and
 * buffering listener on the view's player. onInfo sets the seek bar maximum and total-time label
 * from the duration, and onBufferingUpdate moves the current-time label and seek bar. Releasing
 * the seek bar seeks the player to its progress. onDestroy drops any pending message and releases
 * the view.
 */
package com.vallator.dvr.uis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.uis.widget.IjkPlayerView;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.TimeFormatUtils;
import com.vallator.haikanghuiyan.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class IJKPlayerActivity extends AppCompatActivity implements IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnCompletionListener {
	private final static String LOG_TAG = "IJKPlayerActivity";
	IjkPlayerView ijkSurfaceView;
	IjkMediaPlayer mIjkMediaPlayer;
	private FileBrowser localMediaFile;
	private SeekBar ijk_seekBar;
	private TextView textViewCurrentTime, textViewTotalTime;
	private ImageView playBtn;
	private long totalTime = 0;
	/**
	 * Message 1 is the only case handled. It reads ijkSurfaceView and localMediaFile, so it
	 * depends on onCreate having set both before the delay expires.
	 */
	private final Handler ijkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (ijkSurfaceView != null) {
						ijkSurfaceView.setVideoPath(localMediaFile.filePath);
					}
					// The player comes from the view after the path is set. Listeners are attached
					// only if a player exists, and the seek handler also skips seeking while
					// mIjkMediaPlayer is null.
					mIjkMediaPlayer = ijkSurfaceView.getIjkMediaPlayer();
					if (mIjkMediaPlayer != null) {
						mIjkMediaPlayer.setOnInfoListener(IJKPlayerActivity.this);
						mIjkMediaPlayer.setOnBufferingUpdateListener(IJKPlayerActivity.this);
					}
					break;

			}
		}
	};
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvr_activity_ijkplayer);
		Intent intent = getIntent();
		if (intent != null) {
			localMediaFile = (FileBrowser) intent.getSerializableExtra("localMediaFile");

		}
		LogUtils.i(LOG_TAG, "onCreate: Ijk播放的地址---" + localMediaFile.filePath);
		ijkSurfaceView = (IjkPlayerView) findViewById(R.id.test_ijk_view);
		playBtn = (ImageView) findViewById(R.id.ijk_imgPlay);
		ijk_seekBar = (SeekBar) findViewById(R.id.ijk_seekBarTime);
		textViewCurrentTime = (TextView) findViewById(R.id.ijk_tvCurrentTime);
		textViewTotalTime = (TextView) findViewById(R.id.ijk_tvTotalTime);
		scheduleInitPlayer();
		seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				try {
					long currentTimeMills = progress;
					// Progress is capped at totalTime. totalTime stays 0 until the first onInfo,
					// so before then any dragged position shows as 0.
					if (currentTimeMills > totalTime) {
						currentTimeMills = totalTime;
					}
					// Only user drags update the label here, because programmatic progress set in
					// onBufferingUpdate already writes its own text.
					if (fromUser) {
						textViewCurrentTime.setText(TimeFormatUtils.formatTime((int) currentTimeMills));
						ijk_seekBar.setProgress((int) currentTimeMills);
					}
				} catch (Exception e) {
					LogUtils.e("vlc-time", e.toString());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks to where the user let go.
				if (mIjkMediaPlayer != null) {
					// The seek bar max is set from getDuration in onInfo, so progress is in the
					// player's own position units and can be passed straight to seekTo.
					mIjkMediaPlayer.seekTo(seekBar.getProgress());
				}
			}
		};
		ijk_seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending message keeps the handler from touching the view after it is
		// released and set to null below.
		ijkHandler.removeMessages(1);
		if (ijkSurfaceView != null) {
			ijkSurfaceView.release();
			ijkSurfaceView = null;
		}
	}

	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
		// Every info event recomputes the duration and resets the seek bar max. The cast to int
		// truncates durations beyond the int range.
		totalTime = iMediaPlayer.getDuration();
		ijk_seekBar.setMax((int) totalTime);
		LogUtils.i(LOG_TAG, "onInfo: totalTime---" + totalTime);
		// The total-time label uses the metadata's own formatted duration, not TimeFormatUtils.
		String formatString = iMediaPlayer.getMediaInfo().mMeta.getDurationInline();
		textViewTotalTime.setText(formatString);
		LogUtils.i(LOG_TAG, "onInfo: what---" + i + ",extra---" + i1);
		// Returning false reports the event as not handled.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
		LogUtils.i(LOG_TAG, "onTimedText: timeText---" + ijkTimedText);
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
		LogUtils.i(LOG_TAG, "onBufferingUpdate: percent---" + i);
		// The playback position is refreshed only when buffering events arrive, not by a timer. A
		// stream without buffering updates therefore leaves the label and seek bar still.
		long cc = iMediaPlayer.getCurrentPosition();
		LogUtils.i(LOG_TAG, "onBufferingUpdate: cc---" + cc);
		textViewCurrentTime.setText(TimeFormatUtils.formatTime((int) cc));
		ijk_seekBar.setProgress((int) cc);
	}

	@Override
	public void onSeekComplete(IMediaPlayer iMediaPlayer) {
		LogUtils.i(LOG_TAG, "onSeekComplete: " + iMediaPlayer.getCurrentPosition());
	}

	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {
		LogUtils.i(LOG_TAG, "onCompletion: 完成了播放");
	}

	private void scheduleInitPlayer() {
		if (ijkSurfaceView != null) {
			ijkSurfaceView.setKeepScreenOn(true);
			// Setup starts only if the view was found in the layout; otherwise message 1 is never
			// sent and no player is created.
			ijkHandler.sendEmptyMessageDelayed(1, 200);
		}
	}
}
