/*
 * Builds the character-creation screen and submits the chosen job, sex and name. The constructor
 * lays out the widgets, replaces the field defaults with a random sex and job from LoginViewUtil,
 * then pushes those values into the child views. The job and sex selectors call back into
 * changeJob and changeSex, which keep the fields, portrait, description and name box in step. The
 * create button validates the name and hands a GameAction carrying all three values to b.a, while
 * the back button closes the view through LoginViewUtil.
 */
package com.garladex.view.login;

import a.a.d.b;
import a.a.j.j;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.ModelInfoText;
import com.garladex.text.name.NameManager;
import com.garladex.util.AlertHelper;

import empire.common.GameCfg;

public class CreatePlayerView extends GameView {

	public static final String TITLE = "创建角色";
	private static final int CLICK_CREATE = 11;
	private static final int SPACING = 10;

	private static final int TOP_MARGIN = 10;
	private static final int JOB_SELECT_W = 440;
	private static final int JOB_SELECT_H = 90;
	
	private static final int JOB_DESC_W = 380;
	private static final int JOB_DESC_H = 80;
	private static final int JOB_DESC_TEXT_COLOR = Color.WHITE;
	private static final int JOB_DESC_TEXT_SIZE = 22;

	private static final int NAME_EDIT_W = 360;
	private static final int NAME_EDIT_H = 50;

	private AbsoluteLayout mainPanel;

	private SelectSexView selectSexView;
	private SelectJobView selectJobView;
	private TextView jobDescText;
	private NameInputView nameInput;

	private AbsoluteLayout.LayoutParams panelLPOrigin;
	private AbsoluteLayout.LayoutParams panelLPAboveKB;

	// input
	private byte sex = 0;
	private byte job = 4;

	private boolean panelAtOrigin = true;

	public CreatePlayerView(Context context) {
		super(context);
		// updateUI dereferences the child views built by initUI and reads the fields set by
		// setDefaultInput, so these three calls must stay in this order.
		initUI();
		setDefaultInput();
		updateUI();
	}

	private OnClickListener getOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				switch (id) {
				case 1: // back button
					GameSound.instance().play(1);
					LoginViewUtil.doCloseAction();
					break;
				case CLICK_CREATE:
					GameSound.instance().play(2);
					doCreateAction();
					break;
				}
			}
		};
	}

	private SelectJobView.SelectJobViewListener getSelectJobListener() {
		return new SelectJobView.SelectJobViewListener() {
			@Override
			public void jobSelected(SelectJobView selectJobView, byte job) {
				changeJob(job);
			}
		};
	}

	private SelectSexView.SelectSexViewListener getSelectSexViewListener() {
		return new SelectSexView.SelectSexViewListener() {
			@Override
			public void sexChanged(SelectSexView selectSexView, byte sex) {
				changeSex(sex);
			}
		};
	}

	private void initMainPanel(AbsoluteLayout panel) {
		int posX, posY;
		SelectJobView.SelectJobViewListener selectJobListener = getSelectJobListener();
		SelectJobView selectJobView = new SelectJobView(getContext(),
				JOB_SELECT_W, JOB_SELECT_H);
		selectJobView.setListener(selectJobListener);
		posX = 0;
		posY = TOP_MARGIN;
		panel.addView(selectJobView, selectJobView.getLP(posX, posY));
		this.selectJobView = selectJobView;

		// Centres the description under the 440-wide job selector: x = (440 - 380) / 2 = 30, y =
		// 10 + 90 = 100.
		posX = (JOB_SELECT_W - JOB_DESC_W) / 2;
		posY = TOP_MARGIN + JOB_SELECT_H;
		TextView jobDescText = x.addTextViewTo(panel, JOB_DESC_TEXT_COLOR, JOB_DESC_TEXT_SIZE,
				"XXXXX", JOB_DESC_W, JOB_DESC_H,
				posX, posY);
		jobDescText.setGravity(Gravity.CENTER);
		this.jobDescText = jobDescText;

		NameInputView nameInputView = new NameInputView(getContext(),
				NAME_EDIT_W, NAME_EDIT_H);
		// Same centring for the name box: x = (440 - 360) / 2 = 40, and y = 100 + 80 + 10 = 190,
		// one spacing below the description.
		posX = (JOB_SELECT_W - NAME_EDIT_W) / 2;
		posY = posY + JOB_DESC_H + SPACING;
		panel.addView(nameInputView, nameInputView.getLP(posX, posY));
		this.nameInput = nameInputView;
	}

	private void initUI() {
		OnClickListener listener = getOnClickListener();

		LoginViewUtil.addTitleText(this, TITLE);
		LoginViewUtil.addLightPanel(this, true);
		this.selectSexView = LoginViewUtil.addSelectSexView(this);
		selectSexView.setListener(getSelectSexViewListener());

		this.mainPanel = LoginViewUtil.addDarkPanel(this);
		initMainPanel(mainPanel);
		// Captured right after the dark panel is added, so this is its normal placement;
		// movePanelToOrigin restores it after movePanelAboveKeyboard swaps in the keyboard layout.
		this.panelLPOrigin = (AbsoluteLayout.LayoutParams) mainPanel
				.getLayoutParams();
		this.panelLPAboveKB = LoginViewUtil.getDarkPanelLPAboveKeyboard();

		LoginViewUtil.addActionButton(this, listener, CLICK_CREATE, TITLE,
				true);

		LoginViewUtil.addBackButton(this, listener);

	}

	private void updateJobDescText() {
		String desc = ModelInfoText.getJobIntro(job);
		x.setHTMLText(jobDescText, desc);
	}

	protected void changeJob(byte job) {
		// Reselecting the current job does nothing; a new job refreshes the description and
		// redraws the sex selector's portrait for that job.
		if (this.job != job) {
			this.job = job;
			updateJobDescText();
			selectSexView.setJob(this.job);
			selectSexView.updateImageView();
		}
	}

	protected void changeSex(byte sex) {
		this.sex = sex;
		nameInput.setSex(this.sex);
		// A name the player typed is kept; a random name is regenerated for the new sex only when
		// none was entered.
		if (!nameInput.hasEnterName()) {
			nameInput.setRandomName();
		}
	}

	/**
	 * Returns an empty string when the name is acceptable, otherwise the message to show. Lengths
	 * are counted in chars and both bounds are inclusive, so names of exactly MIN_NAME_LENGTH or
	 * MAX_NAME_LENGTH pass.
	 */
	protected String checkName(String name) {
		String hint = "";
		if (name == null || "".equals(name)) {
			hint = "你还未输入名字！";
		} else {
			int len = name.length();
			if (len > GameCfg.MAX_NAME_LENGTH) {
				hint = "你的名字太长了！";
			} else if (len < GameCfg.MIN_NAME_LENGTH) {
				hint = "你的名字太短了！";
			}
		}
		return hint;
	}

	@Override
	public void clean() {
	}

	protected void doCreateAction() {
		String name = getName();
		String hint = checkName(name);
		// A non-empty hint blocks the request and is shown as a popup instead.
		if (!"".equals(hint)) {
			AlertHelper.showPopup(this, hint);
			return;
		}
		GameAction action = new GameAction();
		action.actionID = 210;
		action.int0 = getJob();
		action.int1 = getSex();
		action.string0 = name;
		b.a(action);
	}

	public byte getJob() {
		return job;
	}

	public String getName() {
		// Before initUI creates the name box this yields an empty string, which checkName reports
		// as no name entered.
		return nameInput == null ? "" : nameInput.getName();
	}

	public String getRandomName() {
		NameManager nm = NameManager.instance();
		// Passes whether sex is 0 to the name generator.
		return nm.getRandomName(sex == 0);
	}

	public byte getSex() {
		return sex;
	}
	
	public void movePanelAboveKeyboard() {
		this.panelAtOrigin = false;
		mainPanel.setLayoutParams(this.panelLPAboveKB);
	}

	public void movePanelToOrigin() {
		this.panelAtOrigin = true;
		mainPanel.setLayoutParams(this.panelLPOrigin);
	}

	@Override
	public void render(j g) {
		LoginViewUtil.renderBackground(g);
	}

	public void setDefaultInput() {
		byte sj[] = LoginViewUtil.getRandomSexJob();
		// Index 0 is read as sex and index 1 as job; only the fields change here, so updateUI must
		// run afterwards for the views to show them.
		sex = sj[0];
		job = sj[1];
	}

	public void setJob(byte job) {
		this.job = job;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public void updateUI() {
		this.selectSexView.setJob(this.job);
		this.selectSexView.setSex(this.sex);
		this.selectSexView.updateImageView();

		this.selectJobView.setJob(this.job);

		this.nameInput.setSex(this.sex);
		// Always replaces the name with a random one, discarding anything already typed.
		this.nameInput.setRandomName();

		updateJobDescText();
	}
}
