/*
 * Records microphone audio into a fixed file while a dialog shows the live volume, and plays
 * recordings back. startRecording configures and starts MediaRecorder, shows the dialog and posts
 * message 0, which the handler turns into startVolumePolling. Messages 1 and 2 reach updateVolume
 * and startCountdown the same way. stopRecording hides the dialog, cancels the countdown, releases
 * the recorder and turns elapsedMillis into seconds. The polling thread, playback thread and
 * countdown task each receive this object, which gives them its package-visible fields.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.talking.R;

import java.io.File;

/**
 * 录音弹出框
 * 
 */
public class VoiceRecorderDialog
{
	MediaRecorder recorder;
	MediaPlayer player;
	int volume;
	int elapsedMillis;
	long startTime;
	TextView countdownText;
	private Dialog dialog;
	RecordingImageView volumeImage;
	/**
	 * Created together with the object, so it binds to the looper of the thread that constructs
	 * this dialog; RecorderHandler routes its messages back to the methods below.
	 */
	public Handler handler = new RecorderHandler(this);
	private Activity activity;
	boolean stopped;
	long lastUpdate;
	private int dialogSize;
	private String recordPath;
	int countdown;
	private Runnable timerTask;
	boolean timerActive;

	/**
	 * 构造方法
	 */
	public VoiceRecorderDialog(Activity activity, int size)
	{
		this.activity = activity;
		this.dialogSize = size;
		initDialog();
	}

	// 显示录音Dialog
	private void showRecordingDialog()
	{
		volumeImage.setVisibility(View.VISIBLE);
		countdownText.setVisibility(View.GONE);
		// Reset to 10, the value createCountdownTask starts from.
		countdownText.setText(String.valueOf(10));
		dialog.show();
	}

	// 隐藏录音Dialog
	private void hideRecordingDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		volumeImage.setVisibility(View.GONE);
		countdownText.setVisibility(View.VISIBLE);
	}

	// 初始化录音Dialog
	private void initDialog()
	{
		if (dialog == null)
		{
			dialog = new Dialog(activity, R.style.recordDialog);
		}
		dialog.setContentView(R.layout.volume_view);
		volumeImage = (RecordingImageView) dialog
				.findViewById(R.id.volume_image);
		countdownText = (TextView) dialog.findViewById(R.id.countdown);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Integer division gives a square of about half the size, rounded down to a multiple of 4:
		// 1080 gives 135*4 = 540, and 1007 gives 125*4 = 500.
		lp.width = lp.height = dialogSize / 8 * 4;
		lp.alpha = 1.0f;
		dialog.getWindow().setAttributes(lp);

	}

	// 创建文件
	private String createRecordFile()
	{
		String path;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			path = Environment.getExternalStorageDirectory() + File.separator;
		}
		else
		{
			// Falls back to the app's private files directory.
			path = activity.getFilesDir() + File.separator;
		}

		File dir = new File(path);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		// Fixed name, so each recording replaces the previous one.
		return path + "rcd123" + ".mp3";
	}

	final void updateVolume()
	{
		volumeImage.setProgress(volume);
		lastUpdate = System.currentTimeMillis();
	}

	final void startVolumePolling()
	{
		VolumePollingThread pollVolume = new VolumePollingThread(this);
		pollVolume.start();
	}

	/**
	 * 释放资源
	 */
	public void release()
	{
		// Stops capture and playback first, then drops the dialog and activity, so the dialog
		// cannot be shown again afterwards.
		stopRecording();
		stopPlayer();
		recordPath = null;
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
		activity = null;
	}

	/**
	 * 停止当前声音播放（如果声音正在播放）
	 */
	public void stopPlayer()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
	}

	/**
	 * 开始播放录音
	 * 
	 * @param filePath
	 *            音频文件路径
	 */
	public void playRecording(String filePath)
	{
		// Releases any current player first, so only one plays at a time.
		stopPlayer();
		PlaybackThread play = new PlaybackThread(this, filePath);
		play.start();
	}

	/**
	 * 开始录音，返回文件存储位置
	 * 
	 * @return 文件存储路径
	 */
	public String startRecording()
	{
		try
		{
			// stopped stays false while capturing. stopRecording sets it to true.
			stopped = false;
			startTime = System.currentTimeMillis();
			recorder = new MediaRecorder();
			// MediaRecorder needs this order: source, format, encoder and output file before
			// prepare, and prepare before start, or it throws IllegalStateException. The 30000 ms
			// cap limits a take to 30 seconds.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 录音源
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 输出格式
			recorder.setMaxDuration(30000);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 音频编码
			recordPath = createRecordFile();
			recorder.setOutputFile(recordPath);
			recorder.prepare();
			recorder.start();
			showRecordingDialog();
			// Polling starts only after the recorder runs and the dialog is visible.
			handler.sendEmptyMessage(0);
			return recordPath;
		}
		catch (Exception e)
		{
			// Any setup failure returns null, so callers must check the path.
			Toast.makeText(activity, "录音失败，请重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 停止录音
	 */
	public int stopRecording()
	{
		hideRecordingDialog();
		stopCountdown();
		if (!stopped)
		{
			stopped = true;
		}
		if (recorder != null)
		{
			try
			{
				// stop can throw, for instance when called too soon after start, so the recorder
				// is released on both paths.
				recorder.stop();
				recorder.release();
				recorder = null;
			}
			catch (Exception exe)
			{
				recorder.release();
				recorder = null;
				exe.printStackTrace();
			}
		}
		// Under 0.6 s counts as 0; otherwise the time rounds to the nearest second: 600 ms gives
		// 1, 1499 gives 1 and 1500 gives 2.
		if (elapsedMillis < 600)// 录音小于0.6s
		{
			return 0;
		}
		else
		{
			return (elapsedMillis + 500) / 1000;// 四舍五入为秒
		}
	}

	// 开始倒计时
	public void startCountdown()
	{
		// The flag keeps the task from being posted twice; a delay of 0 runs it on the next pass
		// of the handler's queue.
		if (!timerActive)
		{
			if (timerTask == null)
			{
				createCountdownTask();
			}

			handler.postDelayed(timerTask, 0L);
			timerActive = true;

			volumeImage.setVisibility(View.GONE);
			countdownText.setVisibility(View.VISIBLE);
		}
	}

	// 停止倒计时
	public void stopCountdown()
	{
		// Removing the pending post and dropping the task means the next startCountdown builds a
		// fresh task with the count back at 10.
		timerActive = false;
		if (handler != null)
		{
			handler.removeCallbacks(timerTask);
		}
		if (timerTask != null)
		{
			timerTask = null;
		}
	}

	// 创建倒计时
	public void createCountdownTask()
	{
		countdown = 10;
		timerTask = new CountdownTask(this);
	}
}
