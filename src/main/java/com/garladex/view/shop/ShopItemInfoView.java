/*
 * Detail and purchase panel for a shop item. refreshByObject takes the selected shop entry and
 * shows its item and unit price, with the count field set to 1; null shows a welcome layer
 * instead. A text watcher keeps the count to two digits and recomputes the total. The buy button
 * opens a confirm dialog whose OK sends a request with shopId, the entry's item id and the count.
 * selectedShopItem is shared by the watcher, the confirm message and the request.
 */
package com.garladex.view.shop;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.o.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;

import empire.common.data.Item;
import empire.common.data.av;

/**
 * 功能描述：商店物品信息UI
 */
public class ShopItemInfoView extends InfoView {	
	
	int shopId;
	/**
	 * Stays null until refreshByObject receives an av, and every use here checks for null first.
	 */
	av selectedShopItem;
	private ItemInfoView itemInfoView;
	EditText countEditView;
	TextView moneyText;
	private TextView countText;
	/**
	 * Two characters, so the typed count can be at most 99.
	 */
	private final int MAX_LEN = 2;
	
	public ShopItemInfoView(Context context, int shopId) {
		super(context, InfoViewStyle.FULL_MID);
		this.shopId = shopId;
		
		initUI();
	}
	
	private OnClickListener createButtonListener () {
		return new OnClickListener() {
			//购买:
			@Override
			public void onClick(View v) {
				String info = "Click Buy Button. U selected " + selectedShopItem;
				o.a();
				GameSound.instance().play(2);
				handleBuy();
			}
		};
	}
	
	private ConfirmViewListener createConfirmViewListener () {
		return new ConfirmViewListener() {
			@Override
			public void onConfirmOKClick(ConfirmView confirmView) {
				o.a();
				if (selectedShopItem != null) {
					// The count is read when OK is pressed, not when the dialog opened, and
					// getCount gives 0 for an empty field.
					a_2 req = new a_2(25);
					req.int0 = shopId;
					req.int1 = selectedShopItem.a;
					req.int2 = getCount();
					b.a(req);
				}
			}
		};
	}
	
	final void handleBuy () {
		j.a(d.h);
		
		// The dialog is attached to the grandparent cast to GameView, so this panel must sit
		// exactly two levels below a GameView.
		AlertHelper.showConfirm((GameView)getParent().getParent(), GameText.getText(2131034421), 
				getConfirmMsg(), 0, true, 
				createConfirmViewListener());
	}
	
	private String getConfirmMsg() {
		StringBuffer msg = new StringBuffer();
		if (selectedShopItem != null) {
			Item item = CGameData.instance().getItem(selectedShopItem.a);
			if (item != null) {
				int count = getCount();
				msg.append(GameText.getText(R.string.confirm_msg_whether));
				msg.append(":").append(w.b(item.name, Color.BLUE));
				// The quantity is shown only above 1, so a count of 0 or 1 gives just the item
				// name.
				if (count > 1) {
					msg.append(w.b(" x ", Color.BLUE)).append(w.b(String.valueOf(count), Color.BLUE));
				}
				msg.append("?").append("<br/>").append(getTotalPriceMsg(selectedShopItem, count, Color.BLUE));
			}
		}
		
		return msg.toString();
	}
	
	final String getTotalPriceMsg(av si, int count, int textColor) {
		String msg = "";
		if (si != null) {
			// Each unit amount is multiplied by count; for example, a unit value of 10 with a
			// count of 3 gives 30. The three totals go to getMoneyHTML together.
			int nbao = si.b*count;
			
			int bindRmb = si.c*count;
			int rmb = si.d*count;
			msg = GameText.getMoneyHTML(nbao, bindRmb, rmb, textColor);
		}
		
		return msg;
	}
	
	private void initUI() {
		int ITEMINFO_HEIGHT = 250;
		
		//itemInfoView for top UI:
		itemInfoView = new ItemInfoView(getContext(), 456, ITEMINFO_HEIGHT, false);
		itemInfoView.setPriceVisible(false);
		itemInfoView.setItem(null);
		addView(itemInfoView);
		
		//bottom:
		int TAG_HEIGHT = 14;
		x.addImageViewTo(this, R.drawable.s_line, viewWidth, TAG_HEIGHT, 0, 240, m.CENTER, n.X);
		
		//Button
		int bottomY = 258;
		ButtonHelper.addTextImageNormalButtonTo(this, createButtonListener(), 0, GameText.getText(R.string.buy), 
				122, 61, 320, bottomY);
		
		countText = GameViewHelper.addTextViewTo(this, Color.WHITE, 22, GameText.getText(R.string.buy_count)+":", 20, bottomY);
		countEditView = GameViewHelper.addEditTextTo(this, R.drawable.edit_box, true, "", 120, 34, 70, bottomY-3);
		countEditView.setTextColor(Color.WHITE);
		countEditView.setGravity(Gravity.CENTER);//居中
		countEditView.setPadding(10, 0, 10, 0);
		// Disallows a sign and a decimal point.
		countEditView.setKeyListener(new DigitsKeyListener(false, false));
		countEditView.addTextChangedListener(createTextWatcher());
		GameViewHelper.addTextViewTo(this, Color.WHITE, 22, GameText.getText(R.string.currency)+":", 20, bottomY+30);
		moneyText = GameViewHelper.addTextViewTo(this, Color.WHITE, 22, "", 250, 34, 70, bottomY+30);
		moneyText.setSingleLine();
		
		initWelcomViewView();
		welcomView.setVisibility(View.VISIBLE);
	}
	
	private TextWatcher createTextWatcher () {
		return new TextWatcher() {
			//输出后把输出的什么干掉,重新Set
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable et =  countEditView.getText();
				int len = et.length();
				// Over-long text is cut to its first two characters, so inserting 5 in front of
				// "12" gives "512", which becomes "51". The cursor keeps its index but is clamped
				// to the new length. setText runs this watcher again, and the shorter text ends
				// that pass.
				if (len > MAX_LEN) {
					// 新输入的光标的位置.
					int selEndIndex = Selection.getSelectionEnd(et);
					String newStr = et.toString();
					newStr = newStr.substring(0, MAX_LEN);
					countEditView.setText(newStr);
					et = countEditView.getText();
					int newLen = et.length();
					//新的光标超出了
					if (selEndIndex > newLen) {
						selEndIndex = et.length();
					}
					Selection.setSelection(et, selEndIndex);
				}
			}
			//输出后拿到输出结果,算总价
			@Override
			public void afterTextChanged(Editable s) {
				Editable et =  countEditView.getText();
				int len = et.length();
				// The over-long pass is skipped because onTextChanged has already reset the text,
				// which starts another pass that arrives here within the limit.
				if (len <= MAX_LEN) {
					String info = et.toString();
					int num = w.c(info, 1);
					//触发算钱
					if (selectedShopItem != null) {
						// A colour of -1 is used here, while the confirm message uses BLUE.
						String msg = getTotalPriceMsg(selectedShopItem, num, -1);
						moneyText.setText(x.getSpannedText(msg));
					}
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
		};
	}
	
	private AbsoluteLayout welcomView;
	
	private void initWelcomViewView () {
		welcomView = new BaseView(getContext(), BaseViewStyle.FULL);
		addBG(welcomView);
		addTips(welcomView, GameText.getText(R.string.welcom_tips));
		addView(welcomView);
		// Setting a listener, even null, makes an Android view clickable, so taps on the welcome
		// layer are consumed and do not reach the controls beneath it.
		welcomView.setOnClickListener(null);
	}
	
	protected void addBG (AbsoluteLayout view) {
		int width = 464;
		int height = 333;
		// Centres horizontally; for example, a width of 480 gives x = (480 - 464) / 2 = 8.
		x.addImageViewTo(view, R.drawable.pic_shopbg, width, height, (getViewWidth()-width)/2, 0);
	}
	
	protected void addTips (AbsoluteLayout parent, String tips) {
		lp = k.a(232, 54, 100, 40);
		x.addTextViewTo(parent, GameStyle.COLOR_TEXT_VIEW, 22, tips, lp);
	}
	
	public int getCount () {
		// Reads the field on every call, so the value always reflects the current text.
		return w.c(countEditView.getText().toString(), 0);
	}
	
	@Override
	public void refreshByObject(Object obj) {
		// Null brings back the welcome layer but keeps the previous selectedShopItem.
		if (obj == null) {
			o.a();
			welcomView.setVisibility(View.VISIBLE);
		} else if (!(obj instanceof av)) {
			// Any other type is ignored, and the panel stays as it was.
			o.a();
		} else {
			welcomView.setVisibility(View.GONE);
			av si = (av) obj;
			selectedShopItem = si;
			
			Item item = CGameData.instance().getItem(si.a);
			if (item == null) {
				o.a();
			} else {
				itemInfoView.setItem(item);
				
				String msg = GameText.getMoneyHTML(si.b, si.c, si.d, -1);
				moneyText.setText(x.getSpannedText(msg));
				// Setting "1" fires the text watcher, which recomputes moneyText for the new
				// selection.
				countEditView.setText("1");
				
				// For a non-stackable item the field is hidden but still holds "1", so a purchase
				// uses a count of 1.
				if (!item.isStackable()) {
					countEditView.setVisibility(View.GONE);
					countText.setVisibility(View.GONE);
				} else {
					countEditView.setVisibility(View.VISIBLE);
					countText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void setItem(Item item) {
		if (itemInfoView != null) {
			itemInfoView.setItem(item);
		}
	}
}
