/*
 * Fetches the effect text for one page of a world buff, and returns early when the buff is null or
 * the text is null or empty.
 */
package com.garladex.world;

import com.garladex.text.WorldBuffText;

import empire.common.data.WorldBuff;

public class InfoManager {
			
	public static void sendWorldBuffInfo( WorldBuff buff, int page ){

		if( buff == null ){
			return;
		}
				

		String text = WorldBuffText.getBuffEffectInfo( buff, page );
		
		if( text == null ){
			return;
		}
		else if( text.length() == 0 ){
			return;
		}
	}
	
}
