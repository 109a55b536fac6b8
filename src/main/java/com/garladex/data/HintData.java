/*
 * Holds one hint's type, title, icon and texts, parsed from a single string separated by "~" whose
 * fields are type, name, icon key, message and how-to text, in that order.
 */
package com.garladex.data;

import com.garladex.R;
import com.garladex.text.GameText;

public class HintData{
	private static final String SEP = "~";
	
	// constant
	public static final byte TYPE_DEFEAT	= 1;
	public static final byte TYPE_LOADING	= 2;
	
	// data
	public byte					id		= 0;
	/**
	 * Kept only when the one-argument constructor is used; parseData replaces it.
	 */
	public int					icon	= R.drawable.menu_ask_coming_soon;
	public byte					type	= TYPE_DEFEAT;
	public String				name	= "";
	public String				message	= "";
	public String				howtoMsg	= "";
	
	public HintData(final byte id){
		this.id = id;
	}
	
	public HintData(final byte id,final String data){
		this(id);
		parseData(data);
	}
	
	public static int parseIcon(final String iconStr){
		
		if ("blacksmith".equals(iconStr)){
			return R.drawable.menu_geter_b_4;
		}else if ("gem".equals(iconStr)){
			return R.drawable.menu_geter_b_9;
		}else if ("skill".equals(iconStr)){
			return R.drawable.avatar_class_ii_16;
		}else if ("catch".equals(iconStr)){
			return R.drawable.system_catch_ball;
		}else if ("pet".equals(iconStr)){
			return R.drawable.menu_pet_b_2;
		}else if ("party".equals(iconStr)){
			return R.drawable.menu_team_b_do;
		}else if ("buff".equals(iconStr)){
			return R.drawable.menu_geter_b_1;
		}else if ("soldier".equals(iconStr)){
			return R.drawable.menu_geter_b_never;
		}else{
			// Any unrecognised or empty key, including a missing field, gets this fixed resource
			// id.
			return 2130838047;
		}
	}
	
	public static byte parseType(final String typeStr){
		
		if ("defeat".equalsIgnoreCase(typeStr)){
			return HintData.TYPE_DEFEAT;
		}else if ("loading".equalsIgnoreCase(typeStr)){
			return HintData.TYPE_LOADING;
		}else{
			// Anything other than "defeat", in any letter case, becomes TYPE_LOADING, and so does
			// a missing field.
			return HintData.TYPE_LOADING;
		}
	}
	
	public void parseData(final String data){
		/*
		 * type, name, icon, message, howto
		 */
		final String sData[] = data.split(SEP);
		
		// String.split drops trailing empty fields, so "defeat~Repair~~" yields two parts and the
		// icon, message and how-to fall back to empty-string input; a null data string throws
		// NullPointerException.
		type = parseType(sData.length<=0?"":sData[0]);
		name = sData.length<=1?"":sData[1];
		icon = parseIcon(sData.length<=2?"":sData[2]);
		message = GameText.getAnalyzeText(sData.length<=3?"":sData[3]);
		howtoMsg = GameText.getAnalyzeText(sData.length<=4?"":sData[4]);
	}
	
	@Override
	public String toString(){
		final StringBuffer buf = new StringBuffer();
		buf.append("id=").append(id);
		buf.append(" type=").append(type);
		buf.append(" name=").append(name);
		buf.append(" icon=").append(icon);
		buf.append(" message=").append(message);
		buf.append(" howtoMsg=").append(howtoMsg);
		return buf.toString();
	}
}
