/*
 * Builds text dumps of entry lists for inspection: infoAnimList writes each element's toString on
 * its own line, and infoAnimSeqList labels each sublist with its index.
 */
package com.garladex.battle.ani;

import empire.common.a.a.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimeUtil {
	
	public static String infoAnim(a_2 anim){
		StringBuffer sb = new StringBuffer();
		if(anim == null){
			return "null";
		}
		
		return sb.toString();
	}
	
	public static String infoAnimList(List animList){
		StringBuffer sb = new StringBuffer();
		if(animList == null){
			return "null";
		}

		for(Iterator i = animList.iterator(); i.hasNext();){
			a_2 anim = (a_2)i.next();
			sb.append(anim).append("\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * seqList must not be null and must hold Lists; a null sublist prints as "null".
	 */
	public static String infoAnimSeqList(ArrayList seqList){
		StringBuffer sb = new StringBuffer();
		
		for(int i = 0; i < seqList.size(); i ++){
			List subList = (List)seqList.get(i);
			sb.append("*** SEQ ").append(i + "").append(" ***\n");
			sb.append(infoAnimList(subList));
			sb.append("\n");
		}
		
		return sb.toString();
	}
}
