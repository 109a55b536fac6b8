package com.garladex.util;

/**
 * 供 Model 或其他資料物件使用的圖片 Tag.
 */
public class ImageTag {

	public static final int TAG_NONE = 0;
	public static final int TAG_SPR = 1;
	public static final int TAG_MAP = 2;
	/**
	 * 標記 UI Image
	 */
	public static final int TAG_UI = 3;
	
	public static final int TAG_BATTLE = 4;

	/**
	 * 標記 UI Login Image
	 */
	public static final int TAG_UI_LOGIN_CLEAN = 5;
	/**
	 * 標記 UI PlayerInfo Image
	 */
	public static final int TAG_UI_PLAYER_INFO = 6;
	/**
	 * 標記 Sprite Picture image
	 */
	public static final int TAG_SPRITE_PICTURE = 7;
	/**
	 * 標記 CURSOR(指標) Image
	 */
	public static final int TAG_CURSOR = 10;
	
	public static final int TAG_POINTER = 11;
	
	/**
	 * 標記世界事件煙火圖片
	 */
	public static final int TAG_WORLD_REWARD = 12;
	
	public static final int TAG_BATTLE_BG = 13;
}
