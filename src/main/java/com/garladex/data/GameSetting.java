/*
 * Holds the player's audio, display and party-request preferences in one lazily created instance
 * and stores them as a six-byte record under the name "setting". loadSetting passes the bytes from
 * f.j through fromByte, and saveSetting hands toByte's output to f.a; both depend on the same
 * fixed byte order. The two volume setters range-check their input and pass the new level on as a
 * 0..1 float. The other setters store any byte as given.
 */
package com.garladex.data;

import a.a.b.a_2;
import a.a.b.d;
import a.a.o.f;
import a.a.o.o;

public class GameSetting{
	private static GameSetting instance = null ;

	public static final String FILE_GAME_SETTING = "setting";
	
	public static GameSetting instance(){
		if (instance==null){
			instance = new GameSetting();
		}
		return instance;
	}
	
	public static final byte DEFAULT_SETTING_BGM_VOL = 50;
	public static final byte DEFAULT_SETTING_SFX_VOL = 50;
	public static final byte MAX_BGM_VOL = 100;
	public static final byte MAX_SFX_VOL = 100;
	
	
	public static final byte DEFAULT_SETTING_PLAYER_COUNT = 1;
	public static final byte PLAYER_DISLPAY_FULL = 0 ;
	public static final byte PLAYER_DISLPAY_STANDARD = 1 ;
	public static final byte PLAYER_DISLPAY_NONE = 2 ;
	
	public static final byte PLAYER_DISPLAY_COUNT_STANDARD = 10 ;
	
	public static final byte DEFAULT_SETTING_DISPLAY_NAME = 1;
	public static final byte DISPLAY_NAME_ON = 0 ;
	public static final byte DISPLAY_NAME_OFF = 1 ;
	
	public static final byte DEFAULT_SETTING_INVITE = 0;
	public static final byte INVITE_MANUAL = 0 ;
	public static final byte INVITE_AUTO_ACCEPT = 1 ;
	public static final byte INVITE_AUTO_REJECT = 2 ;
	
	public static final byte DEFAULT_SETTING_JOIN = 0;
	public static final byte JOIN_MANUAL = 0 ;
	public static final byte JOIN_AUTO_ACCEPT = 1 ;
	public static final byte JOIN_AUTO_REJECT = 2 ;
	
	/**
	 * Length of the record written by toByte: index 0 is BGM volume, then SFX volume, player
	 * display, name display, invite and join.
	 */
	public static final byte MAX_SETING_COUNT = 6;
	
	public byte bgmVolume = DEFAULT_SETTING_BGM_VOL ;
	public byte sfxVolume = DEFAULT_SETTING_SFX_VOL;
	
	/**
	 * The default 1 equals PLAYER_DISLPAY_STANDARD.
	 */
	public byte playerCount = DEFAULT_SETTING_PLAYER_COUNT ;
	/**
	 * The default 1 equals DISPLAY_NAME_OFF, so names start hidden.
	 */
	public byte displayName = DEFAULT_SETTING_DISPLAY_NAME ;
	
	public byte inviteSetting = DEFAULT_SETTING_INVITE ;
	public byte joinSetting = DEFAULT_SETTING_JOIN ;
	
	
	
	private GameSetting(){
		
	}
	
	public void loadSetting(){
		// When there is no stored data, fromByte leaves every field at its current value.
		final byte[] data = f.j(FILE_GAME_SETTING);
		fromByte(data);
	}
	
	public void saveSetting(){
		final byte[] data = toByte();
		f.a(FILE_GAME_SETTING, data);
	}
	
	private byte getValueByIndex(final byte[] data,final int index){
		byte ret = 0;
		if (data==null){
			o.b();
		}else{
			// Indexes past the end read as 0, so a shorter record sets the trailing settings to 0;
			// a four-byte record, for example, leaves invite and join at 0, which is manual.
			if ((index>=0)&&(index<data.length)){
				ret = data[index];
			}
		}
		return ret ;
	}
	
	public void fromByte(final byte[] data){
		
		if (data==null){
			o.b();
		}else{
			// Because the values go through the setters, an out-of-range volume byte such as a
			// negative one is ignored and the old volume is kept.
			setBgmvolume(getValueByIndex(data, 0));
			setSfxvolume(getValueByIndex(data, 1));
			setPlayerCount(getValueByIndex(data, 2));
			setDisplayName(getValueByIndex(data, 3));
			setInviteSetting(getValueByIndex(data, 4));
			setJoinSetting(getValueByIndex(data, 5));
			
		}
		
		
	}

	public String infoSetting(){
		final StringBuffer buff = new StringBuffer();
		buff.append("--- GameSetting ---\n");

		buff.append("bgmVolume:").append(bgmVolume).append("\n");
		buff.append("sfxVolume:").append(sfxVolume).append("\n");

		buff.append("playerCount:").append(playerCount).append("\n");
		buff.append("displayName:").append(displayName).append("\n");

		buff.append("joinSetting:").append(joinSetting).append("\n");
		buff.append("inviteSetting:").append(inviteSetting).append("\n");
		return buff.toString();
	}
	
	public boolean isAutoAcceptInvite(){
		return inviteSetting==INVITE_AUTO_ACCEPT ;
	}
	
	public boolean isAutoAcceptJoin(){
		return joinSetting == JOIN_AUTO_ACCEPT ;
	}

	public boolean isAutoRejectInvite(){
		return inviteSetting==INVITE_AUTO_REJECT ;
	}
	
	public boolean isAutoRejectJoin(){
		return joinSetting == JOIN_AUTO_REJECT ;
	}
	
	public boolean isDisplayName(){
		// Any value other than DISPLAY_NAME_OFF counts as on, including unknown bytes from a
		// stored record.
		return displayName!=DISPLAY_NAME_OFF ;
	}
	
	
	
	public boolean isDisplayPlayer(){
		// Only PLAYER_DISLPAY_NONE hides players; FULL, STANDARD and any unknown value all show
		// them.
		return playerCount!=PLAYER_DISLPAY_NONE ;
	}
	
	public boolean isDisplayPlayerFull(){
		return playerCount==PLAYER_DISLPAY_FULL ;
	}
	
	public void setBgmvolume(final byte volume) {
		if (volume >= 0 && volume <= MAX_BGM_VOL) {
			this.bgmVolume = volume;
			// The 0..100 level is scaled to a float, so 50 passes 0.5f.
			a_2.a().a(this.bgmVolume / 100.0f);
		}
	}
	
	public void setDefault(){
		// Calls the setters rather than assigning fields, so the default volumes are also passed
		// to a_2.a().a and d.a().a.
		setBgmvolume(DEFAULT_SETTING_BGM_VOL);
		setSfxvolume(DEFAULT_SETTING_SFX_VOL);
		
		setPlayerCount(DEFAULT_SETTING_PLAYER_COUNT);
		setDisplayName(DEFAULT_SETTING_DISPLAY_NAME);
		
		setInviteSetting(DEFAULT_SETTING_INVITE);
		setJoinSetting(DEFAULT_SETTING_JOIN);
	}
	
	public void setDisplayName(final byte displayName) {
		this.displayName = displayName;
	}
	
	public void setInviteSetting(final byte inviteSetting) {
		this.inviteSetting = inviteSetting;
	}
	
	public void setJoinSetting(final byte joinSetting) {
		this.joinSetting = joinSetting;
	}
	
	public void setPlayerCount(final byte playerCount) {
		this.playerCount = playerCount;
	}
	
	public void setSfxvolume(final byte volume) {
		if (volume >= 0 && volume <= MAX_SFX_VOL) {
			this.sfxVolume = volume;
			d.a().a(this.sfxVolume / 100.0f);
		}
	}
	
	public byte[] toByte(){
		// The byte order here must stay in step with the indexes read in fromByte.
		final byte [] data = new byte[MAX_SETING_COUNT];
		data[0] = bgmVolume;
		data[1] = sfxVolume;
		data[2] = playerCount;
		data[3] = displayName;
		data[4] = inviteSetting;
		data[5] = joinSetting;
		return data ;
	}
	

}
