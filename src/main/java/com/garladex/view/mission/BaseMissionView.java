/*
 * Lays out the large mission popup in two regions: a description area whose origin is DESC_X and
 * DESC_Y converted to screen coordinates, and a panel that starts directly below it. The
 * constructor fixes both origins before building the mugshot, NPC name, heading, separator and
 * scrolling content, so every position helper resolves against them. Text setters store the value
 * and also push it into the widget when it already exists, so subclasses may call them after
 * construction. Item reward icons carry their Item as a tag and share one click listener that
 * opens or closes a detail view.
 */
package com.garladex.view.mission;

import a.a.d.d;
import a.a.g.a.a_2;
import a.a.m.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.event.GameEventManager;
import com.garladex.text.MissionInfoText;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemIconView;
import com.garladex.view.message.MessageView;
import com.garladex.widget.ScrollTextView;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.World;

import empire.common.data.Item;

import java.util.List;

public class BaseMissionView extends MessageView {
	
	protected static final int SPACING = 10;
	
	public static final byte POS_DESC = 1;
	public static final byte POS_PANEL = 2;
	
	protected static final int MUGSHOT_SIZE = 68;
	protected static final int DESC_X = 12;
	protected static final int DESC_Y = 60;
	protected static final int DESC_WIDTH = 390;
	protected static final int DESC_HEIGHT = 300;
	private static final int DESC_PADDING_Y = 10;
	
	protected static final int MARGIN_DESC_X = 10;
	protected static final int MARGIN_DESC_Y = 10;
	protected static final int MARGIN_DESC_NPC_Y = 24;
	protected static final int MARGIN_DESC_HEADING_Y = 48;
	protected static final int MARGIN_DESC_CONTENT_Y = 94;
	protected static final int MARGIN_SEPARATOR_Y = 78;
	
	protected static final int MARGIN_PANEL_X = 10;
	protected static final int DETAIL_OFFSET = 16;
	
	protected static final int YPOS_REWARD_INFO = 11;
	protected static final int YPOS_REWARD_ITEM = 90;
	protected static final int XPOS_REWARD = 18;
	
	private static final int HEADING_BORDER_COLOR = Color.rgb(0x21, 0x0d, 0x06);
	private static final int HEADING_TEXT_COLOR = Color.rgb(0xff, 0x69, 0x2e);
	private static final int HEADING_TEXT_SIZE = 22;
	
	private static final int NPC_BORDER_COLOR = Color.BLACK;
	private static final int NPC_TEXT_COLOR = Color.WHITE;
	private static final int NPC_TEXT_SIZE = 22;
	
	private static final int CONTENT_TEXT_COLOR = Color.WHITE;
	private static final int CONTENT_TEXT_SIZE = 22;
	
	private static final int ITEM_SPACING = 70;
	private static final int REWARD_TEXT_SIZE = 22;

	protected int descHeight;
	
	/**
	 * Read by addLayout, so it must be set before the layout is built.
	 */
	protected boolean hasMugshot = false;
	protected j npcSprite = null;
	protected String npcName = "";
	protected a_2 mission = null; 
	private String heading = "";
	
	private String content = "";
	
	protected int descOffsetX = 0;
	protected int descOffsetY = 0;
	protected int panelOffsetX = 0;
	protected int panelOffsetY = 0;
	
	private View.OnClickListener itemListener = null;
	private SpriteImageView spriteView = null;
	private e npcNameText = null;
	private e headingText = null;
	private ScrollTextView contentText = null;
	private AbsoluteLayout itemDetailView = null;
	private Item lastItem = null;
	
	public BaseMissionView(Context context, int id, String title) {
		this(context, id, title, true);
	}
	
	public BaseMissionView(Context context, int id, String title, boolean hasMugshot) {
		this(context, id, title, hasMugshot, true);
	}
	
	/**
	 * Order matters here: the offsets must exist before addLayout places widgets, and setMugshot
	 * must run before addLayout because it decides whether the icon is added and where the text
	 * starts.
	 */
	public BaseMissionView(Context context, int id, String title, boolean hasMugshot, boolean closeable) {
		super(context, id, title, STYLE_LARGE, false, closeable);
		
		addDescBackground(DESC_HEIGHT);
		updateOffset(DESC_HEIGHT);
		
		setMugshot(hasMugshot);
		addLayout();
	}	
	
	public void addLayout() {
		if (hasMugshot) {
			addNPCIcon();
		}
		
		addNPCName();
		
		addHeading();
		
		addDescSeparator();
		
		addContentText();
	}
	
	/**
	 * The panel and description helpers add the offsets computed in updateOffset, so they return
	 * correct values only after the constructor has run it.
	 */
	public int getPanelX(int x) {
		return panelOffsetX + x;
	}
	
	public int getPanelY(int y) {
		return panelOffsetY + y;
	}
	
	public int getDescX(int x) {
		return descOffsetX + x;
	}
	
	public int getDescY(int y) {
		return descOffsetY + y;
	}
	
	
	
	protected void addDescBackground(int height) {	
		addDescBackground(DESC_X, DESC_Y, DESC_WIDTH, height);
	}
	
	protected void addDescBackground(int posX, int posY, int width, int h) {	
		posX = getScreenX(posX);
		posY = getScreenY(posY);
		
		x.addImageViewTo(this, 2130837746, width, h, posX, posY);
	}
	
	public void addNPCIcon() {
		addNPCIcon(MARGIN_DESC_X, MARGIN_DESC_Y);
	}
	
	public void addNPCIcon(int x, int y) {		
		x = getDescX(x);
		y = getDescY(y);
		
		SpriteImageView sView = new SpriteImageView(d.i_2);
		sView.setSprite(npcSprite, (byte) 1, true);
		AbsoluteLayout.LayoutParams param = k.a(MUGSHOT_SIZE, MUGSHOT_SIZE, x, y);		
		addView(sView, param);
		spriteView = sView;
	}
	
	public void addNPCName() {
		addNPCInfo(MARGIN_DESC_NPC_Y);
	}
	
	/**
	 * Text starts to the right of the mugshot when there is one, at 2 * 10 + 68 = 88, and
	 * otherwise at 10.
	 */
	public void addNPCInfo(int y) {
		int x;
		
		if (hasMugshot) {
			x = 2 * SPACING + MUGSHOT_SIZE;			
		} else {
			x = SPACING;			
		}

		npcNameText = addBorderText(POS_DESC, "", x, y, -1, -2,
				NPC_BORDER_COLOR, NPC_TEXT_COLOR, NPC_TEXT_SIZE);
	}
	
	public void addDescSeparator() {
		addSeparator(POS_DESC, MARGIN_SEPARATOR_Y);
	}
	
	public void addHeading() {		
		int x;
		
		if (hasMugshot) {
			x = 2 * SPACING + MUGSHOT_SIZE;
		} else {
			x = SPACING;
		}
		
		headingText = addBorderText(POS_DESC,heading, x, MARGIN_DESC_HEADING_Y,
				-1, -2, HEADING_BORDER_COLOR, HEADING_TEXT_COLOR,
				HEADING_TEXT_SIZE);
	}
	
	public void addContentText() {
		// The width is the description width minus padding on both sides: 390 - 2 * 10 = 370.
		int w = getDescWidth(SPACING);
		contentText = addScrollText(POS_DESC, content, SPACING, MARGIN_DESC_CONTENT_Y, w, 196,
				CONTENT_TEXT_COLOR, CONTENT_TEXT_SIZE);
	}

	/**
	 * Nothing is added for a null mission; otherwise the reward header and items appear only when
	 * the reward text or the item list for the player's job is non-empty.
	 */
	public void addReward() {
		if (mission == null) return;
		
		String reward = MissionInfoText.getMissionRewardText(mission);
		
		List<int[]> itemList = mission.c(getPlayerJob());
		
		if (reward.length() != 0 || itemList.size() != 0) {
			reward = new StringBuffer().append("奖励：<br/>\n").append(reward).toString();
			addText(POS_PANEL, reward, XPOS_REWARD, YPOS_REWARD_INFO,
					-2, -2, Color.BLACK, REWARD_TEXT_SIZE);

			addItemRewards(itemList, XPOS_REWARD, YPOS_REWARD_ITEM);
		}
	}
	
	/**
	 * Positions start from the panel origin and move right by each icon's width plus 70. Entries
	 * that are null, shorter than two values, or have an id or count of zero or less are skipped
	 * without taking space.
	 */
	private void addItemRewards(List<int[]> list, int x, int y) {
		if (list == null || list.size() == 0) 
			return;
		
		ItemIconView iconView;
		int count;
		int id;
		int currentX;
		int[] data;
		
		currentX = getPanelX(x);
		y = getPanelY(y);
		
		for (int i = 0, size = list.size(); i < size; i++) {
			data = list.get(i);
			
			if (data != null && data.length >= 2) 
			{
				id = data[0];
				count = data[1];
				
				if (id > 0 && count > 0) 
				{
					iconView = GameViewHelper.addItemIconImageView(this, id, count, currentX, y);
					
					// getItemFromView reads this tag back on click.
					iconView.setTag(CGameData.instance().getItem(id));
					
					iconView.setOnClickListener(getItemClickListener());
					
					currentX += iconView.getWidth() + ITEM_SPACING;
				}
			}
		}
	}
	
	/**
	 * Created once on first use and shared by every reward icon.
	 */
	protected View.OnClickListener getItemClickListener() {
		if (itemListener == null) {
			itemListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					GameSound.instance().play(2);
					a.a.o.j.a(d.h);
					
					if (view == null) {
						o.a();
					} else {
						Item item = getItemFromView(view);
						
						if (item != null) {
							// Edges are divided by v.h and v.g before use, and x is the midpoint
							// of the divided left and right edges; for example, left 100, right
							// 200 and v.g 2 give (50 + 100) / 2 = 75.
							int y = (int) ((view.getTop() + DETAIL_OFFSET) / v.h);
							int x = ((int)(view.getLeft()/v.g) + (int)(view.getRight()/v.g))/2;
							
							toggleItemDetailView(item, x, y);
						}
					}
				}
			};
		}
		
		return itemListener;
	}
	
	/**
	 * Returns null for a null view or for a tag that is not an Item.
	 */
	protected Item getItemFromView(View view) {
		Item retVal;
		
		if (view == null) {
			retVal = null;
		} else {
			Object tag = view.getTag();
			
			if (!(tag instanceof Item)) {
				retVal = null;
			} else {
				retVal = (Item)tag;
			}
		}
		
		return retVal;
	}
	
	public a_2 getMission() {
		return mission;
	}
	
	public void setMission(a_2 mission) {
		this.mission = mission;
	}
	
	public void setMugshot(boolean has) {
		this.hasMugshot = has;
	}
	
	/**
	 * Before addLayout runs the value is only stored, and addHeading then uses it as the initial
	 * text.
	 */
	public void setHeading(String heading) {
		this.heading = heading;		
		
		if (headingText != null) {
			headingText.a(this.heading);
		}
	}
	
	public void setNPCName(String name) {
		npcName = name;
		
		if (npcNameText != null) {
			npcNameText.a(npcName);
		}
	}
	
	public void setContent(String content) {
		this.content = content;
		
		if (contentText != null) {
			contentText.setText(this.content);
		}
	}
	
	public void setNPCSprite(j npcSprite) {
		this.npcSprite = npcSprite;
		
		if (spriteView != null) {
			spriteView.updateSprite(this.npcSprite);
		}
	}
	

    
	/**
	 * POS_DESC places the text relative to the description origin; any other position uses the
	 * panel origin.
	 */
	public e addBorderText(byte position, String text, int posX, int posY, int w, int h,
			int borderColor, int textColor, int textSize) {
		
		if (position == POS_DESC) {
			posX = getDescX(posX);
			posY = getDescY(posY);
		} else {
			posX = getPanelX(posX);
			posY = getPanelY(posY);
		}	
		
		e retVal = x.addBorderTextViewTo(this, 2,
				borderColor, textColor, textSize, text, Gravity.LEFT, w, h, posX, posY);
		
		return retVal;
	}
    
    public ScrollTextView addScrollText(byte position, String text, int x, int y, int w, int h,
			int textColor, int textSize) {
    	if (position == POS_DESC) {
    		x = getDescX(x);
			y = getDescY(y);
		} else {
			x = getPanelX(x);
			y = getPanelY(y);
		}
        
    	ScrollTextView retVal = GameViewHelper.addScrollTextView(this, textColor,
				textSize, text, w, h, x, y);
    	
    	return retVal;
    }
    
    public TextView addText(byte position, String text, int posX, int posY, int w, int h, int textColor, int textSize) {
    	if (position == POS_DESC) {
    		posX = getDescX(posX);
			posY = getDescY(posY);
		} else {
			posX = getPanelX(posX);
			posY = getPanelY(posY);
		}
        
    	TextView retVal = x.addTextViewTo(this, textColor, textSize, text, w,
				h, posX, posY);
    	
    	return retVal;
    }
    
	/**
	 * Uses raw coordinates with no offset, and a border color of 0 selects a plain text view
	 * instead of a bordered one.
	 */
	public void addText(String text, int posX, int posY, int w, int h, 
			int borderColor, int textColor, int textSize) {
		
		if (borderColor == 0) {
			x.addTextViewTo(this, textColor, textSize, text, w, h, posX, posY);
		} else {
			x.addBorderTextViewTo(this, 2, borderColor,
					textColor, textSize, text, Gravity.LEFT, w,
					h, posX, posY);
		}
    }
	
	public void addSeparatorOnPanel(int y) {
		int x = getPanelX(0);
		y = getPanelY(y);
		addSep(x, y);
	}
	
	/**
	 * Same conversion as addBorderText: POS_DESC offsets from the description origin and any other
	 * value from the panel origin, with x always at the region's left edge.
	 */
	public void addSeparator(byte position, int y) {
		int x;
		
		if (position == POS_DESC) {
			x = getDescX(0);
			y = getDescY(y);
		} else {
			x = getPanelX(0);
			y = getPanelY(y);
		}
		
	    addSep(x, y);
	}
	
	protected void addSep(int posX, int posY) {
	    x.addImageViewTo(this, 2130838221, posX, posY);
	}
	
	/**
	 * Stops and clears game events before reporting the close to the listener.
	 */
	@Override
	public void clickBack() {
		GameEventManager.instance().stop();
		GameEventManager.instance().clean();		
		notifyViewClose();
	}
	
	@Override
	public void render(a.a.j.j g) {
		super.render(g);
		
		// The NPC sprite is advanced on each render call.
		if(spriteView != null){
			spriteView.update(g);
		}
	}
	
	/**
	 * For example, padding 10 gives 390 - 20 = 370.
	 */
	public int getDescWidth(int padding) {
		int retVal = DESC_WIDTH - 2 * padding;
		
		return retVal;
	}
	
	public int getDescHeight(int padding) {
		int retVal = DESC_HEIGHT - 2 * padding;
		
		return retVal;
	}
	
	/**
	 * The panel's y is the description's screen y plus the unconverted height, so with height 300
	 * it is getScreenY(60) + 300; the panel's x is the screen position of 0.
	 */
	protected void updateOffset(int descHeight) {		
		this.descHeight = descHeight;
		
		descOffsetX = getScreenX(DESC_X); 
		descOffsetY = getScreenY(DESC_Y);
			
		panelOffsetX = getScreenX(0);
		panelOffsetY = descOffsetY + descHeight;
	}
	
	/**
	 * Any open detail view is removed first. Clicking the same Item object again leaves it closed,
	 * while a different item opens a new one at the given point.
	 */
	protected void toggleItemDetailView(Item item, int x, int y) {
		if (itemDetailView != null) {
			removeView(itemDetailView);
			itemDetailView = null;
		}
		
		if (lastItem == item) {
			lastItem = null;
		} else {
			itemDetailView = GameViewHelper.addItemDetailView(this, item, x, y);			
			lastItem = item;
		}
	}
	
	/**
	 * Returns -1 when there is no player; the result selects which item rewards addReward lists.
	 */
	protected int getPlayerJob() {
		CPlayer player = World.instance().myPlayer;
		
		return player == null ? -1 : player.get(5);
	}
	
}
