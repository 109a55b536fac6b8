/*
 * Hosts the animation test screens, starting with the resource list. updateView either reloads
 * that list or opens the player for a chosen file. The player view is created once and later reset
 * with each new file.
 */
package com.garladex.view.localAni;

import android.content.Context;

import com.garladex.main.GameViewGroup;

import java.util.ArrayList;

/**
 * 本地化战斗动画测试类
 */
public class BattleLocalAniTestView extends GameViewGroup{
	
	Context mContext;
	
	//资源列表
	BattleLocalAniResView resView;
	//播放界面
	BattleLocalAniPlayerView playView;
	
	//界面切换类型
	public static final int VIEW_UPDATE_REFRESH_LIST = 1;
	public static final int VIEW_UPDATE_PLAY_XML = 2;
	
	public BattleLocalAniTestView(Context context){
		super(context);
		this.mContext = context;
		
		//装入默认界面
		resView = new BattleLocalAniResView(context);
		this.addSubview(resView);
	}

	private void toPlayAniView(String xmlName) {
		if(xmlName==null) return;
		//init
		xmlName = "anixml/"+xmlName;
		
		// Names get an "anixml/" prefix, so "a.xml" loads "anixml/a.xml"; the first play builds
		// the view and later ones reset it.
		if(playView==null)
			playView = new BattleLocalAniPlayerView(mContext, xmlName);
		else
			playView.reset(xmlName);
		
		this.addSubview(playView);
	}
	
	@Override
	public void updateView(int type,Object object){
		switch (type) {
		// Expects an ArrayList of names; a null object is ignored.
		case VIEW_UPDATE_REFRESH_LIST:
			//刷新列表
			if(object!=null){
				ArrayList list = (ArrayList)object;
				resView.initTableView(list);
			}
			break;
		
		// Expects a file name String without the folder prefix.
		case VIEW_UPDATE_PLAY_XML:
			//播放面板
			if(object!=null){
				toPlayAniView((String)object);
			}
			break;
		default:
			break;
		}
	}
}
