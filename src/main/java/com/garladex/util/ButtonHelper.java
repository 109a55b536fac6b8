/*
 * Factory for the game's buttons: the add methods build a button, set its id and click listener,
 * and add it to the given parent with layout params. They return null and create nothing when the
 * parent is null. Overloads fill in defaults and delegate to a fuller method. getButtonBgResID
 * turns a named style into an image pair, normal first and pressed second, and setButtonType
 * restyles an existing button the same way. Notification buttons are built from NotificationData,
 * and the payment reward kind also reads the current player.
 */
package com.garladex.util;

import a.a.d.d;
import a.a.d.j;
import a.a.o.Anchor;
import a.a.o.Images;
import a.a.o.Layouts;
import a.a.o.Size;
import a.a.p.BorderTextImageButton;
import a.a.p.ImageButton;
import a.a.p.ScaleImageButton;
import a.a.p.TextImageButton;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.garladex.data.CPlayer;
import com.garladex.view.world.WorldButton;
import com.garladex.view.world.ui.NotificationButton;
import com.garladex.view.world.ui.PayRewardButton;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.widget.LabelButton;
import com.garladex.world.NotificationData;
import com.garladex.world.World;

/**
 * 游戏中按钮的工厂.
 *
 * 按钮如果有状态背景图片，按严格按 正常/按下 的顺序传入图片资源
 */
public class ButtonHelper {	
    /**
     * Not final: a new value applies to every TextImageButton this class creates afterwards, since
     * both construction paths read it.
     */
    public static int BUTTON_TEXT_COLOR = Color.BLACK;
	/**
	 * Background resource ids in normal/pressed pairs; the FILTER and SPECIAL pairs are public so
	 * they can be used outside this class.
	 */
	static final int TAB_RESID1 = 2130837657;
	static final int TAB_RESID2 = 2130837658;
    public static final int FILTER_RESID1 = 2130837611;
    public static final int FILTER_RESID2 = 2130837612;
    private static final int NORMAL_BUTTON_RESID1 = 2130837603;
	private static final int NORMAL_BUTTON_RESID2 = 2130837604;
	private static final int DISABLE_BUTTON_RESID1 = 2130837605;
	private static final int DISABLE_BUTTON_RESID2 = 2130837606;
	private static final int WARN_BUTTON_RESID1 = 2130837609;
    private static final int WARN_BUTTON_RESID2 = 2130837610;
	private static final int CLOSE_RESID1 = 2130837622;
	private static final int CLOSE_RESID2 = 2130837623;
	public static final int SPECIAL_RESID1 = 2130837640;
	public static final int SPECIAL_RESID2 = 2130837640;
	private static final int MENU_BUTTON_RESID1 = 2130837645;
	private static final int MENU_BUTTON_RESID2 = 2130837646;
	
	/**
	 * Type codes for setButtonType(TextImageButton, int); any other value is treated as normal.
	 */
	public static final int BTN_TYPE_NORMAL = 1;
	public static final int BTN_TYPE_DISABLE = 2;
	public static final int BTN_TYPE_WARN = 3;

	/**
	 * Named background styles; getButtonBgResID maps each one to an image pair, with NORMAL
	 * handled by the default branch.
	 */
	public enum ButtonImageType {
		NORMAL,
		DISABLE,
		WARN,
		TAB,
		FILTER,
		CLOSE,
		MENU_BUTTON,
		SPECIAL,
	}
	
	// 获取按钮对应的背景图片资源 (正常/按下)
	private static int[] getButtonBgResID(ButtonImageType buttonType) {
		// Returns a new two-element array, normal image at index 0 and pressed at index 1.
		// buttonType must be non-null, since the switch needs it.
		int normalID;
		int pressID;
		switch (buttonType) {
		case DISABLE:
			normalID = DISABLE_BUTTON_RESID1;
			pressID = DISABLE_BUTTON_RESID2;
			break;
		case WARN:
			normalID = WARN_BUTTON_RESID1;
			pressID = WARN_BUTTON_RESID2;
			break;
        case TAB:
            normalID = TAB_RESID1;
            pressID = TAB_RESID2;
            break;
        case FILTER:
            normalID = FILTER_RESID1;
            pressID = FILTER_RESID2;
            break;
		case MENU_BUTTON:
			normalID = MENU_BUTTON_RESID2;
			pressID = MENU_BUTTON_RESID1;
			break;
		case CLOSE:
			normalID = CLOSE_RESID1;
			pressID = CLOSE_RESID2;
			break;
		case SPECIAL:
			normalID = SPECIAL_RESID2;
			pressID = SPECIAL_RESID1;
			break;
		default:
			normalID = NORMAL_BUTTON_RESID1;
			pressID = NORMAL_BUTTON_RESID2;
			break;
		}
		return new int[] {normalID, pressID};
	}
		
	/**
	 * 创建默认高度的LabelButton.
	 * 
	 * @param parent parent layout.
	 * @param labelText button text label.
	 * @return the LabelButton
	 */
	public static LabelButton addDefaultLabelButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String labelText, int width, int x, int y){
		// Fixed height 56; everything else is passed through.
		return addLabelButtonTo(parent, listener, id, labelText, width, 56, x, y);
	}
	
	public static LabelButton addLabelButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String labelText, int width, int height, int x, int y){
		LabelButton button = null;
		if(parent == null);
		else{
			// The layout uses the button's own view width and height; the width and height given
			// go only to the constructor.
			button = new LabelButton(d.i_2, labelText, width, height);
			button.setOnClickListener(listener);
			button.setId(id);
			parent.addView(button, Layouts.layoutParams(
					button.getViewWidth(), button.getViewHeight(), x, y));
		}
		return button;
	}
	
	
	/** 添加提示物按钮. */
	public static NotificationButton addNotificationButton(AbsoluteLayout parent, OnClickListener listener, NotificationData nd, int width, int height, int x, int y)
	{
		NotificationButton btn = null;
		// A null parent or null data returns null without building anything.
		if(parent == null || nd == null);
		else{
			btn = createNotificationButton(nd);
			btn.setOnClickListener(listener);
			parent.addView(btn, Layouts.layoutParams(width, height, x, y, Anchor.CENTER, Size.AUTO));
		}
		return btn;
	}
	
	/** 创建提示物按钮. */
	public static NotificationButton createNotificationButton(NotificationData nd)
	{
		NotificationButton btn = null;
		// nd must be non-null and its resource list must hold at least two ids, used as the
		// button's two images.
		int[] resIDList = nd.getResIDList();
		int resID0 = resIDList[0];
		int resID1 = resIDList[1];
		int id = nd.getClickID();

		// 创建按钮
		if (nd.getType() == NotificationType.PAYMENT_REWARD){
			btn = new PayRewardButton(d.i_2, resID0, resID1);
			CPlayer me = World.instance().myPlayer;
			if(me !=null){
				int hasGotRewardMoney = me.getNextPayRewardRMB();		
				((PayRewardButton)btn).setHasGotRewardMoney(hasGotRewardMoney);
			}
		}
		else
			btn = new NotificationButton(d.i_2, resID0, resID1);

		// The tag carries the notification type and the id is the click id from nd, so a listener
		// can read both from the clicked view.
		btn.setTag(nd.getType());
		btn.setId(id);
		
		return btn;
	}

	public static WorldButton addWorldButton(AbsoluteLayout parent, View.OnClickListener listener, int id, int bgResID, int clickResID, int width, int height, int x, int y){
		WorldButton button = null;
		if(parent == null);
		else{
			button = new WorldButton(d.i_2,  bgResID, clickResID, width, height);
			button.setOnClickListener(listener);
			button.setId(id);
			// Centred anchor with Size.AUTO; the same width and height also go to the WorldButton
			// constructor.
			parent.addView(button, Layouts.layoutParams(width, height, x, y, Anchor.CENTER, Size.AUTO));
		}
		return button;
	}
	
	public static WorldButton addWorldFlashButton(AbsoluteLayout parent, View.OnClickListener listener, int id, int bgResID, int clickResID, String flashRes, int width, int height, int x, int y){
		WorldButton button = null;
		if(parent == null);
		else{
			// Builds the plain world button first, then turns on its scale animation.
			button = addWorldButton(parent, listener, id, bgResID, clickResID, width, height, x, y);
			button.setScaleAni(true);
		}
		return button;
	}
	
	public static ImageButton addCloseButton(AbsoluteLayout parent, View.OnClickListener listener, int id, int x, int y){
		// Close image pair with 64 and 64, RIGHT_TOP anchor and Size.AUTO; the caller's x and y
		// are shifted by 4 and -8.
		return addImageButtonTo(parent, listener, id, CLOSE_RESID1, CLOSE_RESID2, 64, 64, x + 4, y - 8, Anchor.RIGHT_TOP, Size.AUTO);
	}
	
	public static ImageButton addCloseButtonFull(AbsoluteLayout parent, View.OnClickListener listener, int id){
		// Same as addCloseButton, but with the fixed values 420 and -8 in place of caller
		// coordinates.
		return addImageButtonTo(parent, listener, id, CLOSE_RESID1, CLOSE_RESID2, 64, 64, 420, -8, Anchor.RIGHT_TOP, Size.AUTO);
	}
	
	public static ImageButton addImageButtonTo(AbsoluteLayout parent, OnClickListener listener, int id, int bgResID,
			int clickResID, int x, int y, int width, int height){
		// Defaults to the LEFT_TOP anchor and Size.FULL.
		return addImageButtonTo(parent, listener, id, bgResID, clickResID, x, y, width, height, Anchor.LEFT_TOP, Size.FULL);
	}
	
	public static ImageButton addImageButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, int bgResID, int clickResID, int x, int y, int width, int height, Anchor a, Size s){
		ImageButton button = null;
		if(parent == null);
		else{
			button = new ImageButton(d.i_2, bgResID, clickResID);
			button.setOnClickListener(listener);
			button.setId(id);
			parent.addView(button, Layouts.layoutParams(x, y, width, height, a, s));
		}
		return button;
	}

	public static ImageButton addImageButtonTo(AbsoluteLayout parent,
			View.OnClickListener listener, int id, int bgResID, int clickResID, int[] rect) {

		// rect must hold at least four values, passed in order as the x, y, width and height
		// parameters.
		return addImageButtonTo(parent, listener, id, bgResID, clickResID, rect[0], rect[1], rect[2], rect[3]);
	}
	
	public static ScaleImageButton addScaleImageButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, int resID,
			int width, int height, int x, int y, Anchor a, Size s){
		ScaleImageButton button = null;
		if(parent == null);
		else{
			button = new ScaleImageButton(d.i_2, resID);
			button.setOnClickListener(listener);
			button.setId(id);
			parent.addView(button, Layouts.layoutParams(width, height, x, y, a, s));
		}
		return button;
	}
	
	public static TextImageButton addTextImageButtonTo(AbsoluteLayout parent, OnClickListener listener, int id, int bgResID,
			int clickResID, int fontSize, boolean enableClick, String label, AbsoluteLayout.LayoutParams params){
		TextImageButton button = null;
		if(parent == null);
		else{
			// Clickability, label, id and listener are set before the button is added to the
			// parent.
			button = new TextImageButton(d.i_2, bgResID, clickResID, BUTTON_TEXT_COLOR, fontSize);
			button.setEnableClick(enableClick);
			button.setLabel(label);
			button.setId(id);
			button.setOnClickListener(listener);
			parent.addView(button, params);
		}
		return button;
	}
	public static TextImageButton addTextImageButtonTo(AbsoluteLayout parent, OnClickListener listener, int id, int bgResID,
			int clickResID, boolean enableClick, String label, int width, int height, int x, int y){
		// Builds plain layout params from the four numbers and goes through the default-font
		// overload.
		return addTextImageButtonTo(parent, listener, id, bgResID, clickResID, enableClick, label, Layouts.layoutParams(width, height, x, y));
	}
	
	public static TextImageButton addTextImageButtonTo(AbsoluteLayout parent, OnClickListener listener, int id, int bgResID,
			int clickResID, boolean enableClick, String label, AbsoluteLayout.LayoutParams params){
	    if(parent == null) return null;
	    // Default font size 22.
	    return addTextImageButtonTo(parent, listener, id, bgResID, clickResID, 22, enableClick, label, params);
	}
	/** 
	 * Create a button with image background with label. <br>
	 * 
	 */
	public static TextImageButton addTextImageButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, ButtonImageType buttonType, String label, int width, int height, int x, int y){
		TextImageButton button = null;
		if(parent == null);
		else{
			// The style picks the image pair; buttonType must be non-null.
			int[] resIDs = getButtonBgResID(buttonType);
			if (resIDs == null) {
				return null;
			} else {
				if (resIDs.length != 2) {
					return null;
				}
			}
			// DISABLE also makes the button unclickable, and every other type stays clickable.
			// Example: WARN gives the warn pair with clicks enabled.
			boolean enableClick = true;
			if (buttonType == ButtonImageType.DISABLE) enableClick = false;
			button = addTextImageButtonTo(parent, listener, id, resIDs[0], resIDs[1], enableClick, label, width, height, x, y);
		}
		return button;
	}

	// with layoutParams
	public static TextImageButton addTextImageButtonTo(AbsoluteLayout parent,
			View.OnClickListener listener, int id, ButtonImageType buttonType,
			String label, AbsoluteLayout.LayoutParams layoutParams) {
		TextImageButton button = null;
		if(parent == null);
		else {
			// Same choice of images and clickability as the overload above, but with layout params
			// supplied by the caller.
			int[] resIDs = getButtonBgResID(buttonType);
			if (resIDs == null) {
				return null;
			} else {
				if (resIDs.length != 2) {
					return null;
				}
			}
			boolean enableClick = true;
			if (buttonType == ButtonImageType.DISABLE)
				enableClick = false;
			button = addTextImageButtonTo(parent, listener, id, resIDs[0],
					resIDs[1], enableClick, label, layoutParams);
		}
		return button;
	}
	
	public static TextImageButton addTextImageButtonTo(
			AbsoluteLayout parent, View.OnClickListener listener, int id,
			ButtonImageType buttonType, String label, int[] rect) {

		// rect needs at least four values, passed on in order as width, height, x and y.
		return addTextImageButtonTo(parent, listener, id, buttonType,
				label, rect[0], rect[1], rect[2], rect[3]);
	}
	
	/** 添加一个普通按钮，具备可点击状态. */
	public static TextImageButton addTextImageNormalButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String label, int width, int height, int x, int y)
	{
		// Normal image pair, clickable, through the default-font overload.
		return addTextImageButtonTo(parent, listener, id, NORMAL_BUTTON_RESID1, NORMAL_BUTTON_RESID2, true, label, width, height, x, y);
	}
	
	/** 添加一个普通按钮，具备可点击状态. */
	public static TextImageButton addTextImageNormalButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String label, AbsoluteLayout.LayoutParams params)
	{
	    if(parent == null);
	    else{
	        // Builds the button directly with font size 22, giving the same result as the generic
	        // path.
	        TextImageButton button = new TextImageButton(d.i_2, NORMAL_BUTTON_RESID1, NORMAL_BUTTON_RESID2, BUTTON_TEXT_COLOR, 22);
	        button.setEnableClick(true);
	        button.setLabel(label);
	        button.setId(id);
	        button.setOnClickListener(listener);
	        parent.addView(button ,params);
	        return button;
	    }
	    return null;
	}
	
	/** 添加一个普通按钮，具备不可点击状态. */
	public static TextImageButton addTextImageDisableButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String label, int width, int height, int x, int y)
	{
		// Disabled image pair with clicks turned off.
		return addTextImageButtonTo(parent, listener, id, DISABLE_BUTTON_RESID1, DISABLE_BUTTON_RESID2, false, label, width, height, x, y);
	}
	
	/** 添加一个警告按钮, 常用于取消或者是关闭类型. */
	public static TextImageButton addTextImageWarnButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, String label, int width, int height, int x, int y)
	{
		// Warn image pair, still clickable.
		return addTextImageButtonTo(parent, listener, id, WARN_BUTTON_RESID1, WARN_BUTTON_RESID2, true, label, width, height, x, y);
	}
	
	public static BorderTextImageButton addFilterButtonTo(AbsoluteLayout parent, String label, View.OnClickListener listener, int id, int width, int height, int x, int y)
	{
		BorderTextImageButton button = null;
		if(null != parent){
			// Border tip type 2 with the given colour values, and font size 18 on the filter image
			// pair.
			button = addBorderTextImageButtonTo(parent, listener, id, 2, 
					-16777216, -1, label, 18, FILTER_RESID1, FILTER_RESID2, width, height, x, y);
		}
		return button;
	}
	
    public static BorderTextImageButton addFilterButtonTo(AbsoluteLayout parent,  View.OnClickListener listener, int id, String label, int width, int height, int x, int y)
    {
        BorderTextImageButton button = null;
        if(null != parent){
            // Three &nbsp; entities prefix the label, and the text is set left-aligned after
            // construction.
            String faceText = "&nbsp; &nbsp; &nbsp; " + label;
            button = addBorderTextImageButtonTo(parent, listener, id, 2, 
                    GameStyle.COLOR_NAME_LIGHT, GameStyle.COLOR_NORMAL, faceText, 18, FILTER_RESID1, FILTER_RESID2, width, height, x, y);
            button.setTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // A 20 by 25 icon sits 5 in from the right edge and is centred vertically by integer
            // division. Example: width 200 and height 50 place it at 175 and 12.
            int icon_width = 20;
            int icon_height = 25;
            int icon_e_margin = 5;
            int icon_h_offset = (height-icon_height)/2;
            Images.addImageViewTo(button, 2130838218, icon_width, icon_height, (width-icon_width-icon_e_margin), icon_h_offset);
        }
        return button;
    }

	public static Button addTextButtonTo(ViewGroup parent, int id, OnClickListener listener, String label){
		Button button = null;
		// A null parent or label returns null and adds nothing; the button is added with the
		// parent's default layout params.
		if(parent == null || label == null);
		else{
			button = new Button(d.i_2);
			button.setId(id);
			button.setOnClickListener(listener);
			button.setText(label);
			parent.addView(button);
		}
		return button;
	}
	
	public static Button addTextButtonTo(ViewGroup parent, int id, OnClickListener listener, String label, int width, int height, int x, int y){
		Button button = null;
		if(parent == null || label == null);
		else{
			button = new Button(d.i_2);
			button.setId(id);
			button.setOnClickListener(listener);
			button.setText(label);
			// Same as above, but placed with layout params built from the four numbers.
			parent.addView(button, Layouts.layoutParams(width, height, x, y));
		}
		return button;
	}
	
	public static Button addTextButtonTo(j parent, int id, OnClickListener listener, String label, int x, int y){
		Button button = null;
		if(label == null || parent == null);
		else{
			button = new Button(d.i_2);
			button.setId(id);
			button.setOnClickListener(listener);
			button.setText(label);
			parent.addView(button, Layouts.layoutParams(-2, -2, x, y));
		}
		return button;
	}
	
	/**
	 * 添加按钮边框.
	 * */
	public static BorderTextImageButton addBorderTextImageButtonTo(AbsoluteLayout parent, View.OnClickListener listener, int id, int tipType, int textColor,
			int bgColor, String labelText, int fontSize, int bgResID, int clickResID, int width, int height, int x, int y){
		BorderTextImageButton button = null;
		if (null != parent){
			// A null labelText leaves the text unset; otherwise the text goes through
			// setSpannedText.
			button = new BorderTextImageButton(d.i_2, bgResID, clickResID, tipType, textColor, bgColor, fontSize);
			if (null != labelText){
				button.setSpannedText(labelText);
			}
			button.setId(id);
			button.setOnClickListener(listener);
			parent.addView(button, Layouts.layoutParams(width, height, x, y));
		}
		return button;
	}
	
	/**
	 * 设置按钮类型: 禁用、警告, 其余按普通处理.
	 */
	public static void setButtonType(TextImageButton btn, int type) {
		// A null button is ignored. Only the images change; clickability stays as it was, unlike
		// in the ButtonImageType overload.
		if (btn == null) return ;
		int normalID;
		int pressID;
		switch (type) {
		case BTN_TYPE_DISABLE:
			normalID = DISABLE_BUTTON_RESID1;
			pressID = DISABLE_BUTTON_RESID2;
			break;
		case BTN_TYPE_WARN:
			normalID = WARN_BUTTON_RESID1;
			pressID = WARN_BUTTON_RESID2;
			break;
		case BTN_TYPE_NORMAL:
		default:
			normalID = NORMAL_BUTTON_RESID1;
			pressID = NORMAL_BUTTON_RESID2;
			break;
		} 
		btn.setStateDrawable(normalID, pressID);
	}
	
	public static void setButtonType(ImageButton btn, ButtonImageType type) {
		if (btn == null) return ;
		// Clickability is reset to true first, so a button that was disabled becomes clickable
		// again when restyled with any other type; DISABLE turns it back off.
		btn.setEnableClick(true);
		if (type == ButtonImageType.DISABLE) btn.setEnableClick(false);
		// type must be non-null for the switch in getButtonBgResID.
		int[] resIDs = getButtonBgResID(type);
		if (resIDs == null) {
			return;
		} else {
			if (resIDs.length != 2) {
				return;
			}
		}
		
		btn.setStateDrawable(resIDs[0], resIDs[1]);
	}
	
	
}
