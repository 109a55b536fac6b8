/*
 * Plays a battle animation loaded from an XML file with BattleLocalAniPlayer, passing render,
 * per-frame logic and cleanup through to the player. Text buttons with ids 11 to 14 play, toggle
 * pause and resume, step one update, and restart. The pause button's label follows the player
 * state. The buttons are only added if the first load succeeds.
 */
package com.garladex.view.localAni;

import a.a.j.j;
import a.a.o.o;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garladex.audio.GameSound;
import com.garladex.battle.localAni.BattleLocalAniPlayer;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;

/**
 * 战斗动画播放界面
 *
 */
public class BattleLocalAniPlayerView extends GameView{

	//战斗动画播放器
	BattleLocalAniPlayer aniPlayer = new BattleLocalAniPlayer();
	//xml文件路径
	String file;
	
	public BattleLocalAniPlayerView(Context c,String fileName) {
		super(c);
		//初始化按钮
		if(reset(fileName)){
			ButtonHelper.addTextButtonTo(this, 11, clickListener, "play", 0, 0);
			// Only this button is kept, since its label switches between pause and resume.
			but = ButtonHelper.addTextButtonTo(this, 12, clickListener, "pause", 70, 0);
			ButtonHelper.addTextButtonTo(this, 13, clickListener, "next", 320, 0);
			ButtonHelper.addTextButtonTo(this, 14, clickListener, "reset", 400, 0);
		}
	}
	
	@Override
	public void render(j canvas) {
		aniPlayer.render(canvas);
	}

	@Override
	public void viewLogic() {
		//刷新动画逻辑
		aniPlayer.update();
	}

	@Override
	public void clean() {
		aniPlayer.clean();
	}
	
	
	
	/******************events************************/
	
	/** 按钮事件 */
	Button but;
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			GameSound.instance().play(2);

			if (view == null) {
				o.a();
				return;
			}

			switch (view.getId()) {
			case 11:
				aniPlayer.play();
				if(but!=null)
					but.setText("pause");
				break;
			case 12:
				if(but!=null){
					if(!aniPlayer.isPause()){
						aniPlayer.pause();
						but.setText("resume");
					}else{
						aniPlayer.play();
						but.setText("pause");
					}
				}
				break;
			case 13:
				// Steps one frame: play, run exactly one update, then pause again, so the player
				// is left paused.
				if(but!=null && !aniPlayer.isPause()){
					but.setText("resume");
				}
				aniPlayer.play();
				aniPlayer.update();
				aniPlayer.pause();
				break;
				
			case 14:
				//重播
				reset();
				break;
			default:
				break;
			}

		}
	};
	
	
	/**
	 * If loading fails it returns false before start, leaving the label as it was.
	 */
	final boolean reset(){ 
		aniPlayer.skip();
		if(!aniPlayer.initWithXmlFile(file))
			return false;
		aniPlayer.start();
		// During the constructor's first load the buttons do not exist yet, so no label is set
		// then.
		if(but!=null)
			but.setText("pause");
		return true;
	}
	
	/**
	 * 重置xml文件
	 * @param onlyFileName
	 * xml文件路径
	 */
	public boolean reset(String onlyFileName){
		// A null name returns false and keeps the previous file.
		if(onlyFileName==null) return false;
		this.file = onlyFileName;
		return reset();
	}
}
