/*
 * Chooses and plays background music through a lazily created singleton. The getters pick a
 * MusicMapping slot from the world map or dungeon state. play builds an android.resource URI from
 * the chosen ID and passes it to a_2.a(). curMusicID and stopped together decide whether a play
 * call starts the track again.
 */
package com.garladex.audio;

import a.a.b.a_2;
import a.a.e.a.b;

import android.net.Uri;

import com.garladex.world.World;

import empire.common.data.u;

public class GameMusic {
	
	private static final String URI_STRING = "android.resource://com.garladex.activity.lantenorMM/";
	
	private static GameMusic instance;
	private int curMusicID = 0;
	private boolean stopped = false;
	
	private GameMusic() {
		
	}
	
	public static GameMusic instance() {
		if (instance == null) {
			instance = new GameMusic();
		}
		return instance;
	}
	
	public int getMapMusicID() {
		int id;
		if (!isInDungeon()) {
			b mapData = World.instance().map.mapData;
			// With no map data the slot falls back to 1 (BGM_OTHER_WINGS); a slot MusicMapping
			// lacks makes getMusicResID throw.
			byte wid = mapData != null ? mapData.o_2 : 1;
			id = MusicMapping.instance().getMusicResID(wid);
		} else {
			id = getDungeonMapMusicID();
		}
		return id;
	}
	
	public int getDungeonMapMusicID() {
		return MusicMapping.instance().getMusicResID(MusicMapping.BGM_DUN);
	}
	
	public int getBattleMusicID() {
		int id;
		if (!isInDungeon()) {
			id = MusicMapping.instance().getMusicResID(MusicMapping.BGM_BATTLE);
		} else {
			if (isDungeonBoss()) {
				id = MusicMapping.instance().getMusicResID(MusicMapping.BGM_BATTLE_DUN_BOSS);
			} else {
				id = MusicMapping.instance().getMusicResID(MusicMapping.BGM_BATTLE_DUN);
			}
		}
		return id;
	}
	
	private boolean isInDungeon() {
		return u.d(World.mapID);
	}
	
	private boolean isDungeonBoss() {
		if (!isInDungeon())
			return false;
		return false;
	}

	public void playTitleMusic() {
		play(MusicMapping.instance().getMusicResID(MusicMapping.BGM_TITLE));
	}
	
	public void playMapMusic() {
		int id = getMapMusicID();
		if (id > 0)
			play(id);
	}
	
	public void playBattleMusic() {
		int id = getBattleMusicID();
		if (id > 0)
			play(id);
	}
	
	public void play(int mediaPlayerID) {
		// Repeat calls with the current ID are ignored unless stop() ran first, e.g. play(X) twice
		// reaches a_2 only once.
		if (this.stopped || this.curMusicID != mediaPlayerID) {
			this.stopped = false;
			this.curMusicID = mediaPlayerID;
			a_2.a().b();
			Uri uri = Uri.parse(URI_STRING + mediaPlayerID);
			a_2.a().a(uri);
		}
	}
	
	public void resume() {
		int mediaPlayerID = this.curMusicID;
		// Zeroing the current ID makes play's inequality hold, so a nonzero track is sent again.
		this.curMusicID = 0;
		play(mediaPlayerID);
	}
	
	public void stop() {
		a_2.a().b();
		this.stopped = true;
	}
}
