/*
 * Shows one trade good: a detail sub-view picked by the good's kind field d (1 item, 2 pet, 3
 * money), a seller line, a price line and one action button. setTradeGood is the entry point. It
 * hides the view for null, otherwise swaps the sub-view and then fills seller, price and button in
 * that order. The button's id records its action, and the shared click listener dispatches on that
 * id to TradeGoodInfoViewListener or opens a pet detail popup. isBuyMode, set before goods are
 * shown, decides the seller line, tax in the price and which buttons appear.
 */
package com.garladex.view.trade;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.TradeMgr;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.TradeText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ItemUtil;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.pet.PetInfoViewOld;
import com.garladex.view.pet.PetPopupView;
import com.garladex.widget.BaseModelInfoView.ShowStyle;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;

import empire.common.data.ah;
import empire.common.data.al;
import empire.common.data.ay;

public class TradeGoodInfoView extends InfoView {
	/**
	 * These ids are assigned to actionButton and to the pet browse button, and clickListener
	 * switches on them.
	 */
	public static final int BUTTON_NONE = 0;
	public static final int BUTTON_BUY = 1;
	public static final int BUTTON_GET_MONEY = 2;
	public static final int BUTTON_CANCEL = 3;
	public static final int BUTTON_GET_BACK = 4;
	public static final int BUTTON_BROWSE_PET = 5;
	
	/**
	 * Current detail sub-view. addInfoUIView removes the old one first, so only one is attached at
	 * a time.
	 */
	private j infoUIView;
	private TextView sellerText;
	private TextView priceText;
	private o actionButton;
	
	private boolean isBuyMode = true;
	/**
	 * Good currently shown. It is passed to every listener callback.
	 */
	ay tradeGood;
	
	/**
	 * Pet popup opened by the browse button. render draws it until it leaves its parent.
	 */
	private PetPopupView petDetailView;
	
	TradeGoodInfoViewListener listener;
	
	public TradeGoodInfoView(Context context) {
		super(context, InfoViewStyle.FULL_MID);
		GameViewHelper.addSeparator(this, viewWidth, 0, 240);
		addSeller(255);
		addPrice(285);
		addButton();
	}
	
	public void refreshByObject(Object obj) {
		// Anything that is not an ay, including null, becomes null and hides the whole view.
		ay good =
			obj==null||!(obj instanceof ay)?
			null:(ay)obj;
		setTradeGood(good);
	}
	
	@Override
	public void render(a.a.j.j canvas) {
		// render draws only the sub-view and the pet popup; it does not call super.render.
		if (infoUIView!=null) infoUIView.render(canvas);
		// A closed popup has been removed from its parent; stop drawing it.
		if (petDetailView!=null && petDetailView.getParent()==null) petDetailView = null;
		if (petDetailView!=null) petDetailView.render(canvas);
	}
	
	public void setListener(TradeGoodInfoViewListener listener) {
		this.listener = listener;
	}
	
	protected void addSeller(int top) {
		lp = k.a(200, 32, 15, top);
		sellerText =
			x.addTextViewTo(
				this, Color.WHITE, 22.0F, "", lp);
	}
	
	protected void addPrice(int top) {
		lp = k.a(300, 32, 15, top);
		priceText =
			x.addTextViewTo(
				this, Color.WHITE, 22.0F, "", lp
			);
		priceText.setSingleLine();
	}
	
	protected void addButton() {
		actionButton =
			ButtonHelper.addTextImageNormalButtonTo(
					this,
					clickListener,
					0,"",120, 60, 315,260);
		// The button stays hidden until setButton picks an action for a good.
		actionButton.setVisibility(View.GONE);
	}
	
	private void addInfoUIView(j view) {
		if (infoUIView!=null) {
			removeView(infoUIView);
			infoUIView = null;
		}
		infoUIView = view;
		addView(infoUIView);
	}
	
	private OnClickListener clickListener =
			new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a listener every click is ignored, including the pet browse button, and no
			// sound plays.
			if (listener==null) return;
			int buttonID = v.getId();
			GameSound.instance().play(2);
			switch (buttonID) {
				case BUTTON_BUY:
					listener.clickBuy(tradeGood);break;
				case BUTTON_GET_MONEY:
					listener.clickGetMoney(tradeGood);break;
				case BUTTON_CANCEL:
					listener.clickCancel(tradeGood);break;
				case BUTTON_GET_BACK:
					listener.clickGetBack(tradeGood);break;
				case BUTTON_BROWSE_PET:
					// Looks up the sold pet by good.e. addPetDetailView returns without a popup if
					// none is found.
					ah pet = TradeMgr.instance().getSellPet(tradeGood.e);
					addPetDetailView(pet); break;
				case BUTTON_NONE:
				default:
					// do nothing
			}
		}
	};
	
	final void addPetDetailView(ah pet) {
		// The popup goes to the parent of this view's parent. Both levels must be GameView
		// instances, or nothing is shown.
		GameView view = getParentGameViewOf(getParentGameViewOf(this));
		if (pet==null || view==null) return;
		PetPopupView popup = new PetPopupView(getContext(), "查看",pet,false);
		view.addPopupView(popup);
		petDetailView = popup;
	}

	private GameView getParentGameViewOf(GameView view) {
		if (view==null) return null;
		ViewParent parent = view.getParent();
		if (parent!=null&&parent instanceof GameView) {
			return (GameView)parent;
		}
		return null;
	}

	public void setTradeGood(ay tradeGood) {
		this.tradeGood = tradeGood;
		if (tradeGood==null) {
			setVisibility(View.GONE); return;
		}
		setVisibility(View.VISIBLE);
		// For any d other than 1–3, the previous sub-view stays while seller, price and button are
		// still updated.
		switch (tradeGood.d) {
			case 1:setItem(tradeGood); break;
			case 2:setPet(tradeGood); break;
			case 3:setMoney(tradeGood); break;
		}
		setSeller(tradeGood);
		setPrice(tradeGood);
		setButton(tradeGood);
	}
	
	private void setItem(ay good) {
		if (good==null||good.d!=1) return;
		al item = ItemUtil.createPlayerItemWithTradeGood(good);
		ItemInfoView view =
			new ItemInfoView(getContext(), viewWidth, 250, false);
		view.setPlayerItem(item);
		// The item view's own price is hidden because priceText already shows the price.
		view.setPriceVisible(false);
		addInfoUIView(view);
	}
	
	private void setMoney(ay good) {
		if (good==null||good.d!=3) return;
		String text = "";
		text += "银币";
		text += " x ";
		// For example, f = 500 gives the label followed by " x 500".
		text += good.f;
		InfoView view =
			new InfoView(getContext(), InfoViewStyle.FULL_SMALL,false);
		x.addImageViewTo(
				view,
				2130838121,
				64, 64, 10, 10);
		x.addTextViewTo(
				view,
				Color.WHITE, 18,
				text,
				this.viewWidth-64, 64, 80,
				10);
		addInfoUIView(view);
	}
	
	private void setPet(ay good) {
		if (good==null||good.d!=2) return;
		// If TradeMgr has no pet for good.e, an a_2 carrying good.e is passed to b.a and no
		// sub-view is added. The public addPetInfoView can attach one later.
		ah pet = TradeMgr.instance().getSellPet(good.e);
		if (pet==null) {
			a_2 e = new a_2(111);
			e.int0 = good.e;
			b.a(e);
		} else {
			addPetInfoView(pet);
		}
	}

	public void addPetInfoView(ah pet) {
		PetInfoViewOld view =
			new PetInfoViewOld(
				getContext(),
				InfoViewStyle.FULL_SMALL,
				ShowStyle.END_BASEPART,
				false);
		view.setPet(pet);
		view.setStatusVisible(false);
		// The browse button shares clickListener and uses BUTTON_BROWSE_PET, which routes it to
		// addPetDetailView.
		view.addBrowseButton(clickListener, BUTTON_BROWSE_PET);
		addInfoUIView(view);
	}
	
	public void setSeller(ay good) {
		// In sell mode the seller text is never written, so it stays empty.
		if (!isBuyMode) return;
		if (sellerText==null) return;
		String text = good!=null?"卖家："+"&nbsp; "+(good.c):"";
		sellerText.setText(x.getSpannedText(text));
	}
	
	public void setBuyMode(boolean isBuy) {
		isBuyMode = isBuy;
	}

	public void setPrice(ay good) {
		if (good==null||priceText==null) return;
		String text = "";
		text += "价格：";
		// Buy mode shows the taxed price text and sell mode the plain price text.
		text += isBuyMode?
				TradeText.getTradeGoodTaxPriceText(good, -1):
				TradeText.getTradeGoodPriceText(good, -1);
		priceText.setText(x.getSpannedText(text));
	}

	public void setButton(ay good) {
		if (actionButton==null) return;
		if (good==null) {
			actionButton.setVisibility(View.GONE);
			return;
		}
		// Trace: in buy mode with o = 1 the button is Buy. Otherwise o = 3 gives Get Money, then u
		// < 0 gives Get Back, and anything else gives Cancel. For example, sell mode with o = 1
		// and u = -5 gives Get Back.
		if (isBuyMode&&good.o==1) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton.a(GameText.getText(2131035073));
			actionButton.setId(BUTTON_BUY);
		} else {
			actionButton.setVisibility(View.VISIBLE);
			if (good.o==3) {
				actionButton.a(GameText.getText(2131035076));
				actionButton.setId(BUTTON_GET_MONEY);
			} else if (good.u<0) {
				actionButton.a(GameText.getText(2131035075));
				actionButton.setId(BUTTON_GET_BACK);
			} else {
				actionButton.a(GameText.getText(2131035074));
				actionButton.setId(BUTTON_CANCEL);
			}
		}
	}
	

	/**
	 * Callbacks receive the good currently shown. Pet browsing is handled inside this view and has
	 * no callback.
	 */
	public interface TradeGoodInfoViewListener {
		public void clickBuy(ay good);
		public void clickGetMoney(ay good);
		public void clickCancel(ay good);
		public void clickGetBack(ay good);
	}
}
