/*
 * A grid of chat face icons laid out on a fixed 60-pixel cell grid. Each icon's view id is its
 * drawable resource id, so the shared click listener reports that id to the
 * ChatEmotionView$ChatEmotionListener.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garladex.data.ChatMgr;
import com.garladex.main.GameView;

public class ChatEmotionView extends GameView {

	private final int VIEW_WIDTH = 480;
	private final int VIEW_HEIGHT = 420;
	
	public int getViewHeight() {
		return VIEW_HEIGHT;
	}

	public int getViewWidth() {
		return VIEW_WIDTH;
	}

	public static final int FACE_SIZE = 24;
	public static final int GRID_SIZE = 60;
	
	public static final int FACE_COLUMNS = 8;
	public static final int FACE_ROWS = 7;
	
	public ChatEmotionView(Context context) {
		super(context);
		
		setBG();
		
		addEmotionGrid();
	}
	
	private void addEmotionGrid(){
		int offsetY = 0;
		int offsetX = 0;
		
		for(int row=0; row<FACE_ROWS; row++){
			for(int col=0; col<FACE_COLUMNS; col++){
				final int faceIdStart = row * FACE_COLUMNS;
				// Face ids run from 1 to 56 over 7 rows of 8; row 2, column 3 gives 2*8 + 3 + 1 =
				// 20.
				final int faceId = faceIdStart + col + 1;
				
				final int resID = ChatMgr.getIconResource(faceId);
				if(resID > 0){
					// The 24-pixel icon is centred in its cell by an inset of (60 - 24)/2 = 18.
					final ImageView faceIv = x.addImageViewTo(this, resID, FACE_SIZE, FACE_SIZE, offsetX + ( GRID_SIZE - FACE_SIZE)/2, offsetY + (GRID_SIZE - FACE_SIZE)/2);
					
					faceIv.setId(resID);
					faceIv.setOnClickListener(onClickListener);
					
					// The x offset advances only for faces that have a resource, so missing faces
					// leave no gap in the row.
					offsetX += GRID_SIZE;
				}
			}
			
			offsetX = 6;
			offsetY += GRID_SIZE;
		}
	}
	
	private View.OnClickListener onClickListener = new ChatEmotionView$1(this);

	public void setChatEmotionListener(ChatEmotionView$ChatEmotionListener listener){
		chatEmotionListener = listener;
	}
	
	ChatEmotionView$ChatEmotionListener chatEmotionListener;
	
	@Override
	public void clean() {
		
	}

	@Override
	public void render(j g) {
		
	}
	
	private void setBG(){
		final int BG_RES_ID = 2130837546;
		this.setBackgroundResource(BG_RES_ID);
		
		this.setPadding(0, 0, 0, 0);
	}
}
