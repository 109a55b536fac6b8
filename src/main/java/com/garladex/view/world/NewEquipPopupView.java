/*
 * Shows a small popup announcing a newly obtained piece of equipment, with a centred prompt line,
 * the item's icon and name, and action buttons. One shared click listener dispatches on view id.
 * The equip button sends a request carrying the item id and then closes the popup. Tapping the
 * icon opens or closes an item detail view placed from the icon's position. On newbie maps only
 * the equip button is offered and the close button is hidden; elsewhere a cancel button is added
 * as well.
 */
package com.garladex.view.world;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.o.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemIconView;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.Item;

public class NewEquipPopupView extends PopupView{
	public static final int CLICK_EQUIP=0;
	public static final int CLICK_ITEM=1;
	
	
	private AbsoluteLayout itemDetailView = null;

	
	int itemIconAndNameTop;
	int itemIconAndNameLeft;
	
	Item equipItem;	
	
	/**
	 * Handles both CLICK ids, and any other id falls through to default and closes the popup. The
	 * equip case returns without closing when the view is not the expected button type or its
	 * click is disabled, and the item case returns so the popup stays open.
	 */
	private OnClickListener clickListener=new OnClickListener() {
		@Override
		public void onClick(View view) {
			j.a(d.h);
			GameSound.instance().play(2);
			if(view!=null) {
			switch (view.getId()) {
			case CLICK_EQUIP:
				if(!(view instanceof a.a.p.o)||!((a.a.p.o)view).isEnableClick()) return;
				processEquipNewItem();
				break;

			case CLICK_ITEM:
				// convert the icon's screen position to design coordinates
				int y=(int)(view.getTop()/v.h);
				// The icon's left, top and right are relative to its row layout, so the stored row
				// origin is added. For example, left 100 and right 164 at scale 1 with row left 40
				// gives (100+164)/2+40=172.
				int x=((int)(view.getLeft()/v.g)+(int)(view.getRight()/v.g))/2+itemIconAndNameLeft;
				y+=itemIconAndNameTop;
				
				toggleItemDetailView(equipItem, x, y);
				return;
			default:
				break;
			}
			removeFromParent(); 
			}
		}	
	};
	
	public NewEquipPopupView(Context context, Item equipItem) { 
		super(context, GameText.getText(R.string.newEquipReTitle), PopupStyle.SMALL);
		
		this.equipItem = equipItem;
		
		// With no item the content is never built, so addItemIconAndName never reads a null
		// equipItem.
		if(this.equipItem==null){
			o.b();
		}else {
			addContent();			
		}
	}
	private void addContent(){
		
		int left = this.getContentDesignX();
		int top = this.getContentDesignY(false);
				
		top += 10;
		
		int width=this.getContentDesignWidth();
		int height = 40;
		int fontsize = 22;
		String text="您获得一件新装备，确认后马上装备。";
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 
				fontsize, text, width, 
				height, left, top).setGravity(Gravity.CENTER);
		
		// The text row starts 10 below the content top and is 40 high, so the icon row starts 50
		// lower, leaving a 10-unit gap.
		top +=50;
		height = 64;
		width=this.getContentDesignWidth();
		
		addItemIconAndName(width, height, left, top);		
		
		if(World.instance().isNewbieMap()){
			
			this.addActionButton(GameText.getText(R.string.action_equip), CLICK_EQUIP, 0, clickListener);
			this.setCloseButtonVisibility(View.GONE);
		}else {

			this.addActionButton(GameText.getText(R.string.action_equip), CLICK_EQUIP, 2, clickListener);
			// Id 99 matches neither CLICK constant.
			this.addActionButton(GameText.getText(R.string.new_equip_cancel_text), 99, 1, backClickListener);
		}
		
	
	}
	 
	///////----------add View----------/////////
	
	private void addItemIconAndName(int width,int height,int left,int top){
		
		LinearLayout itemLayout=new LinearLayout(this.getContext());
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		itemLayout.setGravity(Gravity.CENTER);
		
		ItemIconView v=new ItemIconView(this.getContext());
		v.setItem(equipItem);
		v.setId(CLICK_ITEM);
		v.setOnClickListener(clickListener);
		
		int h=(int)(64.0F*k.f);
		int w=(int)(64.0F*k.f);
		
		itemLayout.addView(v, w, h);
		
		TextView nameTV=new TextView(this.getContext());
		nameTV.setText(equipItem.name);
		
		nameTV.setTextColor(GameStyle.COLOR_TEXT_VIEW);
		x.setTextSize(nameTV,22);
		
		itemLayout.addView(nameTV);
		// The listener reads these to turn icon coordinates into popup coordinates.
		itemIconAndNameTop=top;
		itemIconAndNameLeft=left;
		lp = k.a(width, height, left, top);
		addView(itemLayout,lp);

	}
	
	///////----------button event----------/////////
	
	public void processEquipNewItem() {
		int eid = equipItem.id;
		
		a_2 as= new a_2(62);
		as.int0 = eid;
	
		// After this returns, the listener's break leads to removeFromParent, so the popup closes
		// once the request is sent.
		b.a(as);
	}
	///////----------Item--View----------/////////
	protected void toggleItemDetailView(Item item, int x, int y){
		// A second tap removes the existing detail view, and x and y are ignored in that case.
		if(itemDetailView != null){
			removeView(itemDetailView);
			itemDetailView = null;
		}else{ 

			itemDetailView = GameViewHelper.addItemDetailView(this, item, x, y);
		}
	}
	
	
	
}
