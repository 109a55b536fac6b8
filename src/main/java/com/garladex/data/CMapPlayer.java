/*
 * Represents another player on the map. It wraps a w record, builds a player sprite from the icon
 * in that record, and sets a name texture with the normal border colour. Visibility depends on
 * visibleFlag plus an optional proximity check. A player whose team lists the local player is
 * always allowed to render. Info is drawn only while the model is visible and, for flag 1, only
 * when GameSetting enables name display.
 */
package com.garladex.data;

import a.a.j.j;
import a.a.o.o;

import android.graphics.Color;

import com.garladex.sprite.PlayerSprite;
import com.garladex.world.World;

import empire.common.data.ah;
import empire.common.data.ax;
import empire.common.data.m;
import empire.common.data.w;
import empire.common.data.x;

import java.util.Iterator;

/**地图中的player，不是自己的player*/
public class CMapPlayer extends CModel {
	
	private static final boolean HIDE_NEARBY_PLAYER = false;
	public static final int VISIBLE_DISTANCE = 1;
	public static final int NAME_COLOR = Color.WHITE;
	
	public static final int NORMAL_NAME_BORDER_COLOR = Color.rgb(0, 127, 225);
	public static final int ENEMY_NAME_BORDER_COLOR = Color.rgb(237, 0, 0);
	
	public boolean visibleFlag = true;
	
	@Override
	public boolean canRender() {
		// The team check comes first, so a teammate renders even when super.canRender() would
		// refuse.
		if(isTeamVisible() == true){
			return true;
		}
		return super.canRender();
	}
	
	@Override
	public boolean isVisible() {
		if(visibleFlag == false) return false;
		// HIDE_NEARBY_PLAYER is false, so this method returns visibleFlag unchanged.
		if(HIDE_NEARBY_PLAYER == true)
		{
			return !(isNearMyPlayer());
		}
		return true; 
	}
	
	
	
	/**判断是否队友，若是则显示*/
	public boolean isTeamVisible() { 
		CPlayer player = World.instance().myPlayer;
		if(player == null || player.getPlayerData() == null)
			return false;
		ax group = getTeam();
		if(group ==null)
		{
			return false;
		}
		
		 Iterator it = group.f().iterator();
		 x member = null;
		 while (it.hasNext())
		 {
			member = (x) it.next();
			if(member == null)
			{
				continue;
			}
			// A match occurs when a member's a equals the local player's data c, and null members
			// are skipped.
			if(member.a == player.getPlayerData().c)
			{ 
				return true;
			}
		} 
 
		return false; 
	}
	
	public void refreshSprite() {
		// Builds the sprite on first use. Later calls only update its fragments with an icon
		// rebuilt from getIcon() and get(4).
		if (modelSprite == null) {
			initSprite();
		} else {
			m icon = PlayerSprite.getPlayerSpriteIcon(getIcon(), (byte) get(4));
			modelSprite.updateAllFragment(icon);
		}
	}	
	
	public CMapPlayer (w data)
	{		
		super(data);
		this.modelData = data;
		setNameTexture (CMapPlayer.this.modelData.e, NORMAL_NAME_BORDER_COLOR, NAME_COLOR);
	}
	
	
	public w getData() {
		if (modelData == null)
			return null;
		// Model data of any other type is logged through o.b() and treated as missing.
		if (!(modelData instanceof w)) {
			o.b();
			return null;
		}
		return (w) modelData;
	}
	public void setData(w data){
		this.modelData = data;
	}
	
	public void initSprite() { 
		setModelSprite (PlayerSprite.createPlayerSprite(getIcon(), false));
	}
	
	
	@Override
	public boolean renderInfo(j c, byte flag) {
		if(isVisible() == false)
			return false;
		
		if(flag == 1 && GameSetting.instance().isDisplayName() == false)
			return false;
		return super.renderInfo(c, flag);
	}
	
	@Override
	public boolean render(j c) {
		return super.render(c);
	}
	
	@Override
	public void setBattlePet(ah modelPet) { 
		w data = getData(); 
		if(data != null)
			data.b = modelPet;		
	}
	
	
	@Override
	public ah getBattlePet() { 
		w data = getData(); 
		return (data == null)? null : data.b;
	}	
	
	public m getIcon() {
		w data = getData();
		return (data == null)? null : data.a;
	}
	
	/**
	 * 玩家附近
	 */
	public boolean isNearMyPlayer()
	{
		CPlayer player = World.instance().myPlayer;
		if(player == null)
			return false; 
		if(player.getPlayerData() == null)
			return false;
		// Distance is checked per axis on get(11) and get(12). With VISIBLE_DISTANCE at 1, offsets
		// of (1, 1) count as near and (2, 0) do not.
		int xDis = Math.abs(player.get(11) - get(11));
		int yDis = Math.abs(player.get(12) - get(12));
		if(xDis > VISIBLE_DISTANCE || yDis > VISIBLE_DISTANCE)
		{
			return false;
		}
		return true;
	}
  
}
