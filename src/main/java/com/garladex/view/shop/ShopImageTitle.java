/*
 * Horizontal title made of a left text, an image chosen by a money amount, and a right text. The
 * amount maps by exact match to one of nine drawables. updateMoney swaps only the image and leaves
 * both texts in place.
 */
package com.garladex.view.shop;

import a.a.o.o;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.R;
import com.garladex.util.GameViewHelper;

public class ShopImageTitle extends AbsoluteLayout {

	private ImageView worldImage;
	
	private static final int IMAGE_WIDTH = 150;
	private static final int IMAGE_HEIGHT = 40;
	
	/**
	 * Index order matches the cases in getImageResID; index 8 doubles as the fallback.
	 */
	private static final int[] wordImageResId = {
		R.drawable.s_1,
		R.drawable.s_30,
		R.drawable.s_55,
		R.drawable.s_100,
		R.drawable.s_200,
		R.drawable.s_300,
		R.drawable.s_500,
		R.drawable.s_1000,
		R.drawable.s_1200
	};
	
	
	/**
	 * Builds an empty layout; each of the other constructors calls this and then initUI.
	 */
	public ShopImageTitle(Context context) {
		super(context);
	}
	
	public ShopImageTitle(Context context, int money) {
		this(context, "累计", "有奖励", money, Color.WHITE, Color.BLACK);
	}
	
	public ShopImageTitle(Context context, String leftWord, String rightWord, int money) {
		this (context);
		int imageResId = getImageResID(money);
		initUI(leftWord, rightWord, imageResId, Color.WHITE, Color.BLACK);
	}
	
	public ShopImageTitle(Context context, String leftWord, String rightWord, 
			int money, int textColor, int borderColor) {
		this(context);
		
		int imageResId = getImageResID(money);
		initUI(leftWord, rightWord, imageResId, textColor, borderColor);
	}
	
	private int getImageResID(int money) {
		int resId;
		String info = "money = " + money;
		o.a();
		switch (money) {
		case 1:
			resId = wordImageResId[0];
			break;
		case 30:
			resId = wordImageResId[1];
			break;
		case 55:
			resId = wordImageResId[2];
			break;
		case 100:
			resId = wordImageResId[3];
			break;
		case 200:
			resId = wordImageResId[4];
			break;
		case 300:
			resId = wordImageResId[5];
			break;
		case 500:
			resId = wordImageResId[6];
			break;
		case 1000:
			resId = wordImageResId[7];
			break;
		case 1200:
			resId = wordImageResId[8];
			break;
		// Any unlisted amount, such as 0, 50 or 2000, gets the same image as 1200.
		default:
			resId = wordImageResId[8];
			break;
		}
		
		return resId;
	}
	
	public void updateMoney (int money) {
		int resId = getImageResID(money);
		// The old image is removed before the new one is added at the same position, so the layout
		// holds only one image.
		removeView(worldImage);
		worldImage = GameViewHelper.addImageViewTo(this, resId, 150, 40, 40, 0);
	}
	
	private void initUI(String leftWord, String rightWord, int imageResId, 
			int textColor, int borderColor) {
		int height = IMAGE_HEIGHT;
		GameViewHelper.addBorderTextViewTo(this, 4, textColor, borderColor, 22, leftWord, 3, 
				100, height, 0, 12);
		
		// The left text sits at x 0, the 150-wide image at x 40, and the right text at x 187.
		worldImage = GameViewHelper.addImageViewTo(this, imageResId, IMAGE_WIDTH, 
				IMAGE_HEIGHT, 40, 0);
		
		GameViewHelper.addBorderTextViewTo(this, 4, textColor, borderColor, 22, rightWord, 3, 
				100, height, 140+47, 12);
	}
	
}
