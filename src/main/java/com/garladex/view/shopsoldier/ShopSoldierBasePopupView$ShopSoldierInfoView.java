/*
 * Detail panel for one shop soldier inside ShopSoldierBasePopupView. refreshByObject takes an aw
 * and builds its sprite, info text, price line and employ button; refresh rebuilds only the text
 * and button for the soldier already held. The text is markup joined with <br/> breaks, with
 * keyword pieces wrapped by w.b. Clicks on the employ button go through
 * ShopSoldierInfoClickListener, which reads shopSoldier and popupView from this object and
 * forwards the click to the popup's listener.
 */
package com.garladex.view.shopsoldier;

import a.a.j.j;
import a.a.o.m;
import a.a.o.n;
import a.a.o.w;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.ScrollTextView;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.World;

import empire.common.data.aw;

public class ShopSoldierBasePopupView$ShopSoldierInfoView extends InfoView {
	/**
	 * Package-visible so ShopSoldierInfoClickListener can read the soldier; it stays null until
	 * refreshByObject receives an aw.
	 */
	aw shopSoldier;

	final ShopSoldierBasePopupView popupView;

	private ScrollTextView soldierInfoView;
	private TextView buySoldierPriceView;
	private SpriteImageView spriteImageView;
	private o soldierActionButton;

	private View.OnClickListener clickListener = new ShopSoldierInfoClickListener(
			this);

	/**
	 * CLICK_EMPLOY is both the employ button's id and the case ShopSoldierInfoClickListener
	 * matches on.
	 */
	public final static int CLICK_EMPLOY = 0;

	public ShopSoldierBasePopupView$ShopSoldierInfoView(ShopSoldierBasePopupView popupView, Context context) {
		super(context, InfoViewStyle.POPUP_SMALL);
		this.popupView = popupView;
		initUI();
	}

	/**
	 * Returns an empty string when no soldier or no player is set, which leaves the scroll text
	 * blank.
	 */
	private String getSoldierInfo() {
		String ret = "";
		if (shopSoldier != null) {
			CPlayer player = World.instance().myPlayer;
			if (player != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(shopSoldier.b_3 + "<br/>");
				sb.append(w
						.b("Lv " + shopSoldier.d,
								GameStyle.COLOR_KEYWORD));
				// The status suffix comes from soldierIsEmploy, the same check that disables the
				// button in getActionButtonType.
				if (player.soldierIsEmploy(shopSoldier)) {
					sb.append(w
							.b("（已雇佣）", GameStyle.COLOR_KEYWORD));
				} else {
					sb.append(w
							.b("（可雇佣）", GameStyle.COLOR_KEYWORD));
				}
				sb.append("<br/>");
				sb.append("时限：");
				long time = shopSoldier.l;
				// A positive l is shown as a date through GameText.formatDate. Otherwise a k above
				// 0 is shown as k minutes, e.g. k = 30 gives 30 followed by the minutes unit, and
				// a k of 0 or less gives the permanent text.
				if (time <= 0) {
					if (shopSoldier.k <= 0) {
						sb.append(w.b(
								"永久", GameStyle.COLOR_KEYWORD));
					} else {
						sb.append(w.b(
								shopSoldier.k + "分钟",
								GameStyle.COLOR_KEYWORD));
					}
				} else {
					sb.append(w.b(GameText.formatDate(time, true),
							GameStyle.COLOR_KEYWORD));
				}
				sb.append("<br/>");
				sb.append("介绍：" + shopSoldier.g);
				ret = sb.toString();
			}
		}
		return ret;
	}

	private String getSoldierPrice() {
		StringBuffer sb = new StringBuffer();
		sb.append("费用：");
		sb.append(GameText.getMoneyHTML(shopSoldier.h, shopSoldier.i, shopSoldier.j,-1));
		return sb.toString();
	}

	private void initUI() {
		x.addImageViewTo(this, R.drawable.marknews_divline_big,
				viewWidth, 14, 0, 150, m.CENTER, n.X);
	}

	/**
	 * The button is created on first use; later calls only change its image type, so repeated
	 * refreshes add no second button.
	 */
	private void refreshActionButton() {
		if (shopSoldier != null) {
			ButtonImageType buttonType = getActionButtonType();
			if (soldierActionButton == null) {
				soldierActionButton = ButtonHelper.addTextImageButtonTo(this,
						clickListener, CLICK_EMPLOY, buttonType, "雇佣", 122, 61,
						viewWidth - 150, 165);
			} else {
				ButtonHelper.setButtonType(soldierActionButton, buttonType);
			}
		}
	}

	private void refreshSoldierInfo() {
		// The current view is passed in, and whatever the helper returns replaces it.
		soldierInfoView = GameViewHelper.refreshScrollTextView(this,
				soldierInfoView, getSoldierInfo(), -1, 18, viewWidth / 2 + 20,
				140, viewWidth / 2 - 25, 5);
	}

	/**
	 * Disabled when there is no soldier or no player, when the helper count has reached
	 * ShopSoldierView.HELPER_NUM_MAX (4), or when this soldier is already employed; e.g. 3 helpers
	 * and an unemployed soldier give NORMAL.
	 */
	public ButtonImageType getActionButtonType() {
		if (shopSoldier == null) {
			return ButtonImageType.DISABLE;
		} else {
			CPlayer player = World.instance().myPlayer;
			if (player == null) {
				return ButtonImageType.DISABLE;
			} else {
				if ((player.getHelperNum() >= ShopSoldierView.HELPER_NUM_MAX || player
						.soldierIsEmploy(shopSoldier))) {
					return ButtonImageType.DISABLE;
				} else {
					return ButtonImageType.NORMAL;
				}
			}
		}
	}

	public void refresh() {
		refreshSoldierInfo();
		refreshActionButton();
	}

	@Override
	public void refreshByObject(Object obj) {
		// Objects that are not aw are ignored, and the previous soldier stays shown.
		if (obj != null && obj instanceof aw) {
			shopSoldier = (aw) obj;
			PlayerSprite spritePlayer = CNPC
					.createMonsterSprite(shopSoldier.c);
			// If no sprite can be made, an existing image view keeps its old sprite.
			if (spritePlayer != null) {
				if (spriteImageView == null) {
					spriteImageView = GameViewHelper.addSpritePictureViewTo(
							this, spritePlayer, 128, 128,
							(viewWidth / 2 - 128) / 2, 6);
				}
				spriteImageView.setSprite(spritePlayer);
			}
			refreshSoldierInfo();
			buySoldierPriceView = GameViewHelper.refreshTextView(this,
					buySoldierPriceView, getSoldierPrice(), -1, 18, 360, 50, 20,
					180);
			refreshActionButton();
		}
	}

	/**
	 * Only the sprite view gets per-frame updates, and nothing happens before a sprite has been
	 * set.
	 */
	public void render(j g) {
		if (spriteImageView != null) {
			spriteImageView.update(g);
		}
	}
}
