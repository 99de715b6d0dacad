package com.quatevex.talking.tools;

/**
 * Runs while a recording is captured: keeps the elapsed time current, reads the volume (0-100) for
 * the meter, and switches the dialog to the 10-second countdown at 20 s of the 30-s limit.
 */
class VolumePollingThread extends Thread
{
	final VoiceRecorderDialog owner;

	VolumePollingThread(VoiceRecorderDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		boolean countdownSent = false;
		while (!owner.stopped)
		{
			owner.elapsedMillis = (int) (System.currentTimeMillis() - owner.startTime);
			try
			{
				if (owner.recorder != null)
				{
					owner.volume = owner.recorder.getMaxAmplitude() * 100 / 32768;
				}
			}
			catch (Exception e)
			{
				owner.volume = 0;
			}
			owner.handler.sendEmptyMessage(1);
			if (!countdownSent && owner.elapsedMillis >= 20000)
			{
				owner.handler.sendEmptyMessage(2);
				countdownSent = true;
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
