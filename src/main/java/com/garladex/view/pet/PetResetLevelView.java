/*
 * Builds a large popup that previews resetting one of the player's pets, which it looks up again
 * by ID on each build and refresh instead of holding it. The constructor runs initUI, which stacks
 * a heading, a pet info view, a growth-change table, a price line, a hint and a reset button; if
 * the pet cannot be found, nothing is added. The table compares the pet's current PetModel with
 * the model named by its resetModelId, key by key. The button only opens a confirm dialog, and
 * pressing OK there creates GameAction 69 carrying petID.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.PopupView;
import com.garladex.widget.ValueTableView;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.PetModel;
import empire.common.data.ah;

public class PetResetLevelView extends PopupView
{
	/**
	 * Marks the birth-type entry in the table's key list; its value differs from the other listed
	 * keys, so getChangeAttributeValue and buildChangeInfoText can single it out.
	 */
	private static final short BIRTH_TYPE = 500;
	private static final int SPACING = 5;

	public static final int HEADING_X = 0;
	public static final int HEADING_Y = 20;
	public static final int HEADING_W = 412;
	public static final int HEADING_H = 30;

	public static final int HINT_X = 0;
	public static final int HINT_Y = 470;
	public static final int HINT_W = 412;
	public static final int HINT_H = 30;

	private static final int CHANGE_X = 0;

	private static final int CHANGE_Y = 260;
	public static final int CHANGE_HEADING_W = 412;
	public static final int CHANGE_HEADING_H = 30;

	public static final int CHANGE_TABLE_W = 300;
	public static final int CHANGE_TABLE_H = 180;
	public static final int CHANGE_TABLE_SPACING = 5;
	public static final int CHANGE_TABLE_COLOR = GameStyle.COLOR_KEYWORD;
	
	
	/**
	 * Used as the reset button's view ID, and the click listener switches on it;
	 * CONFIRM_ID_RESET_LEVEL is the dialog ID checked again in onConfirmOKClick.
	 */
	public static final int CLICK_RESET = 0;
	public static final int CONFIRM_ID_RESET_LEVEL = 0;
	
	protected e orgLevelBorderTextView;
	protected ImageView arrowImageView;
	
	protected ImageView money2LargeImageView;
	protected TextView priceLableTextView;
	protected TextView priceValueTextView;
	
	/**
	 * Read from config once; refreshPriceText compares it against the player's balance to pick the
	 * text colour.
	 */
	protected int price = GameCfg.COST_RESET_PET_LEVEL_MONEY2;
	protected TextView explainTextView;
	protected e currLevelBorderText;	
	/**
	 * Only the ID is kept, so each lookup through getPetByID sees the player's current pet object.
	 */
	int petID;
	
	private ValueTableView petChangeTable;
	private TextView priceText;
	private PetInfoView petInfoView;
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		public void onClick( View v )
		{		
			GameSound.instance().play(2);
			
			int id = v.getId();
			
			switch( id )
			{
				case CLICK_RESET:
					clickResetLevel();
					break;
			}			
		}
	};
	
	public PetResetLevelView( Context context, final int aPetID ) 
	{
		super(context, GameText.getText(2131034660), PopupStyle.BIG, false);
		this.petID = aPetID;

		initUI();
	}

	
	/**
	 * Returns null when there is no current player; otherwise it returns the player's lookup for
	 * petID, and callers treat null there as a missing pet.
	 */
	public ah getPetByID()
	{
		CPlayer player = World.instance().myPlayer;
		if(player==null) return null;
		return player.getPetByID(petID);
	}
	
	private void addHeadingInfo()
	{
		TextView text = x.addTextViewTo(this, Color.BLACK,
				18,
				"",
				Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				HEADING_W, HEADING_H,
				getScreenX(HEADING_X),getScreenY(HEADING_Y,true));
		x.setHTMLText(text,GameText.getAnalyzeText("/h4还童/能令宠物变成/h4宝宝/，拥有更好的/h4成长率/"));
	}
	
	private void addHintInfo()
	{
		TextView text = x.addTextViewTo(this, Color.BLACK,
				16,
				"",
				Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				HINT_W, HINT_H,
				getScreenX(HINT_X),getScreenY(HINT_Y,true));
		x.setHTMLText(text,GameText.getAnalyzeText("还童后，宠物会返回/h4LV1/，但/h4资质/不会变化。"));
	}
	
	

	/**
	 * 添加属性变化表格
	 * @param pet
	 */
	private void addPetChangeInfo(ah pet)
	{
		// The heading and the table share this one origin: the table is centred under the 412-wide
		// heading, so a 300-wide table sits at x + (412-300)/2 = x + 56 and at y + 30.
		int screenX = getScreenX(CHANGE_X);
		int screenY = getScreenY(CHANGE_Y,true);
		
		TextView text = x.addTextViewTo(this, Color.BLACK,
				16,
				"成长率变化",
				Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				CHANGE_HEADING_W, CHANGE_HEADING_H,
				screenX,screenY);
		text.setGravity(Gravity.CENTER);
		

		// -----------------------------------
		ValueTableView table = new ValueTableView(getContext(), 
				CHANGE_TABLE_W, CHANGE_TABLE_H, 16, Color.BLACK, 2, 4, 
				CHANGE_TABLE_SPACING, CHANGE_TABLE_SPACING);
		
		table.setTextBackgroundColor(CHANGE_TABLE_COLOR);
		table.setTextAlign( Gravity.CENTER );

		addView(table, k.a(CHANGE_TABLE_W,CHANGE_TABLE_H,
				screenX+(CHANGE_HEADING_W-CHANGE_TABLE_W)/2,screenY+CHANGE_HEADING_H));

		// Must be set before refreshPetChangeInfo, which writes its rows into this field.
		petChangeTable = table;
		
		refreshPetChangeInfo(pet);
	}
	
	public void refreshPetChangeInfo(ah pet)
	{
		// Sets the row order: birth type first, then attribute keys; each key becomes one text
		// entry, so eight keys give eight entries.
		short[] keys = { BIRTH_TYPE, 26, 27, 30, 28, 29, 35, 52 };
		// models[0] is the current model and models[1] the model after the reset; either may be
		// null, and that side then yields -1 for every key.
		PetModel[] models = getPetModel(pet);
		PetModel srcModel = models[0];
		PetModel targetModel = models[1];
		int[] values1 = getChangeAttribute(srcModel,keys);
		int[] values2 = getChangeAttribute(targetModel,keys);
		String[] rows = buildChangeInfoText(keys,values1,values2);
		
		petChangeTable.setContentArray(rows);
	}
	
	private void addPriceInfo()
	{
		// 价格
		TextView text = x.addTextViewTo(this, 
				Color.DKGRAY,
				24,
				"",
				412, 50,
				getScreenX(0), 600);
		text.setGravity(Gravity.CENTER);
		priceText = text;
		refreshPriceText();
	}
	
	/**
	 * Only asks for confirmation; the reset action is created later, in confirmViewListener.
	 */
	final void clickResetLevel()
	{		
		AlertHelper.showConfirm( this, "提示", getResetLevelConfirmMsg(), CONFIRM_ID_RESET_LEVEL, true, confirmViewListener );	
	}

	
	// ------------------------------------------
	final void createResetLevelAction( int petID )
	{
		// Carries the pet ID in int0 before passing the action to b.a; the view itself is not
		// refreshed here.
		GameAction action = new GameAction( 69 );
		
		action.int0 = petID;

		b.a( action );
	}
	
	private String getBirthTypeInfo(int srcType,int destType)
	{
		StringBuffer buffer = new StringBuffer();
		int color = Color.BLACK;
		// The target name is highlighted only when its type number is higher, e.g. 1→3 is coloured
		// while 3→3 stays black.
		if (destType>srcType) color = GameStyle.COLOR_BETTER_LIGHT;
		return buffer.append(getBirthTypeName(srcType))
				.append("→")
				.append(GameText.addColor(color,getBirthTypeName(destType))).toString();
	}

	private String getBirthTypeName(int birthType)
	{
		// Any type other than 2, 3 or 4, including the -1 given for a missing model, falls back to
		// this default name.
		String s = "野生";
		switch (birthType)
		{
		case 2 : s="合成";break;
		case 3: s="宝宝";break;
		case 4: s="神兽";break;
		default:
			break;
		}
		return s;
	}
	
	private int[] getChangeAttribute(PetModel base,short[] keys)
	{
		int[] values = new int[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			short key = keys[i];
			int v = getChangeAttributeValue(base,key);
			values[i] = v;
		}
		return values;
	}
	
	private int getChangeAttributeValue(PetModel base,short type)
	{
		// -1 stands for a missing model or for a key the switch does not handle.
		int value = -1;
		if (base!=null) {
		switch (type)
		{
			case 26:
				value = base.addStr;
				break;
			case 27:
				value = base.addCon;
				break;
			case 35:
				value = base.addArmor;
				break;
			case 52:
				value = base.addRstMagic;
				break;
			case 29:
				value = base.addWil;
				break;
			case 30:
				value = base.addAgi;
				break;
			case 28:
				value = base.addIlt;
				break;
			case BIRTH_TYPE:
				value = base.birthPlace;
				break;
		}
		}
		return value;
	}
	
	public PetModel[] getPetModel( ah pet )
	{
		PetModel currentModel = null;
		PetModel nextModel = null;
		
		if ( pet != null )
		{		
			// The current model ID comes from pet.b; if that model is absent or its resetModelId
			// is 0, the second array slot stays null.
			int orgModel = pet.b;
			currentModel = CGameData.instance().getPetModel( orgModel );
			int returnModelId = currentModel == null
					? 0
					: currentModel.resetModelId;

			String logModel = "petModel=" + orgModel;
			o.a();
			String logPet = "pet=" + pet.c;
			o.a();
			String logOwner = "ownerID=" + pet.q;
			o.a();
			String logNextModel = "nextPetModel=" + returnModelId;
			o.a();

			if (returnModelId==0) nextModel = null;
			else nextModel = CGameData.instance().getPetModel( returnModelId );
		}
		
		return new PetModel[]{currentModel,nextModel};
	}
	

	public String[] buildChangeInfoText(short[] keys,int[] values1,int[] values2)
	{
		String[] text = new String[keys.length];
		for (int i = 0; i < keys.length; i++) 
		{
			short key = keys[i];
			int v1 = values1[i];
			int v2 = values2[i];
			
			// The birth-type entry is shown as names rather than numbers and skips the attribute
			// formatting below.
			if (key==BIRTH_TYPE) 
			{
				text[i] = getBirthTypeInfo(v1,v2);
				continue;
			}
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(GameText.getModelShortName(key));
			buffer.append("：");
			buffer.append(v1);
			buffer.append(" ");
			buffer.append("→");
			buffer.append(" ");
			// 数字变化
			if (v2>v1) {
				// Only an increase is coloured: 12 and 15 give the short name, "：12 → " and a
				// highlighted 15, while 15 and 12, or equal values, stay plain.
				buffer.append(GameText.addColor(GameStyle.COLOR_BETTER_LIGHT, v2));
			}else buffer.append(v2);
			text[i] = buffer.toString();
		}
		return text;
	}
	
	// ------------------------------------------
	public void initUI(  )
	{
		// When the pet is missing nothing is built, so petInfoView and petChangeTable stay null.
		ah pet = getPetByID();
		if ( pet == null )
			return;
		
		// Build order matters: addPetChangeInfo creates the table that later refreshes fill, and
		// addPriceInfo assigns priceText before calling refreshPriceText on it.
		addHeadingInfo();
		addPetInfoView( pet );
		
		addPetChangeInfo(pet);
		
		addPriceInfo();
		addHintInfo();
		
		addActionButton();
	}
	
	private void addActionButton()
	{
		ButtonHelper.addTextImageNormalButtonTo(this, 
				clickListener, CLICK_RESET, 
				GameText.getText(2131034711), 
				152, 60, 160, 650);
	}
	
	/**
	 * An alternative layout with a current-level label, a fixed target of "1", an arrow, a price
	 * row and an explanation; the constructor calls initUI, not this method.
	 */
	public void initUIOld(  )
	{
		ah pet = getPetByID();
		if ( pet == null )
			return;
		
		addPetInfoView( pet );
		int petLevel = pet.c(1);
		
		currLevelBorderText = GameViewHelper.refreshBorderTextView( 
				this, 
				currLevelBorderText, 
				GameText.getText( 2131034712 ) + ": " + petLevel, 
				3, 
				Color.rgb( 32, 9, 4 ), 
				Color.rgb( 255, 144, 0 ), 
				24, 
				3, 
				116, 
				40, 
				139, 423 );
				
		orgLevelBorderTextView = GameViewHelper.refreshBorderTextView( 
				this, 
				orgLevelBorderTextView, 
				"1", 
				3, 
				Color.rgb( 32, 9, 4 ), 
				Color.rgb( 255, 144, 0 ), 
				24, 
				3, 
				24, 
				40, 
				304, 423 );
		
								
		arrowImageView = x.addImageViewTo( this, 2130838217, 
				39, 31, 240, 426, m.CENTER, n.AUTO );
		
		
		priceLableTextView = x.addTextViewTo( this, 
				Color.DKGRAY, 24, GameText.getText( 2131034654 ), 
				159, 482 );
		
		money2LargeImageView = GameViewHelper.addImageViewTo( this, 2130837956, 
				27, 26, 229, 485, m.CENTER, n.AUTO );
		
		priceValueTextView = GameViewHelper.refreshTextView( 
				this, 
				priceValueTextView, 
				String.valueOf( price ), 
				Color.DKGRAY, 
				24, 
				150, 56, 265, 482 );
		
		explainTextView = GameViewHelper.addTextViewTo(
				this, 
				Color.rgb( 108, 82, 47 ), 
				22, 
				getResetLevelInfo(), 
				480, 80, 
				0, 577 );
		explainTextView.setGravity( Gravity.CENTER_HORIZONTAL );
		
		ButtonHelper.addTextImageNormalButtonTo(this, 
				clickListener, CLICK_RESET, 
				GameText.getText(2131034711), 
				152, 60, 160, 640);
	}
	
	/**
	 * 刷新价格
	 */
	private void refreshPriceText()
	{
		CPlayer player = World.instance().myPlayer;
		if(player==null) return;
		
		// The price turns red when player.get(8) is below price, e.g. 50 against 100; an equal
		// amount counts as enough and stays black.
		int moneyColor = player.get( 8 )>=price 
		? Color.BLACK
		: Color.RED;
		
		
		String text = GameText.getText(2131034654)+GameText.getMoneyHTML((short) 8, moneyColor, price);
		x.setHTMLText(priceText, text);
	}
	
	@Override
	public void refresh()
	{
		// Looks the pet up again so that changes made after a reset show, then updates the views
		// that initUI created.
		ah pet = getPetByID();
		if ( pet == null )
			return;
	
		petInfoView.refreshByObject( pet );
		refreshPetChangeInfo(pet);
		refreshPriceText();
		refreshMoneyBar();
	}
	
	@Override
	public void render( j canvas )
	{
		if ( petInfoView != null )
			petInfoView.render( canvas );
	}	
	
	
	private void addPetInfoView(ah pet)
	{		
		petInfoView = new PetInfoView( getContext(), false, false );
		petInfoView.setPet( pet );		
		
		addContentView( petInfoView );
	}
	
	private String getResetLevelInfo()
	{
		// Builds an HTML string whose keywords pass through w.b; only initUIOld uses it.
		String retInfo = w.b( "重置等级", GameStyle.COLOR_KEYWORD_LIGHT ) + "让宠物返回" 
			+	w.b( "1级", GameStyle.COLOR_KEYWORD_LIGHT ) + "来重新育成 ,<br/>但是" 
			+ w.b( "宠物资质", GameStyle.COLOR_KEYWORD_LIGHT ) + "是不变化的。";
		
		return retInfo;
	}
	
	private String getResetLevelConfirmMsg()
	{
		
		// The parts are joined with an HTML line break because the confirm dialog shows this text
		// as HTML.
		StringBuffer buffer = new StringBuffer();
		buffer.append("是否确认");
		buffer.append(w.b("宠物还童？",GameStyle.COLOR_ALERT)).append("<br/>");
		buffer.append("宠物的等级将降回");
		buffer.append(w.b("1级",GameStyle.COLOR_KEYWORD_LIGHT));
		return buffer.toString();
	}
	
	ConfirmView.ConfirmViewListener confirmViewListener = new ConfirmView.ConfirmViewListener()
	{
		@Override
		public void onConfirmOKClick( ConfirmView confirmView )
		{
			// Dispatches on the dialog's ID; petID is read from the field when OK is pressed.
			int id = confirmView.getId();
			switch ( id )
			{
				case CONFIRM_ID_RESET_LEVEL:
					createResetLevelAction( petID );
					break;				
			}				
		}

	};
}
