/*
 * Runs recorder work on the handler's thread: message 0 starts volume polling, 1 refreshes the
 * volume image, 2 starts the countdown, and other codes are ignored.
 */
package com.quatevex.talking.tools;

import android.os.Handler;
import android.os.Message;

/**
 * 录音处理器
 *
 */
class RecorderHandler extends Handler
{
	final VoiceRecorderDialog owner;

	RecorderHandler(VoiceRecorderDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:// 开启数据获取线程
				owner.startVolumePolling();
				break;
			case 1:// 更新当前音量信息
				owner.updateVolume();
				break;
			case 2:// 开始倒计时
				owner.startCountdown();
				break;
			default:
				break;
		}
	}
}
