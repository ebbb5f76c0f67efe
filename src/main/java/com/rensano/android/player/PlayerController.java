/*
 * Each start releases any current player and makes a new one that prepares asynchronously. The
 * prepared callback starts playback and tells the listener; errors are passed on by their what
 * code.
 */
package com.rensano.android.player;

import android.content.Context;

import io.vov.vitamio.MediaPlayer;

/**
 * 旧直播间的播放控制：用 Vitamio 的 MediaPlayer 播一个直播地址，开播或出错时告诉 listener。
 * 每次 start 换一个新的播放器，stop 停掉当前的，releaseAll 放掉它。
 */
public class PlayerController {

	/** 播放的结果 */
	public interface PlayerListener {
		void onPlayStart();

		void onPlayError(int what);
	}

	private final Context context;
	private final PlayerListener listener;
	private MediaPlayer player;

	public PlayerController(Context context, PlayerListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void start(String url) {
		// Releasing first means two starts never leave two players alive at once.
		releaseAll();
		player = new MediaPlayer(context);
		player.setDataSource(url);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				listener.onPlayStart();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				listener.onPlayError(what);
				// Returning true reports the error to the player as handled.
				return true;
			}
		});
		player.prepareAsync();
	}

	public void stop() {
		// Only pauses; the player stays allocated until releaseAll or the next start.
		if (player != null)
			player.pause();
	}

	public void releaseAll() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
