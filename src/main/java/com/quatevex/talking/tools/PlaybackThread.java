package com.quatevex.talking.tools;

import android.media.MediaPlayer;

import com.quatevex.talking.api.HttpClient;

/**
 * Plays one voice message (a file path or the server's URL) in the owner's player.
 */
class PlaybackThread extends Thread
{
	final VoiceRecorderDialog owner;
	private final String path;

	PlaybackThread(VoiceRecorderDialog owner, String path)
	{
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run()
	{
		try
		{
			MediaPlayer player = new MediaPlayer();
			owner.player = player;
			player.setDataSource(HttpClient.map(path));
			player.prepare();
			player.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
