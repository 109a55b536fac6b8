/*
 * Shows a skill's icon, grayed when learnt-status checking is on and World reports the skill as
 * not learnt. It can also overlay an icon showing whether the skill can be used now. setSkill
 * stores the skill, and refresh redraws the icon from it.
 */
package com.garladex.view.common;

import android.content.Context;
import android.widget.ImageView;

import com.garladex.common.GameConst;
import com.garladex.util.ResUtil;
import com.garladex.widget.IconView;
import com.garladex.world.World;

import empire.common.data.Skill;

public class SkillIconView extends IconView{
	protected Skill skill = null;
	protected boolean checkLearntStatus = false;
	
	public SkillIconView(Context context)
	{
		this(context,false);
	}
	
	public SkillIconView(Context context , boolean aCheckStatus)
	{
		super( context );
		checkLearntStatus = aCheckStatus;
	}
	
	/**
	 * With no skill set, the current image is left as it is.
	 */
	public void refresh()
	{
		if ( skill != null )
		{
			boolean needGrayScale = this.useGrayScale();
			this.setIcon(skill.icon, needGrayScale);
		}
	}
	
	
	public void setIcon( int aIcon)
	{
		int theIconResID = ResUtil.getSkillIconResID(aIcon);
		setImageResource(theIconResID);
	}
	
	/**
	 * The gray filter is set before the image, and invalidate then forces a redraw.
	 */
	public void setIcon( int aIcon , boolean isGrayScale )
	{
		this.setGrayFilter(isGrayScale);
		this.setIcon(aIcon);
		invalidate();
	}
	
	public void setSkill( Skill aSkill)
	{
		skill = aSkill;
		this.refresh();
	}
	
	private ImageView useFlagImage = null;
	
	/**
	 * The overlay comes from addOnOverImage(0); a negative icon id from ResUtil leaves the overlay
	 * image unchanged.
	 */
	public void setSkillUseFlag( GameConst.SkillUseCode aCode )
	{
		useFlagImage = addOnOverImage ( 0 );
		if ( useFlagImage != null )
		{
			int theFlagIcon = ResUtil.getSkillUseIcon(aCode);
			if ( theFlagIcon >= 0 )
			{
				useFlagImage.setImageResource(theFlagIcon);
			}
		}
	}
	
	public void setSkillUseFlag( Skill aSkill , boolean checkCost )
	{
		if ( aSkill != null )
		{
			// Asks World whether the skill can be used now, with or without its cost, and shows
			// the matching flag.
			GameConst.SkillUseCode theCode = World.instance().canUseSkill(aSkill, checkCost);
			this.setSkillUseFlag( theCode );			
		}
	}
	
	/**
	 * Returns true only when learnt checking is on, a skill is set and World says it is not
	 * learnt.
	 */
	protected boolean useGrayScale()
	{
		boolean r = false;
		if ( (checkLearntStatus) && (skill != null ))
		{
			World.instance().isLearntSkill(skill.id);
			if ( ! World.instance().isLearntSkill(skill.id) )
			{
				r = true;
			}
		}
		
		return r;
	}
	
}
