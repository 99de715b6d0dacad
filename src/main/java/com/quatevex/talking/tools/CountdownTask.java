package com.quatevex.talking.tools;

/**
 * Shows the seconds left of the recording, once a second down to 0.
 */
class CountdownTask implements Runnable
{
	final VoiceRecorderDialog owner;

	CountdownTask(VoiceRecorderDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.countdownText.setText(String.valueOf(owner.countdown));
		if (owner.countdown > 0)
		{
			owner.countdown--;
			owner.handler.postDelayed(this, 1000);
		}
	}
}
