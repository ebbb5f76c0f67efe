/*
 * Loads the two game sound effects into one SoundPool as soon as it is built, and hands out both
 * the pool and a map from fixed keys to the pool's sound ids. Callers look up a key and play the
 * returned id on this same pool.
 */
package com.galnotec.live.room.game.music;

import android.media.AudioManager;
import android.media.SoundPool;

import com.galnotec.live.app.WboApplication;
import com.rensano.android.activity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏音效播放
 */
public class GameSoundPool {
	
    private SoundPool soundPool = null;
    
    private Map<Integer, Integer> soundIdMap = null;
    
    public GameSoundPool() {
    	loadSounds();
    }

    private void loadSounds() {
    	// The pool allows two streams at once on the music stream. Loading runs in the background,
    	// so a play right after construction may not sound yet.
    	soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    	soundIdMap = new HashMap<Integer, Integer>();
    	//押注获胜的音效
    	soundIdMap.put(1, soundPool.load(WboApplication.getInstance(), R.raw.music_bet_win, 1));
    	//获得秀钻的音效
    	soundIdMap.put(2, soundPool.load(WboApplication.getInstance(), R.raw.music_get_xiuzuan, 1));
    }

    public Map<Integer, Integer> getSoundIdMap() {
    	return soundIdMap;
    }
    
    public SoundPool getSoundPool() {
    	return soundPool;
    }
    
}
