/*
 * Builds a popup form for a trade search. The form has a keyword box and three filter rows for
 * type, level and grade, with a search action below them. Each filter button opens a fresh list
 * popup. The item picked there is turned into a byte code, written into the shared TradeSearchData
 * and shown on the button. The search action copies the trimmed keyword into that same object and
 * passes it to the registered SearchMenuListener. refreshSearchData loads an existing query back
 * into the controls.
 */
package com.garladex.view.trade;

import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.PopupView;

public class SearchMenuView extends PopupView {

	/**
	 * Labels are 85 wide and start at content x + 5, so they end at x + 90. Every control starts
	 * at content x + 92 (85 + 7), which leaves a 2-unit gap.
	 */
	private final static int WIDTH_LABEL = 85;
	private final static int HEIHGT_LABEL = 40;
	private final static int HEIGHT_OFFSET = 20;
	private final static int HEIGHT_EDIT_TEXT = 42;
	private final static int WIDTH_BUTTON = 290;
	private final static int HEIGHT_BUTTON = 52;
	private final static int EDIT_TEXT_BG_RES_ID = 2130838475;

	/**
	 * Ids 1 to 4 are dispatched by onClicklistener and ids 5 to 7 by popupListViewListener. Values
	 * must stay distinct within each group, because each switch routes on them.
	 */
	private final static int VIEW_ID_BUTTON_TYPE = 1;
	private final static int VIEW_ID_BUTTON_LEVEL = 2;
	private final static int VIEW_ID_BUTTON_GRADE = 3;
	private final static int VIEW_ID_BUTTON_SEARCH = 4;
	private final static int VIEW_ID_LIST_TYPE = 5;
	private final static int VIEW_ID_LIST_LEVEL = 6;
	private final static int VIEW_ID_LIST_GRADE = 7;

	/**
	 * These are kept so the refresh methods can relabel them. They stay null until initUI creates
	 * them.
	 */
	private d typeButton;
	private d levelButton;
	private d gradeButton;

	private EditText nameEditView;

	public interface SearchMenuListener {
		void clickSearch(SearchMenuView searchView, TradeSearchData data);
	}
	
	/**
	 * When this is null, a search click still updates data but notifies nobody.
	 */
	SearchMenuListener searchMenuListener;
	
	public SearchMenuView(Context context) {
		super(context, "商品搜索", PopupStyle.MID);
		// Field initializers such as onClicklistener and data run before this constructor body, so
		// they already exist when initUI wires the buttons.
		initUI();
	}
	
	/**
	 * Adds a grade row: a right-aligned label, then a filter button 52 tall (42 + 10) that starts
	 * with the text "全部". The type and level rows use the same geometry.
	 */
	private void addGradeButton(int offsetY) {
		int startX = 5;
		int startY = offsetY;

		addLabel("稀有度：", getContentDesignX() + startX, startY);

		int buttonWidth = WIDTH_BUTTON;
		int buttonHeight = HEIGHT_EDIT_TEXT + 10;
		int startButtonX = getContentDesignX() + WIDTH_LABEL + 7;
		int startButtonY = startY;

		gradeButton = ButtonHelper.addFilterButtonTo(this, onClicklistener,
				VIEW_ID_BUTTON_GRADE, "全部", buttonWidth, buttonHeight,
				startButtonX, startButtonY);

	}

	/**
	 * Builds a new list on every click. Id 7 lets popupListViewListener send the choice to
	 * setGrade.
	 */
	final void addGradeListView() {
		SearchGradeListView gradeListView = new SearchGradeListView(getContext());
		gradeListView.setId(VIEW_ID_LIST_GRADE);
		gradeListView.setListener(popupListViewListener);
		addPopupView(gradeListView);
	}
	
	private void addLabel(String text, int positionX, int positionY) {
		// A null label is skipped, so no view is added.
		if (text == null) {
			return;
		}

		int labelWidth = WIDTH_LABEL;
		int labelHeight = HEIHGT_LABEL;

		TextView label = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18,
				text, labelWidth, labelHeight, positionX, positionY);
		label.setSingleLine();
		// Bottom-right gravity pushes the text against the control that follows it.
		label.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
	}

	private void addLevelButton(int offsetY) {
		int startX = 5;
		int startY = offsetY;

		addLabel("等级：", getContentDesignX() + startX, startY);

		int buttonWidth = WIDTH_BUTTON;
		int buttonHeight = HEIGHT_EDIT_TEXT + 10;
		int startButtonX = getContentDesignX() + WIDTH_LABEL + 7;
		int startButtonY = startY;

		levelButton = ButtonHelper.addFilterButtonTo(this, onClicklistener,
				VIEW_ID_BUTTON_LEVEL, "全部", buttonWidth, buttonHeight,
				startButtonX, startButtonY);
	}

	final void addLevelListView() {
		SearchLevelListView levelListView = new SearchLevelListView(getContext());
		levelListView.setId(VIEW_ID_LIST_LEVEL);
		levelListView.setListener(popupListViewListener);
		addPopupView(levelListView);
	}

	private void addNameEdit(int offsetY) {

		int startX = 5;
		int startY = offsetY;

		// The label spans startY - 5 to startY + 35, while the 42-tall edit box spans startY to
		// startY + 42.
		addLabel("关键字：", getContentDesignX() + startX, startY - 5);

		int contentDesignX = getContentDesignX();

		int nameEditWidth = WIDTH_BUTTON;
		int nameEditHeight = HEIGHT_EDIT_TEXT;
		int nameEditStartX = contentDesignX + WIDTH_LABEL + 7;
		int nameEditStartY = startY;

		// The box starts empty, with only a hint. Its text reaches data only when setName runs on
		// search.
		nameEditView = x.addEditTextTo(this, EDIT_TEXT_BG_RES_ID, true, "",
				nameEditWidth, nameEditHeight, nameEditStartX, nameEditStartY);
		nameEditView.setTextColor(Color.WHITE);
		x.setTextSize(nameEditView, 18);
		nameEditView.setHint("输入物品名");
	}

	private void addSearchButton() {
		// Id 4 sends this button's clicks to the search case.
		addActionButton("搜索", VIEW_ID_BUTTON_SEARCH, 0, onClicklistener);
	}

	private void addTypeButton(int offsetY) {

		int startX = 5;
		int startY = offsetY;

		addLabel("类型：", getContentDesignX() + startX, startY);

		int buttonWidth = WIDTH_BUTTON;
		int buttonHeight = HEIGHT_EDIT_TEXT + 10;
		int startButtonX = getContentDesignX() + WIDTH_LABEL + 7;
		int startButtonY = startY;

		typeButton = ButtonHelper.addFilterButtonTo(this, onClicklistener,
				VIEW_ID_BUTTON_TYPE, "全部", buttonWidth, buttonHeight,
				startButtonX, startButtonY);

	}

	final void addTypeListView() {
		SearchTypeListView typeListView = new SearchTypeListView(getContext());
		typeListView.setId(VIEW_ID_LIST_TYPE);
		typeListView.setListener(popupListViewListener);
		addPopupView(typeListView);
	}

	private void initUI() {
		int contentY = getContentDesignY();
		// Rows step by 72 (52 + 20). With contentY 0, the name box is at 0, type at 62 (42 + 20),
		// level at 134 and grade at 206. That leaves a 20 gap under each row.
		int offsetY = HEIGHT_BUTTON + HEIGHT_OFFSET;

		// the name edit sits on top, the filter buttons follow below it
		int typeY = contentY + HEIGHT_EDIT_TEXT + HEIGHT_OFFSET;
		int levelY = typeY + offsetY;
		int gradeY = levelY + offsetY;
		int nameY = contentY;

		addNameEdit(nameY);
		addTypeButton(typeY);
		addLevelButton(levelY);
		addGradeButton(gradeY);
		addSearchButton();
	}

	/**
	 * Holds the single query object. The setters write into it and a search passes it out.
	 * refreshSearchData swaps in the caller's object, so later edits change that object.
	 */
	TradeSearchData data = new TradeSearchData();

	private OnClickListener onClicklistener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view != null) {
				// The sound plays for every non-null view, including ids that match no case.
				GameSound.instance().play(2);
				int viewId = view.getId();
				switch (viewId) {
				case VIEW_ID_BUTTON_TYPE:
					addTypeListView();
					break;
				case VIEW_ID_BUTTON_LEVEL:
					addLevelListView();
					break;
				case VIEW_ID_BUTTON_GRADE:
					addGradeListView();
					break;
				case VIEW_ID_BUTTON_SEARCH:
					// The keyword is read only here, so data.name matches the box at the moment of
					// search. Type, level and grade were already written when they were chosen.
					setName();
					if (searchMenuListener != null) {
						searchMenuListener.clickSearch(SearchMenuView.this,
								data);
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Looks up the display string for the code and prefixes two HTML non-breaking-space entities.
	 * The button is updated only once initUI has created it.
	 */
	public void refreshGradeButton(byte gradeShort) {
		String gradeString = TradeSearchData.getGradeString(gradeShort);
		StringBuilder sb = new StringBuilder();
		sb.append("&nbsp; &nbsp; ").append(gradeString);
		String text = sb.toString();
		if (gradeButton != null) {
			gradeButton.setSpannedText(text);
		}
	}

	/**
	 * Works the same way as refreshGradeButton, but uses the level string and levelButton.
	 */
	public void refreshLevelButton(byte gradeShort) {
		String gradeString = TradeSearchData.getLevelString(gradeShort);
		StringBuilder sb = new StringBuilder();
		sb.append("&nbsp; &nbsp; ").append(gradeString);
		String text = sb.toString();
		if (levelButton != null) {
			levelButton.setSpannedText(text);
		}
	}

	public void refreshName(String name) {
		if (nameEditView != null) {
			Spanned spannedText = x.getSpannedText(name);
			nameEditView.setText(spannedText);
		}
	}

	/**
	 * A null argument leaves both the form and data unchanged.
	 */
	public void refreshSearchData(TradeSearchData data) {
		if (data != null) {
			this.data = data;
			refreshName(data.name);
			refreshTypeButton(data.type);
			refreshLevelButton(data.level);
			refreshGradeButton(data.grade);
		}
	}
	
	public void refreshTypeButton(byte typeShort) {
		String typeString = TradeSearchData.getTypeString(typeShort);
		StringBuilder sb = new StringBuilder();
		sb.append("&nbsp; &nbsp; ").append(typeString);
		
		String text = sb.toString();
		if (typeButton != null) {
			typeButton.setSpannedText(text);
		}
	}

	private PopupListViewListener popupListViewListener = new PopupListViewListener() {

		@Override
		public void onPopupListViewClick(PopupListView listView) {
			if (listView != null) {
				int listViewId = listView.getId();
				// The raw list index is passed through unchanged; each setter converts it to a
				// code.
				int selectedIndex = listView.getSelectedIndex();
				switch (listViewId) {
				case VIEW_ID_LIST_TYPE:
					setType(selectedIndex);
					break;
				case VIEW_ID_LIST_LEVEL:
					setLevel(selectedIndex);
					break;
				case VIEW_ID_LIST_GRADE:
					setGrade(selectedIndex);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * The list index becomes a byte code, e.g. index 0 maps to whatever getGradeTypeByIndex(0)
	 * returns. The code is stored in data.grade and the button is relabelled.
	 */
	public void setGrade(int pos) {
		byte type = TradeSearchData.getGradeTypeByIndex(pos);
		data.grade = type;
		refreshGradeButton(type);
	}

	public void setLevel(int pos) {
		byte type = TradeSearchData.getLevelTypeByIndex(pos);
		data.level = type;
		refreshLevelButton(type);
	}

	public void setListener(SearchMenuListener listener) {
		this.searchMenuListener = listener;
	}

	/**
	 * The text is trimmed before storing, e.g. "  abc " becomes "abc", and an empty box yields an
	 * empty string.
	 */
	public void setName() {
		if (nameEditView != null) {
			String str = nameEditView.getText().toString();
			if (str != null) {
				str = str.trim();
				data.name = str;
			}
		}
	}

	public void setType(int pos) {
		byte type = TradeSearchData.getTypeByIndex(pos);
		data.type = type;
		refreshTypeButton(type);
	}
}
