/*
 * Builds the system settings page: an account and version info block, music and sound-effect
 * sliders, four option buttons that each open a pick-list popup, and reset and save buttons.
 * Slider moves and popup picks write straight into the shared GameSetting singleton. The option
 * buttons are relabelled from the same GameSettingText lookups used when they were built. A byte
 * snapshot of GameSetting lets reset restore the old values and call refresh to resync every
 * control, while save only asks GameSetting to persist its current state. Rows are placed at
 * absolute y offsets summed from the height constants.
 */
package com.garladex.view.setting;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.GameSetting;
import com.garladex.main.GameView;
import com.garladex.text.GameSettingText;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.SliderBar;

public class GameSettingView extends BaseView {
	
	/**
	 * Width of each option row's title label drawn by addLabel.
	 */
	private static final int WIDTH_LABEL = 90;
	private static final int HEIHGT_LABEL = 40;
	/**
	 * Height reserved for the info block; addGameInfoView splits what is left of it after padding
	 * into three rows, and the first slider row starts at this plus HEIGHT_SEPARATOR.
	 */
	private static final int HEIGHT_INFO = 105;
	private static final int HEIGHT_SLIDER = 40;
	private static final int HEIGHT_SEPARATOR = 20;
	private static final int HEIGHT_FILTER_BUTTON = 68;
	
	private static final int HEIGHT_BUTTON = 52;
	private static final int WIDTH_BUTTON = 290;
	
	/**
	 * Set as view ids on the sliders and read back in seekBarListener to pick which volume
	 * changes; they share values 1 and 2 with the click ids, but the two sets never meet because
	 * each goes to its own listener.
	 */
	private static final int BGM_SLIDER_BAR_ID = 1;
	private static final int SFX_SLIDER_BAR_ID = 2;	
	/**
	 * These double as view ids on the option buttons and as ids of the popups they open, so
	 * onClick and popupListViewListener dispatch on the same values.
	 */
	private static final int CLICK_ID_PLAYER_COUNT = 1;
	private static final int CLICK_ID_PLAYER_NAME = 2;
	private static final int CLICK_ID_JOIN_BUTTON = 3;
	private static final int CLICK_ID_INVITE_BUTTON = 4;
	
	private static final int CLICK_ID_RESET = 5;
	private static final int CLICK_ID_SAVE = 6;
	
	/**
	 * Kept so popup picks and refresh can relabel the option buttons; they stay null until initUI
	 * creates them, and setButtonText skips a null button.
	 */
	d butPlayerCount;
	d butPlayerName;
	d butInvite;
	d butJoin;
	
	private SliderBar bgmSliderBar;
	private SliderBar sfxSliderBar;
	
	/**
	 * Field initializers, including all three listeners, run after super and before this body, so
	 * the listeners already exist when initUI wires them into the sliders and buttons.
	 */
	public GameSettingView(Context context) {
		super(context, BaseViewStyle.POPUP_BIG);
		GameSetting.instance().infoSetting();
		
		o.a();
		initUI();
	}

	/**
	 * fromUser is not checked, so every progress change is written into GameSetting at once, not
	 * only when save is pressed.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) { 
		}
		
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int sliderId = seekBar.getId();
			// The cast keeps the low 8 bits, so progress 0 to 127 passes unchanged and higher
			// values would wrap negative.
			byte newValue = (byte)progress;
			switch (sliderId) {
				case BGM_SLIDER_BAR_ID:
					GameSetting.instance().setBgmvolume(newValue);
					break;
				case SFX_SLIDER_BAR_ID:
					GameSetting.instance().setSfxvolume(newValue);
					break;
				default:
					break;
			}
		}	
	};
	
	/**
	 * Stacks rows top-down: info at 0, separator at 105, music at 125 (105+20), sound effects at
	 * 165, player count at 205, name at 273, join at 341 and invite at 409, each option row 68
	 * tall; the action buttons hang from the bottom edge instead.
	 */
	private void initUI() {
		addGameInfoView(0);
		addSeparator(HEIGHT_INFO);
		addBGMSettingView(125);
		
		addSFXSettingView(HEIGHT_INFO+HEIGHT_SEPARATOR+HEIGHT_SLIDER);
		addPlayerCountButton(HEIGHT_INFO+HEIGHT_SEPARATOR+HEIGHT_SLIDER+HEIGHT_SLIDER);
		
		addPlayerNameButton(HEIGHT_INFO+HEIGHT_SEPARATOR+HEIGHT_SLIDER+HEIGHT_SLIDER
			+HEIGHT_FILTER_BUTTON);
		
		addJoinButton(HEIGHT_INFO+HEIGHT_SEPARATOR+HEIGHT_SLIDER+HEIGHT_SLIDER
			+HEIGHT_FILTER_BUTTON+HEIGHT_FILTER_BUTTON);

		addInviteButton(HEIGHT_INFO+HEIGHT_SEPARATOR+HEIGHT_SLIDER+HEIGHT_SLIDER
			+HEIGHT_FILTER_BUTTON+HEIGHT_FILTER_BUTTON+HEIGHT_FILTER_BUTTON);
		addActionButton();
	}
	
	/**
	 * With y=0 the three text rows share 105-(10+0)-5=90 pixels, 30 each, placed at y=10, 40 and
	 * 70 and inset 10 on both sides.
	 */
	private void addGameInfoView(int y) {
		int padding = 10;
		int width = getViewWidth() - 2 * padding;
		int infoContentHeight = HEIGHT_INFO - (padding + y) - 5;
		int viewHeight = infoContentHeight / 3;
		int posX = padding;
		int posY = padding + y;
		int color = GameStyle.COLOR_TEXT_VIEW;
		int textSize = 22;
		GameViewHelper.addTextViewTo(this, color, textSize, "账户信息", width, viewHeight, posX, posY);
		posY += viewHeight;
		GameViewHelper.addTextViewTo(this, color, textSize, GameSettingText.getVersionText(), width, viewHeight, posX, posY);
		posY += viewHeight;
		GameViewHelper.addTextViewTo(this, color, textSize, GameSettingText.getUserInfoText(), width, viewHeight, posX, posY);
	}
	
	private void addSeparator(int posY) {
		int padding = 15;
		int width = getViewWidth() - padding * 2;
		GameViewHelper.addSeparator(this, width, padding, posY);  
	}
	
	/**
	 * Title and slider share posY; the slider starts at the stored bgmVolume.
	 */
	private void addBGMSettingView(int posY) {
		addIconTitle(posY, 2130837958, "音乐");
		bgmSliderBar = addSliderBarView(posY, BGM_SLIDER_BAR_ID);
		byte curValue = GameSetting.instance().bgmVolume;
		bgmSliderBar.setCurValue(curValue);
	}
	
	private void addSFXSettingView(int posY) {
		addIconTitle(posY, 2130838046, "音效");
		sfxSliderBar = addSliderBarView(posY, SFX_SLIDER_BAR_ID);
		byte curValue = GameSetting.instance().sfxVolume;
		sfxSliderBar.setCurValue(curValue);
	}

	/**
	 * Prefixes the title with the image text for imageId and draws it in an 85-wide column at x=5,
	 * left of the slider at x=90.
	 */
	private void addIconTitle(int posY, int imageId, String title) {
		int w = 85;
		int h = HEIHGT_LABEL ;
		String titleText = GameText.getImageText(imageId) + title;
		GameViewHelper.addTextViewTo(this,
				GameStyle.COLOR_TEXT_VIEW,
				18, 
				titleText, 
				w, h, 5, posY);
	}
	
    /**
     * Creates a 290x32 slider at x=90, 4 below posY within the 40-high row, tagged with sliderId
     * so seekBarListener can tell music from sound effects.
     */
    private SliderBar addSliderBarView(int posY, int sliderId) {
    	int viewWidth = 290;
    	int viewHeight = 32;
    	SliderBar sliderBar = new SliderBar(getContext(), 100, viewWidth , viewHeight);
    	
    	//设定滑动条背景图
    	sliderBar.setPointBG(2130838227);
    	//设定滑动条图
    	sliderBar.setLineBG(2130837531, 2130837530);
    	//设定滑動條id
    	sliderBar.setId(sliderId);
    	sliderBar.setOnSeekBarChangeListener(seekBarListener);
    	
    	m xLeft = m.LEFT_TOP;
    	int x = 90;
    	n yType = n.AUTO;
    	k headLayoutParams = k.a(sliderBar.getViewWidth(), sliderBar.getViewHeight(), x, posY+4, xLeft, yType);
    	addView(sliderBar, headLayoutParams);
    	return sliderBar;
	}
    
	private void addPlayerCountButton(int posY) {
		byte textId = GameSetting.instance().playerCount;
		String title = "玩家显示：";
		String text = GameSettingText.getPlayerCountSettingText(textId);
		butPlayerCount = addSettingButton(posY, CLICK_ID_PLAYER_COUNT, title, text);
	}
	
	private void addPlayerNameButton(int posY) {
		byte textId = GameSetting.instance().displayName;
		String title = "名字显示：";
		String text = GameSettingText.getPlayerNameSettingText(textId);
		butPlayerName = addSettingButton(posY, CLICK_ID_PLAYER_NAME, title, text);
	}
	
	private void addJoinButton(int posY) {
		byte textId = GameSetting.instance().joinSetting;
		String title = "入队设定：";
		String text = GameSettingText.getTeamSettingText(textId);
		butJoin = addSettingButton(posY, CLICK_ID_JOIN_BUTTON, title, text);
	}
	
	private void addInviteButton(int posY) {
		byte textId = GameSetting.instance().inviteSetting;
		String title = "邀请设定：";
		String text = GameSettingText.getTeamSettingText(textId);
		butInvite = addSettingButton(posY, CLICK_ID_INVITE_BUTTON, title, text);
	}
	
	/**
	 * Draws the title label at x=5 and a 290x52 button at x=92 on the same row with the setting's
	 * current text, and returns the button so the caller can keep it for relabelling.
	 */
	private d addSettingButton(int posY, int viewId, String title, String text) {
		int offSetY = 0;
		int labelOffSetX = 5;
		addLabel(title, labelOffSetX, posY + offSetY);
		int offSetX = 92;
		d button = ButtonHelper.addFilterButtonTo(this, onClicklistener, viewId, 
				text, WIDTH_BUTTON, HEIGHT_BUTTON, offSetX, posY + offSetY);
		return button;
	}
	
	/**
	 * @param text label显示的文字
	 * @param offSetX x轴偏移坐标
	 * @param offSetY y轴偏移坐标
	 */
	private void addLabel(String text, int offSetX, int offSetY) {
		// A null title adds no label, leaving only the button.
		if (null != text) {
			TextView view = x.addTextViewTo(this, 
				GameStyle.COLOR_TEXT_VIEW, 
				18, 
				text, 
				WIDTH_LABEL, HEIHGT_LABEL, offSetX, offSetY);
			// Kept on one line and bottom-left aligned inside its 90x40 box.
			view.setSingleLine();
			view.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		}
	}
	
	/**
	 * Both 112x62 buttons sit 68 above the bottom (62 height plus 6); reset is 10 from the left
	 * edge and save is at width-122, so its right edge is 10 from the right.
	 */
	private void addActionButton() {
		int posY = getViewHeight() - 62;
		int offSet = 6;
		posY -= offSet;
		
		String sTitle = "重置";
		int butId = CLICK_ID_RESET;
		int posX = 10;
		ButtonHelper.addTextImageButtonTo(this, onClicklistener, butId, 
				ButtonHelper.ButtonImageType.NORMAL, 
				sTitle, 112, 62, posX, posY);
		
		posX = this.getViewWidth() - 112 - 10;
		sTitle = "保存";
		butId = CLICK_ID_SAVE;
		ButtonHelper.addTextImageButtonTo(this, onClicklistener, butId, 
				ButtonHelper.ButtonImageType.NORMAL, 
				sTitle,112, 62, posX, posY);
	}
	
	private View.OnClickListener onClicklistener = new View.OnClickListener(){
		public void onClick(View view) {
			// The click sound plays for every button before dispatch.
			GameSound.instance().play(2);
			int viewId = view.getId();
			switch (viewId) {
			case CLICK_ID_PLAYER_COUNT:
				addPlayerCountPopupView();
				break;
			case CLICK_ID_PLAYER_NAME:
				addPlayerNametPopupView();
				break;
			case CLICK_ID_JOIN_BUTTON:
				// Join and invite share one popup type; passing viewId as the popup id is what
				// lets popupListViewListener know which setting a pick belongs to.
				addPlayerTeamSettingView(GameText.getText(2131035088), viewId);
				break;
			case CLICK_ID_INVITE_BUTTON:
				addPlayerTeamSettingView(GameText.getText(2131035089), viewId);
				break;
			case CLICK_ID_RESET:
				clickReset();
				break;
			case CLICK_ID_SAVE:
				clickSave();
				break;
			}
		}
	};
	
	/**
	 * Values already reached GameSetting as the controls changed, and the reset snapshot is not
	 * updated here, so reset after save still returns to the state from when the view opened.
	 */
	private void clickSave() {
		GameSetting.instance().saveSetting();
	}
	
	// 修改设定前记录下的原始设定，重置时恢复
	private byte[] originalSetting = GameSetting.instance().toByte();
	
	/**
	 * Restores every setting from the snapshot, then refresh re-reads all six values into the
	 * buttons and sliders; nothing is persisted until save.
	 */
	final void clickReset() {
		GameSetting.instance().fromByte(originalSetting);
		refresh();
	}

	/**
	 * The popup's id chooses the setting, the selected index cast to byte becomes the stored
	 * value, and the button is relabelled with the same lookup used when it was built; an unknown
	 * id changes nothing.
	 */
	private PopupListViewListener popupListViewListener = new PopupListViewListener() {
		
		public void onPopupListViewClick(PopupListView listView) {
			if (null == listView) {
				return;
			}
			
			int id = listView.getId();
			int selectedIndex = listView.getSelectedIndex();
			byte data = (byte)selectedIndex;
			String text;
			switch (id) {
			case CLICK_ID_PLAYER_COUNT:
				GameSetting.instance().setPlayerCount(data);
				text = GameSettingText.getPlayerCountSettingText(data);
				setButtonText(butPlayerCount, text);
				break;
			case CLICK_ID_PLAYER_NAME:
				GameSetting.instance().setDisplayName(data);
				text = GameSettingText.getPlayerNameSettingText(data);
				setButtonText(butPlayerName, text);
				break;
			case CLICK_ID_JOIN_BUTTON:
				GameSetting.instance().setJoinSetting(data);
				text = GameSettingText.getTeamSettingText(data);
				setButtonText(butJoin, text);
				break;
			case CLICK_ID_INVITE_BUTTON:
				GameSetting.instance().setInviteSetting(data);
				text = GameSettingText.getTeamSettingText(data);
				setButtonText(butInvite, text);
				break;
			}
		}
	};
	
	/**
	 * With no parent GameView the popup is built but never shown.
	 */
	final void addPlayerCountPopupView() { 
		SettingPlayerCountView popupListView = new SettingPlayerCountView(getContext());
		popupListView.setId(CLICK_ID_PLAYER_COUNT);
		popupListView.setListener(popupListViewListener);
		GameView gameView = getParentGameView();
		if (null != gameView) {
			gameView.addPopupView(popupListView);
		}
	}
	
	final void addPlayerNametPopupView() { 
		SettingPlayerNameView popupListView = new SettingPlayerNameView(getContext());
		popupListView.setId(CLICK_ID_PLAYER_NAME);
		popupListView.setListener(popupListViewListener);
		GameView gameView = getParentGameView();
		if (null != gameView) {
			gameView.addPopupView(popupListView);
		}
	}
	
	final void addPlayerTeamSettingView(String title, int popupId) { 
		SettingTeamView popupListView = new SettingTeamView(getContext(), title);
		popupListView.setId(popupId);
		popupListView.setListener(popupListViewListener);
		GameView gameView = getParentGameView();
		if (null != gameView) {
			gameView.addPopupView(popupListView);
		}
	}
	
	final void setButtonText(d button, String newText) {
		if (null == button || null == newText) {
			return;
		}
		
		// Three &nbsp; entities indent the value inside the button.
		String text = "&nbsp; &nbsp; &nbsp; "+ newText;
		Spanned spanned = x.getSpannedText(text);
		button.setSpannedText(spanned);
	}
	
	/**
	 * Reads bgmSliderBar and sfxSliderBar without null checks, so it must only run after initUI
	 * has created them.
	 */
	public void refresh() {
		String text;
		byte textId = GameSetting.instance().playerCount;
		text = GameSettingText.getPlayerCountSettingText(textId);
		setButtonText(butPlayerCount, text);
		
		textId = GameSetting.instance().displayName;
		text = GameSettingText.getPlayerNameSettingText(textId);
		setButtonText(butPlayerName, text);
		
		textId = GameSetting.instance().joinSetting;
		text = GameSettingText.getTeamSettingText(textId);
		setButtonText(butJoin, text);
		
		textId = GameSetting.instance().inviteSetting;
		text = GameSettingText.getTeamSettingText(textId);
		setButtonText(butInvite, text);
		
		byte curValue = GameSetting.instance().bgmVolume;
		bgmSliderBar.setCurValue(curValue);
		
		curValue = GameSetting.instance().sfxVolume;
		sfxSliderBar.setCurValue(curValue);
	}

}
