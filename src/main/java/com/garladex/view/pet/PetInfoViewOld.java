/*
 * Builds a pet summary panel on top of BaseModelInfoView: a quality area, a status flag and an
 * attack-type icon on the left, and an HTML text block with class and experience on the right. The
 * child views are created once in the constructor and kept in fields. After that, refreshInfo()
 * reads the current model as an ah and pushes it into each child. A pet reaches the panel through
 * setPet or refreshByObject, both of which end in setModel. Any other object shows an empty
 * placeholder instead.
 */
package com.garladex.view.pet;

import a.a.m.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.data.CNPC;
import com.garladex.data.CPet;
import com.garladex.text.GameText;
import com.garladex.text.ModelInfoText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.ResUtil;
import com.garladex.widget.BaseModelInfoView;
import com.garladex.widget.InfoView;
import com.garladex.world.World;

import empire.common.data.ah;
import empire.common.data.z;

public class PetInfoViewOld extends BaseModelInfoView
{

	/**
	 * Same as the four-argument constructor with showRepair set to true.
	 */
	public PetInfoViewOld(Context context, InfoView.InfoViewStyle style, BaseModelInfoView.ShowStyle showStyle)
	{
		this(context, style, showStyle, true);
	}
	
	public PetInfoViewOld(Context context, InfoView.InfoViewStyle style, BaseModelInfoView.ShowStyle showStyle, boolean showRepair)
	{
		super(context, style, showStyle, showRepair);
		// Child views are built only after the base constructor returns, because the layout reads
		// inherited fields such as viewWidth, marginX1 and spritePartHeight.
		initUI();
	}
	
	
	private void initUI()
	{
		addLeftPetInfo();
		addRightPetInfo();
	}
	
	private void addLeftPetInfo()
	{
		// The quality strip sits on the bottom edge of the sprite area, one attack-icon width to
		// the right of the left margin. For example, with viewWidth 480 it is 480/2 - 40 - 40 =
		// 160 wide and 20 high.
		int spY = this.spritePartHeight - STAR_SIZE; 
		int spX = this.marginX1 + ATK_ICON_SIZE;
		addStarView(this.viewWidth/2 - ATK_ICON_SIZE - ATK_ICON_SIZE, STAR_SIZE, spX, spY);
		
		// 左下角状态显示
		statusView = x.addImageViewTo(this, 0, marginX1, 40);		
		
		// The attack-type icon is 40x40 and placed at the left margin, with its bottom edge on the
		// bottom of the sprite area.
		int dstY = spritePartHeight - ATK_ICON_SIZE;
		attackTypeImage = x.addImageViewTo(this, 0, ATK_ICON_SIZE, ATK_ICON_SIZE, marginX1, dstY, m.LEFT_CENTER, n.AUTO);
	}
	
	
	private void addRightPetInfo()
	{
		// For example, with viewWidth 480 and marginX2 200, the text block starts at x 480 - 200 -
		// 15 = 265 and y 50.
		int spX = this.viewWidth - marginX2 - 15; // 原右信息区左下角坐标-离中线的距离
		int spY = RIGHT_INFO_HEIGHT;
		TextView txtView = x.addTextViewTo(this, -1, 16, "", spX, spY, marginX2, this.spritePartHeight-spY);
		// Bottom-left gravity keeps short text anchored to the lower edge of its area, beside the
		// sprite.
		txtView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		infoText = txtView;
		
	}
	
	/**
	 * Supplies the shared PET_ATTACK_STATS table to the base class.
	 */
	protected int[] getAttackStatArray()
	{
		return PET_ATTACK_STATS;
	}
	
	// ////////////////////////////////////////////////////////////////////////////////////////////////	
	// ///////////////////////////////////  Sprite //////////////////////////////////////////////////
    public j getModelSprite(z obj)
    {
    	// Returns null unless obj is an ah; otherwise the sprite is built from the pet's i value
    	// through CNPC.createMonsterSprite.
    	j sprite = null;
    	if(obj != null && obj instanceof ah) {
    		ah data = (ah)obj;
    		sprite = CNPC.createMonsterSprite( data.i);
    	}
    	return sprite;
    }
    
	
    // ////////////////////////////////////////////////////////////////////////////////////////////////
  	// ////////////////////////////////////////  Pet Star //////////////////////////////////////////	
  	protected void addStarView(int starAreaWidth, int starAreaHeight, 
  			int starAreaDesX, int starAreaDesY)
  	{

  		// A new PetQualityView is created here and stored in the field that refreshStar later
  		// writes to.
  		petQualityView = new PetQualityView(this.getContext());
  		AbsoluteLayout.LayoutParams lp = k.a(starAreaWidth, starAreaHeight, starAreaDesX, starAreaDesY);
  		addView(petQualityView, lp);
   		
  	}
  	
  	// one star image per quality level
  	private Spanned getStarSpanned(ah petData)
  	{
  		// Appends one STAR_ICON_RES image tag per unit of w, so w = 3 yields three star tags in
  		// one Spanned. A w of 0 or less yields an empty text.
  		if (petData == null)
  			return null;
  		
  		byte quality = petData.w;
  		StringBuilder starBuff = new StringBuilder();
  		for (int i = 0; i < quality; i++) {
  			starBuff.append(GameText.getImageText(STAR_ICON_RES));
  		}
  		return x.getSpannedText(starBuff.toString());
  	}
  	
  	private void refreshStar(ah petData)
  	{

		if( petData != null )
    	{

			String text = "refreshStar: petID=" + petData.b + " id=" + petData.c + " type=" + petData.a + " q=" + petData.w;
			o.a();
			
    		// The pet's a value goes in as the type and w as the star count. PetQualityView treats
    		// a type of 1 as the god sign and ignores the count in that case.
    		petQualityView.setPetData(petData.a, petData.w );
			
			
    	}
		
  	}
  	
    // ////////////////////////////////////////////////////////////////////////////////////////////////
  	// ///////////////////////////////////  Pet Status //////////////////////////////////////
  	// the left bottom of sprite.
  	private ImageView statusView;
  	
  	private void refreshStatus(ah petData)
  	{

		if( petData != null )
    	{
  			// The flag image depends only on whether World reports this pet as the battle pet.
  			int resId = ResUtil.getPetFlagResID(World.instance().isBattlePet(petData));
  			statusView.setImageResource(resId);
    	}
		
  	}
  	
  	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////  Pet Attack Type //////////////////////////////////////
	// the left bottom of sprite.
  	private ImageView attackTypeImage;
  	private void refreshAtkType(ah petData)
  	{

		if( petData != null )
    	{
	  		// The attack type is read from attribute 56 of the pet and mapped to an icon. The icon
	  		// is set as the view's background, not as its image.
	  		int atk_type = petData.c(56);
	  		int res_id = ModelInfoText.getAttackTypeIcon(atk_type);
	  		attackTypeImage.setBackgroundResource(res_id);
    	}

  	}
  	
  	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// Pet info ///////////////////////////////////////////////
  	// the right bottom of sprite.
  	private TextView infoText;
  	private void refreshInfo(ah petData)
  	{

  		// A null pet gives an empty string here, so the text view is cleared rather than left with
  		// stale content.
  		String sInfo = getInfoText(petData);
  		
  		x.setHTMLText(infoText, sInfo);
  	}

  	
  	
    // ////////////////////////////////////////////////////////////////////////////////////////////////
  	// ///////////////////////////// refresh Pet data /////////////////////////////////////
  	public boolean isGodPet()
  	{
  		ah petData = getMyPet();
  		// True only when a pet is present and its d_3 value equals 1.
  		return (petData != null && petData.d_3 == 1);
  	}
  	
  	public void refreshByObject(Object petData)
  	{
  		
  		// A null or non-ah argument shows the "暂无宠物" placeholder instead of clearing the model.
  		if(petData != null && petData instanceof ah ) {
  			
  			ah cltPet = (ah) petData;
  			setPet(cltPet);
  		}
  		else {
  			addEmptyView(String.valueOf("暂无宠物"));
  		}
  		
  	}
  	
  	public void refreshInfo()
  	{
  		// The base class refreshes first, then each part is updated from the same pet. Every part
  		// skips a null pet except the info text, which is emptied.
  		super.refreshInfo();
  		
  		ah petData = getMyPet();
  		
  		refreshStar(petData);
  		refreshAtkType(petData);
  		refreshStatus(petData);
  		refreshInfo(petData);
  		
  	}
  	
  	
  	
  	
  	// ////////////////////////////////////////////////////////////////////////////////////////////////
  	// ///////////////////////////////////  Control property ////////////////////////////////////////
  	private PetQualityView petQualityView;
  	
  	// return server data store in clt data.
  	public ah getMyPet() {
  		ah petData = null; 
  		// Returns null whenever the model is absent or is not an ah.
  		if(model != null && model != null && model instanceof ah)
  		petData =  (ah) model;
  		return petData;
  	}
  	
  	public void setPet(CPet pet)
  	{
  		// A null CPet is ignored, so the model keeps its previous value.
  		if(pet != null)
  		setPet(pet.getData());
  	}
  	
  	public void setPet(ah petData)
  	{
  		setModel(petData);
  	}
  	
  	public void setStatusVisible( boolean visible )
  	{
  		if(statusView != null)
  		{
  			// GONE is used rather than INVISIBLE when hiding.
  			statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
  		}
  	}
  	
  	
  	public void addBrowseButton(View.OnClickListener listener, int btnId)
	{
  		int btnSize = 60;
		// Centres a 60x60 button horizontally at the top. For example, viewWidth 480 gives x =
		// (480 - 60) / 2 = 210.
		int spX = (this.viewWidth - btnSize) / 2;
		int spY = 0;
  		ButtonHelper.addImageButtonTo(this, listener, btnId, R.drawable.explore_button_left, R.drawable.explore_button_right, btnSize, btnSize, spX, spY, m.CENTER, n.AUTO);
  		
	}
  	
  	private static final int ATK_ICON_SIZE = 40;
  	private static final int STAR_SIZE = 20;
  	
  	
  	private static final int STAR_ICON_RES = R.drawable.pet_star;
  	
  	private static final int RIGHT_INFO_HEIGHT = 50;
  	
  	
  	public String getInfoText(ah pet) {

		String sInfo = "";
		
		if (pet == null)
			return sInfo;
		
		StringBuffer infoBuff = new StringBuffer(); 
		// 属性
		infoBuff.append(GameText.getText(R.string.className)).append("：");
		// classText
		String clssString = String.valueOf(pet.r);
		// The class line ends with an HTML break so that experience appears on the next line.
		infoBuff.append(GameText.addColor(GameStyle.COLOR_KEYWORD, clssString)).append("<BR/>");
		// 经验
		int experienceM = 1000; // Max Exp
		// Experience is shown against a fixed maximum of 1000, for example "350/1000".
		String experience = String.format("%d/%d", pet.s, experienceM);
		int color = -1;
		// The alert colour applies only when s is exactly 1000; every other value keeps colour -1.
		if(pet.s == experienceM) color =  GameStyle.COLOR_ALERT;
		infoBuff.append(GameText.getText(R.string.experience)).append("：")
			.append(GameText.addColor(color, experience));
		
		return infoBuff.toString();
	}




	/**
	 * Eleven stat ids, grouped as labelled in the inline comments. The base class receives this
	 * array through getAttackStatArray.
	 */
	public final static int[] PET_ATTACK_STATS = {
		36, 0, 0, /*攻击*/
		41, 42, 43,	/*智力，精神，体质*/
		44, 46, 40,  /*敏捷，力量，幸运*/
		/*暴击率，闪避率*/
		47, 48,
	};
	
	
  	
  	
}
