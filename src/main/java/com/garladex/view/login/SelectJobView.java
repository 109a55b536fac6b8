/*
 * A row of four job choices in equal-width columns across the given view size, each with a job
 * symbol image, a job name image and a transparent click area covering the whole column. initLP
 * computes four layout rectangles per column once; initUI and initClickArea then place views from
 * them, and highlighting only swaps a symbol between its small and large rectangle. A click
 * selects its column and, only when the selection changes, reports the job byte to the listener,
 * while setJob selects without reporting.
 */
package com.garladex.view.login;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.audio.GameSound;
import com.garladex.util.ResUtil;

public class SelectJobView extends j {
    public final int SYMBOL_SIZE_NORMAL = 50;
    public final int SYMBOL_SIZE_SELECT = 75;
    
    public final int JOB_TEXT_Y_OFFSET = -10;
    public final int JOB_TEXT_W = 56;
    public final int JOB_TEXT_H = 28;
    
    private static final int SPACING = 0;
    
    /**
     * Column order of the jobs; getJob, setJob and getSymbolRes map column indexes through this
     * array, and the name images in JOB_TEXT_RES_ID follow the same index order.
     */
    protected final byte[] JOB_ARRAY = {
            1,
            3,
            4,
            2
    };
    private static final int[] JOB_SYMBOL_RES_ID = {
            2130838053,
            2130838045,
            2130837914,
            2130837920
    };
    private static final int[] JOB_TEXT_RES_ID = {
            2130838550,
            2130838541,
            2130838520,
            2130838521
    };

    protected int viewWidth;
    protected int viewHeight;
    
    private ImageView[] symbolArray;
    private ImageView[] nameArray;
    
    /**
     * -1 means nothing selected, and getJob returns 0 in that case.
     */
    protected int selectedIndex = -1;
    
    // per job: normal symbol, selected symbol, job text, click area
    private AbsoluteLayout.LayoutParams[][] lpArray;

    private SelectJobViewListener listener = null;
    
    public SelectJobView(Context context, int viewWidth, int viewHeight) {
        super(context);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        initLP();
        initUI();
        // Click areas are added after the images, so they lie on top of them and receive the
        // touches.
        initClickArea();
    }

    private void initClickArea() {
        int size = JOB_ARRAY.length;
        
        View.OnClickListener onClickListener = getOnClickListener();
        
        for(int i=0; i<size; i++) {
            AbsoluteLayout.LayoutParams lp = lpArray[i][3];
            
            AbsoluteLayout layout = x.addAbsoluteLayoutTo(this, lp);
            // The column index is stored boxed as an Integer, which onClick casts back.
            layout.setTag(i);
            layout.setOnClickListener(onClickListener);
        }
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameSound.instance().play(2);
                if(view == null) return;
                
                Integer index = (Integer) view.getTag();
                if(index != null) {
                    // select returns false for the column already selected, so clicking it again
                    // does not notify the listener.
                    boolean selectSucceed = select(index);
                    
                    if(selectSucceed) {
                        notifyListener();
                    }
                }
            }
        };
    }

    private void initLP() {
        int size = JOB_ARRAY.length;
        
        lpArray = new AbsoluteLayout.LayoutParams[size][];
        
        // A 400-wide view gives 100 per column; leftover pixels are not covered, so a 402-wide
        // view leaves 2 pixels at the right outside every column.
        int itemWidth = viewWidth / size;
        int left = 0;
        
        for(int i=0; i<size; i++) {
            AbsoluteLayout.LayoutParams[] lps = initJobLP(itemWidth, viewHeight, left, 0);
            lpArray[i] = lps;
            
            left += itemWidth;
        }
    }

    /**
     * The parameters shadow the fields, so viewWidth here is one column's width. For column 1 of a
     * 400-wide view: small symbol 50 by 50 at (125, 12), large symbol 75 by 75 at (112, 0), name
     * 56 by 28 at (122, 65), click area 100 wide at (100, 0).
     */
    private AbsoluteLayout.LayoutParams[] initJobLP(int viewWidth, int viewHeight, int startX, int startY) {
        // The name's top is 75 - 10 = 65, so it overlaps the bottom 10 pixels of the large symbol
        // box.
        int y1 = JOB_TEXT_Y_OFFSET + SYMBOL_SIZE_SELECT + startY;
        int x2 = startX + (viewWidth - JOB_TEXT_W) / 2;
        
        AbsoluteLayout.LayoutParams lp0 = k.a(SYMBOL_SIZE_NORMAL, SYMBOL_SIZE_NORMAL, 
                startX + (viewWidth - SYMBOL_SIZE_NORMAL) / 2 , startY + (SYMBOL_SIZE_SELECT - SYMBOL_SIZE_NORMAL) / 2 + SPACING);
        AbsoluteLayout.LayoutParams lp1 = k.a(SYMBOL_SIZE_SELECT, SYMBOL_SIZE_SELECT, 
                startX + (viewWidth - SYMBOL_SIZE_SELECT) / 2, startY);
        AbsoluteLayout.LayoutParams lp2 = k.a(JOB_TEXT_W, JOB_TEXT_H, x2, y1);
        AbsoluteLayout.LayoutParams lp3 = k.a(viewWidth, viewHeight, startX, startY);
        
        return new AbsoluteLayout.LayoutParams[]{lp0, lp1, lp2, lp3};
    }

    private void initUI() {
        int count = JOB_ARRAY.length;
        symbolArray = new ImageView[count];
        nameArray = new ImageView[count];
        
        for(int i=0; i<count; i++) {
            AbsoluteLayout.LayoutParams symbol_lp = lpArray[i][0];
            AbsoluteLayout.LayoutParams names_lp = lpArray[i][2];
            
            int resID_symbol = getSymbolRes(i);
            int resID_name = getTextRes(i);
            
            // Every symbol starts in its small rectangle; none is highlighted until select is
            // called.
            symbolArray[i] = x.addImageViewTo(this, resID_symbol, symbol_lp);
            nameArray[i] = x.addImageViewTo(this, resID_name, names_lp);
        }
    }

    protected int getSymbolRes(int index) {
        byte job = getJobAtIndex(index);
        // An index outside JOB_ARRAY asks ResUtil for job 0.
        return ResUtil.getJobResID(job);
    }

    protected int getTextRes(int index) {
        if(index < 0 || index >= JOB_TEXT_RES_ID.length) {
            return 0;
        }
        
        return JOB_TEXT_RES_ID[index];
    }
    
    @Override
    public void render(a.a.j.j timer) {
    }

    
    @Override
    public void clean() {
    }
    
    
    protected byte getJobAtIndex(int index) {
        byte job = 0;
        
        if(index >= 0 && index < JOB_ARRAY.length) {
            job = JOB_ARRAY[index];
        }
        
        return job;
    }

    protected ImageView getImageView(int index, boolean isSymbol) {
        ImageView[] array;
        
        if(isSymbol) {
            array = symbolArray;
        } else {
            array = nameArray;
        }
        
        // Out-of-range indexes give null, which the highlight methods check for.
        if(index >= 0 && index < array.length) {
            return array[index];
        } else {
            return null;
        }
    }
    
    
    
    /**
     * 选择指定的职业
     * 
     * @param index
     * @return true 选择成功; false 选择失败
     */
    protected boolean select(int index) {
        if(index == selectedIndex) return false;
        
        // On the first selection selectedIndex is -1, which the bounds check in unhighlightAtIndex
        // turns into a no-op.
        unhighlightAtIndex(selectedIndex);
        selectedIndex = index;
        highlightAtIndex(selectedIndex);
        
        return true;
    }

    protected void unhighlightAtIndex(int index) {
        if(index < 0 || index >= lpArray.length) return;
        
        AbsoluteLayout.LayoutParams lp = lpArray[index][0];
        
        ImageView imageView = getImageView(index, true);
        if(imageView != null) {
            imageView.setLayoutParams(lp);
        }
    }

    protected void highlightAtIndex(int index) {
        if(index < 0 || index >= lpArray.length) return;
        
        AbsoluteLayout.LayoutParams symbol_lp = lpArray[index][1];
        
        ImageView imageView = getImageView(index, true);
        if(imageView != null) {
            imageView.setLayoutParams(symbol_lp);
        }
        
        imageView = getImageView(index, false);
        if(imageView != null) {
            // Only the newly selected column's name image goes through this call; the deselected
            // one is left as it is.
            x.addShowViewAnimation(imageView, 300);
        }
    }

    
    protected void notifyListener() {
        if(listener != null) {
            listener.jobSelected(this, getJob());
        }
    }
    
    
    public byte getJob() {
        byte job = 0;
        
        if(selectedIndex >= 0 && selectedIndex < JOB_ARRAY.length) {
            job = JOB_ARRAY[selectedIndex];
        }
        
        return job;
    }
    
    public void setJob(byte job) {
        int index = getIndexWithJob(job);
        // An unknown job gives -1, so select clears the current highlight, or returns false when
        // nothing was selected; no listener is called either way.
        select(index);
    }
    
    public int getIndexWithJob(byte job) {
        int index = -1;
        
        for(int i=0; i<JOB_ARRAY.length; i++) {
            if(job == JOB_ARRAY[i]) {
                index = i;
                break;
            }
        }
        
        return index;
    }

    /**
     * Gives a rectangle the size of the whole view at the given position, for a parent that places
     * this view.
     */
    public AbsoluteLayout.LayoutParams getLP(int x, int y) {
        return k.a(viewWidth, viewHeight, x, y);
    }

    public SelectJobViewListener getListener() {
        return listener;
    }

    public void setListener(SelectJobViewListener selectListener) {
        this.listener = selectListener;
    }
    
    @Override
    public void viewLogic() {
    }
    
    
    /**
     * Places every rectangle visibly for each column: a blue click area, the symbol in both its
     * large and small box, and the name; each call adds new views on top of the existing ones.
     */
    protected void testLP() {
        for(int i=0; i<lpArray.length; i++) {
            AbsoluteLayout.LayoutParams lp0 = lpArray[i][0];
            AbsoluteLayout.LayoutParams lp1 = lpArray[i][1];
            AbsoluteLayout.LayoutParams lp2 = lpArray[i][2];
            AbsoluteLayout.LayoutParams lp3 = lpArray[i][3];
            
            int resID_symbol = getSymbolRes(i);
            int resID_name = getTextRes(i);
            
            AbsoluteLayout layout = x.addAbsoluteLayoutTo(this, lp3);
            layout.setBackgroundColor(Color.BLUE);
            
            x.addImageViewTo(this, resID_symbol, lp1);
            x.addImageViewTo(this, resID_symbol, lp0);
            x.addImageViewTo(this, resID_name, lp2);
        }
    }

    public interface SelectJobViewListener {
        public void jobSelected(SelectJobView view, byte job);
    }
}
