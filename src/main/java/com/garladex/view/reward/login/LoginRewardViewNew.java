/*
 * Builds a 480x800 popup that lays out daily login rewards from data in a grid of up to 6 rows by
 * 5 columns. It marks each cell as claimed, today's or pending from curGotIndex and todayHasGot.
 * One action button is added, and its label, width and click id depend on whether today's reward
 * is claimed. All icons share one touch listener that shows an item detail panel while pressed and
 * removes it on release. After a successful claim, refreshByGotRewardSuccess rebuilds the button
 * and marks today's icon.
 */
package com.garladex.view.reward.login;

import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.v;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.data.CGameData;
import com.garladex.text.GameText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

import empire.common.data.Item;
import empire.common.data.r;

import java.util.List;

public class LoginRewardViewNew extends PopupView {
	private static final int ROW=6;
	private static final int COL=5;
	public static final int BG_RES_ID=2130837540;
	public static final int TITLE_RES_ID=2130837573;
	
	
	private List data;
	private static final int W_TITLE=262 ;
	private static final int H_TITLE=40 ;
	private static final int W_NAME=100 ;
	private static final int H_NAME=25 ;
	public static final int W_BUT_GET=165 ;
	public static final int H_BUT_GET=52 ;
	public static final int W_BUT_TIPS=350 ;
	private static final int ITEM_INFO_TAIL_UP_ROW=2; 
	public static final int Y_BUT_GET=700 ;
	public static final int REWARD_GOT_RES=2130838516;
	private static final int CLICK_ID_GET=1;
	private static final int CLICK_ID_OK=2;
	public static final int BUT_RES1=2130837635;
	public static final int BUT_RES2=2130837636;
	public static final int BUT_L_RES1=2130837637;
	public static final int BUT_L_RES2=2130837638; 
	
	protected final static int DETAIL_OFFSET=16;
	private int curGotIndex=0;
	private boolean todayHasGot=false;
	
	private d actionBut;
	private LoginRewardIconView todayRewardView;
	
	/**
	 * The id set in addActionButton picks the branch. The get branch leaves the popup open, so
	 * refreshByGotRewardSuccess can swap the button later.
	 */
	private OnClickListener listener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch(id){
				case CLICK_ID_GET:
					b.a(130);
					break;
				
				case CLICK_ID_OK:
					removeFromParent();
					break;
			}
			
		}
	};

	public LoginRewardViewNew(Context context,List data,int curGotIndex,boolean todayHasGot) {
		super(context, 480, 800, 0,0 , BG_RES_ID,false);
		this.data=data;
		this.curGotIndex=curGotIndex;
		this.todayHasGot=todayHasGot;
		initUI();
	}
	
	private void initUI(){
		addTitle();
		addContent();
		addActionButton();
	}
	
	private void addActionButton(){
		int w,res1,res2,x,y;
		x=165;
		y=Y_BUT_GET;
		OnClickListener listener=null;
		String text="领取奖励";
		int id=1;
		listener=this.listener;

		// Both widths are centered in the 480-wide popup: the get button sits at (480-165)/2 = 157
		// and the tips button at (480-350)/2 = 65. The initial x, id and text are always
		// overwritten here.
		if(!todayHasGot){
			w=W_BUT_GET;
			x=(480-w)/2;
			id=CLICK_ID_GET;
			text="领取奖励";
			TutorialMgr.instance().startTutorial(15);
		}
		else{
			w=W_BUT_TIPS;
			x=(480-w)/2;
			id=CLICK_ID_OK;
			// The next reward wraps to the first entry after the last one, e.g. with 30 entries
			// and curGotIndex 29 the label names entry 0.
			int nextIdx=curGotIndex+1;
			nextIdx = nextIdx>=data.size() ? 0: nextIdx;
			String name=getItemName(nextIdx);
			text="明天签到可领取"+name;
			TutorialMgr.instance().startTutorial(16);
		}
		
		if(!todayHasGot){
			res1=BUT_RES1;
			res2=BUT_RES2;
		}
		else{
			res1=BUT_L_RES1;
			res2=BUT_L_RES2;
		}
		
		int round=4;
		int edgeColor=0xFF000000;
		int textColor=0xFFFFFF00;
		int textSize=24;
		actionBut=ButtonHelper.addBorderTextImageButtonTo(this,
				listener, 
				id, 
				round,
				edgeColor,
				textColor,
				text, 
				textSize, 
				res1, 
				res2, 
				w, 
				H_BUT_GET, 
				x, 
				y);		
		
		actionBut.setPadding(15, 0, 15, 0);
	}
	
	private void addContent(){
		if(data!=null){
			for(int row=0;row<ROW;row++)
				for(int col=0;col<COL;col++){
					// Cells fill row by row. The break leaves only the column loop, and every
					// later row breaks at its first column, so the grid stops after data.size()
					// cells. Null entries leave their cell empty.
					int idx=row*COL+col;
					if(idx>=data.size())
						break;
					r itemReward = (r)data.get(idx);
					if(itemReward==null)
						continue;
					
					// Cells are 88 px apart horizontally and 93 px vertically. For example, row 2,
					// column 3 gives idx 13 at x=284, y=316, with its name label at (279, 393).
					int x=20+col*88;
					int y=130+row*93;
					boolean hasName=itemReward.e==1;
					if(hasName)
						addItemNameView(idx,x-5,y+90-13);
					// Days before curGotIndex count as claimed and later days as not claimed,
					// while today's cell follows todayHasGot.
					boolean got=idx<curGotIndex;
					boolean curDay=idx==curGotIndex;
					got=curDay ? todayHasGot : got;
					LoginRewardIconView icon=new LoginRewardIconView(getContext(),
							idx,
							itemReward.c,
							itemReward.d,
							got,
							curDay
							);
					// getItemFromView reads the tag back as the item ID. The id holds the row,
					// which toggleItemDetailView uses to choose the panel's anchor.
					icon.setTag(itemReward.c);
					icon.setId(row);
					icon.setOnTouchListener(getOnTouchListener());
					icon.addToParent(this, x,y);
					
					if(hasName && !got){
						icon.startRotateAni();
					}
					
					// Only the cell at curGotIndex is kept, so refreshTodayRewardView can update
					// it in place.
					if(curDay){
						icon.addTodaySign();
						todayRewardView=icon;
					}
					
					
				}
			
		}
	}
	
	
	private void addTitle(){
		int w=W_TITLE;
		int h=H_TITLE;
		int left=(480-w)/2;
		int y=72;
		// The same layout params place the title image and the bordered text, so the text sits
		// centered over the image at x=(480-262)/2=109, y=72.
		AbsoluteLayout.LayoutParams lp=k.a(w,h,left,y);
		x.addImageViewTo(this, TITLE_RES_ID, lp);
		
		
		
		int edgeColor=Color.BLACK;
		int textColor=Color.WHITE;
		int textSize=22;
		
		// The day count is one-based, so curGotIndex 0 reads as day 1.
		String text="恭喜连续签到第"+GameText.addColor(0xFF88FD6E, ""+(curGotIndex+1))+"天";
		
		x.addBorderTextViewTo(this, 
				4, 
				edgeColor, 
				textColor, 
				textSize, 
				text, 
				Gravity.CENTER,
				lp);
	}
	
	private void addItemNameView(int idx,int x,int y){
		int textColor=GameStyle.COLOR_TEXT_VIEW;
		int edgeColor=Color.WHITE;
		int textSize=18;
		int w=W_NAME;
		int h=H_NAME;
		String text=getItemName(idx);
		int gravity=Gravity.CENTER;
		int edgeType=3;
		
		GameViewHelper.addBorderTextViewTo(this, edgeType, textColor, edgeColor, 
				textSize, text, gravity, w, h, x, y);
		
	}
	
	/**
	 * Returns null for a null view or a tag that is not an Integer. Otherwise it looks the tag up
	 * as an item ID.
	 */
	protected Item getItemFromView(View v){
		if(v==null)
			return null;
		Object tag=v.getTag();
		if(!(tag instanceof Integer))
			return null;
		
		int itemID=(Integer)tag;		
		return CGameData.instance().getItem(itemID);
		
	}
	
	
	
	private OnTouchListener itemListener=null;
	/**
	 * The listener is created once and reused by every icon. Returning true consumes the press, so
	 * the icon also receives the matching ACTION_UP and the detail panel stays visible only while
	 * the finger is down.
	 */
	protected OnTouchListener getOnTouchListener(){
		if(this.itemListener!=null)
				return this.itemListener;
				
		this.itemListener=new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					removeItemInfoView();
				}
				
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					toggleItemDetailView(v);
				}
				
				return true;
			}
		};
		
		return this.itemListener;
	}
	
	private AbsoluteLayout itemDetailView=null;
	/**
	 * Any open panel is removed first, so at most one exists. Rows above ITEM_INFO_TAIL_UP_ROW,
	 * that is rows 3 to 5, pass left=true and use the top-based y, and x is always 0.
	 */
	protected void toggleItemDetailView(View view){
		if(itemDetailView!=null){
			this.removeView(itemDetailView);	
			itemDetailView=null;
		}			
		
		Item item=getItemFromView(view);
		if(item==null){
			return ;
		}

		int x=0;
		int y=0;
		boolean left=view.getId()>ITEM_INFO_TAIL_UP_ROW;
		// lower rows anchor the detail at the icon's top, upper rows at its bottom
		int topY=(int)((view.getTop()+DETAIL_OFFSET)/v.h);
		int bottomY=(int)((view.getBottom()-DETAIL_OFFSET)/v.h);
		y=left ? topY : bottomY;
		itemDetailView=GameViewHelper.addLoginRewardItemDetailView(this, item, x, y, left);
		
	}

	/**
	 * The flag must be set before refreshActionButton, because addActionButton reads it to build
	 * the tips button instead of the get button.
	 */
	public void refreshByGotRewardSuccess(){
		this.todayHasGot=true;
		refreshActionButton();
		refreshTodayRewardView();
	}

	private void refreshActionButton(){
		if(actionBut!=null){
			this.removeView(actionBut);	
			actionBut=null;
		}
		
		addActionButton();
	}
	
	private void refreshTodayRewardView(){
		if(todayRewardView!=null)
			todayRewardView.gotRewardSuccess();
	}
	
	public void removeItemInfoView(){
		if(itemDetailView!=null){
			this.removeView(itemDetailView);	
			itemDetailView=null;
		}		
	}
	
	
	/**
	 * Returns a string with the index or item ID when data, the entry or the looked-up item is
	 * null.
	 */
	private String getItemName(int idx){
		if(data==null)
			return "idx="+idx;
		
		r itemReward=(r)data.get(idx);
		if(itemReward==null)
			return "idx="+idx;
		int itemID=itemReward.c;
		Item item=CGameData.instance().getItem(itemID);
		if(item==null)
			return "itemID="+itemID;
		return item.name;
	}
	
	
	public void addToParent(AbsoluteLayout layout){
		if(layout!=null)
			layout.addView(this, k.c);
	}
	
	@Override
	public void render(j g) {
		
		
	}

	@Override
	public void clean() {
		
	}

	
	
	
}
