/*
 * Lays out a skill detail card: a skill icon at top left, a heading and subheading to its right,
 * and a scrolling description below, with an optional bubble background and an optional tail image
 * pointing at a target. The constructor computes the description rectangle before initUI adds the
 * children, because addDescText reads it. setSkill stores a skill, and refreshInfo fills every
 * child from it. In TYPE_LEARN mode the icon grays out skills not yet learnt and the description
 * comes from the skill id and level; in any other mode it comes from the skill object.
 */
package com.garladex.view.common;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.text.SkillInfoText;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ScrollTextView;

import empire.common.data.Skill;

public class SkillDetailView extends j
{
	/**
	 * The type chooses the description source in refreshInfo and whether the icon checks learnt
	 * status.
	 */
	public static final byte TYPE_VIEW = 2;
	public static final byte TYPE_LEARN = 1;
	
	protected static final int DESC_X_PADDING = 10;
	protected static final int TAIL_WIDTH = 20;
	protected static final int TAIL_HEIGHT = 28;
	protected static final int SPACING = 5;
	protected static final int OFFSET = 5;
	protected static final int ICON_X = OFFSET;
	protected static final int ICON_Y = OFFSET;
	protected static final int ICON_W = 60;
	protected static final int ICON_H = 60;
	protected static final int HEADING_X = 70;
	protected static final int HEADING_Y = OFFSET;
	protected static final int HEADING_W = 400;
	protected static final int HEADING_H = 30;
	protected static final int HEADING_TEXTSIZE = 18;
	protected static final int HEADING_COLOR = 0xFFFFFF00;
	protected static final int SUB_HEADING_COLOR = 0xFFFFFFFF;
	protected static final int NORMAL_COLOR = SUB_HEADING_COLOR;
	protected static final int SUB_HEADING_X = HEADING_X;
	/**
	 * The subheading sits directly under the heading, at y = 5 + 30 = 35.
	 */
	protected static final int SUB_HEADING_Y = HEADING_Y + HEADING_H;
	protected static final int SUB_HEADING_W = 400;
	protected static final int SUB_HEADING_H = 25;
	protected static final int SUB_HEADING_TEXTSIZE = 16;
	protected static final int NORMAL_TEXTSIZE = 16;
	protected static final int DEFAULT_INFO_WIDTH = 470;
	protected static final int DEFAULT_INFO_HEIGHT = 250;

	/**
	 * Background used when hasBG is true; otherwise bgRes holds 0 and no background is added.
	 */
	public static final int RES_BUBBLE_BG = 0x7f020050;

	protected int viewWidth;
    protected int viewHeight;
	private int bgRes;
	private TextView headingText;
	private TextView subHeadingText;
    private SkillIconView iconView = null;//技能圖示
    private ScrollTextView descText = null;//技能资讯
	private Skill skill;//技能
	private byte type =  TYPE_LEARN;
	protected int descWidth;
	protected int descHeight;
	protected int descX;
	protected int descY;
	/**
	 * Set by addTail; it makes getViewHeight include the tail.
	 */
	protected boolean hasTail = false;
	

	
	
	public SkillDetailView( Context context )
	{
        this( context , DEFAULT_INFO_WIDTH,DEFAULT_INFO_HEIGHT );
    }
	
	public SkillDetailView( Context context , int aWidth , int aHeight )
	{
		this(context, aWidth, aHeight , false , TYPE_LEARN );
	}
	
	
	public SkillDetailView( Context context , boolean hasBG , byte aType )
	{
        this( context, DEFAULT_INFO_WIDTH, DEFAULT_INFO_HEIGHT, hasBG ,aType );
    }
	
	
	/**
	 * setupLayoutParams must run before initUI, since addDescText places the description using the
	 * fields it computes.
	 */
	public SkillDetailView( Context context , int aWidth , int aHeight , boolean hasBG , byte aType)
	{
        super( context );
        type = aType;
        viewWidth = aWidth;
        viewHeight = aHeight;
        bgRes = hasBG ? RES_BUBBLE_BG : 0;
        setupLayoutParams();
        initUI();
	}
	
	/**
	 * The background image fills the whole card, starting at 0,0.
	 */
	private void addBackground( int theRes )
    {
        x.addImageViewTo(this, theRes, viewWidth, viewHeight, 0, 0 );
    }
	
	private void addDescText()
	{
		descText = GameViewHelper.addScrollTextView(this, -1, NORMAL_TEXTSIZE, "", descWidth, descHeight, descX, descY);
	}
	
	/**
	 * tX is measured from the card's left edge, and the tail starts 5 pixels above the card's
	 * bottom edge. For example, 30 gives x 20, and 5 is clamped to 0.
	 */
	private void addTailImage( int tX )
	{
		int tY = viewHeight - OFFSET;
		// center the tail on the target x, clamped at the left edge
		if ( (tX-TAIL_WIDTH/2) < 0 )
		{
			tX = 0;
		}
		else
		{
			tX = tX - TAIL_WIDTH/2;
		}
		x.addImageViewTo(this, 0x7f020052,TAIL_WIDTH,TAIL_HEIGHT,tX,tY);
	}
	


	private void initBackground()
    {
        if ( bgRes != 0 )
        {
        	addBackground( bgRes);
        }
    }
 
	private void initUI()
	{
        initBackground();
        addIcon();
        addHeadings();
        addDescText();
    }
	
	/**
	 * With the default 470x250 card: descX is 10, descY is 5+60+5 = 70, the width is 470-20 = 450
	 * and the height is 250-70 = 180.
	 */
	private void setupLayoutParams ()
	{
		descX = DESC_X_PADDING;
		descY = ICON_Y + ICON_H + SPACING;
		descWidth = viewWidth - DESC_X_PADDING * 2;
		descHeight = viewHeight - descY;
	}
	
	protected void addHeadings()
    {
		headingText = x.addTextViewTo(this, HEADING_COLOR, HEADING_TEXTSIZE, "",
                                               HEADING_W, HEADING_H,  HEADING_X, HEADING_Y);
        headingText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		subHeadingText = x.addTextViewTo(this, SUB_HEADING_COLOR, SUB_HEADING_TEXTSIZE, "",
		                              SUB_HEADING_W, SUB_HEADING_H, SUB_HEADING_X, SUB_HEADING_Y);
		subHeadingText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
	/**
	 * Only learn mode asks the icon to gray out skills not yet learnt.
	 */
	protected void addIcon()
	{
		boolean theCheckLearnt = ( type == TYPE_LEARN );
		iconView = new SkillIconView( getContext() , theCheckLearnt);
		android.widget.AbsoluteLayout.LayoutParams theLayoutParams = k.a(ICON_W, ICON_H, ICON_X, ICON_Y);
        addView(iconView, theLayoutParams);
	}
	
	/**
	 * Centers the card on a 480-wide screen and places it so its bottom, tail included, ends at
	 * aTargetY. hasTail is set first so that getViewHeight already counts the tail. Default
	 * example with target (100, 400): theX = 5, the tail is asked for x 95 and drawn at 85, and
	 * the card's y is 400 - 273 = 127.
	 */
	public AbsoluteLayout.LayoutParams addTail ( int aTargetX , int aTargetY )
	{
		hasTail = true;//出现箭头
		int theW = this.getViewWidth();
		int theScreenW = 480;//画面宽
		int theX = (theScreenW - theW ) / 2;
		int arrowX = aTargetX - theX;
		this.addTailImage( arrowX );
		int theH = this.getViewHeight();
		return k.a(theW, theH, theX, aTargetY - theH);
	}

	/**
	 * Empty overrides of the base class; content is shown only through the child views added in
	 * initUI.
	 */
	@Override
	public void clean()
	{
	}
	
	/**
	 * Layout params at the given position, using the card's size without the tail.
	 */
	public AbsoluteLayout.LayoutParams getLayoutParams( int x , int y )
    {
        return k.a( viewWidth, viewHeight, x, y);
    }
	/**
	 * Joins the name, " LV" and the level, so a level 3 skill gives its name followed by LV3; a
	 * null skill gives ---.
	 */
	public String getSkillName (Skill aSkill )
	{
		String r = "---";
		if ( aSkill != null )
		{
			StringBuffer theBuff = new StringBuffer();
			theBuff.append( aSkill.name );
			theBuff.append(" LV");
			theBuff.append( aSkill.level );
			r = theBuff.toString();
		}
		return r;
	}
	
    /**
     * The tail adds its 28-pixel height minus the 5-pixel overlap, so 250 becomes 273.
     */
    public int getViewHeight()
    {
        int result;
        if  (hasTail )
        {
        	result = viewHeight + TAIL_HEIGHT - 5;
        }
        else
        {
        	result = viewHeight;
        }
    	return result;
    }
    
  
    public int getViewWidth()
    {
        return viewWidth;
    }
	
	/**
	 * Needs skill to be set, since skill.id is read directly; setSkill makes sure of this by
	 * ignoring null.
	 */
	public void refreshInfo ()
	{
		iconView.setSkill(skill);
		this.setHeading( this.getSkillName(skill) );
		this.setSubHeading(SkillInfoText.getSkillTypeInfo(skill));
		int theSkillID = skill.id;
		byte theLv = skill.level;
		if ( type == TYPE_LEARN )
		{
			this.setDesc(SkillInfoText.getLearnSkillText( theSkillID , theLv ));
		}
		else
		{
			String theText = SkillInfoText.getViewSkillText(skill);
			this.setDesc( theText );
			
		}
	}

	@Override
	public void render( a.a.j.j g )
	{
	}
	
	/**
	 * Sets plain text here, while the headings go through setHTMLText.
	 */
	public void setDesc( String aText )
	{
		descText.setText(aText);
	}

	public void setHeading( String aText )
	{
		x.setHTMLText(headingText,aText);
	}
	
	public void setSkill( Skill aSkill)
	{
		if ( aSkill != null )
		{
			skill = aSkill;
			this.refreshInfo();
		}
	}
	
	
	public void setSubHeading( String aText )
	{
		x.setHTMLText(subHeadingText, aText);
	}
	
	
	/**
	 * Fills fixed sample values (icon 1 in color, a sample heading and subheading) to check the
	 * layout without skill data.
	 */
	public void setTestingData () {
		iconView.setIcon(1 , false);
		this.setHeading("会心一击");
		this.setSubHeading("主动（魔法）");
	}

	@Override
	public void viewLogic()
	{
		
	}
}
