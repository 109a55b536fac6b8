/*
 * Shows a character selection screen: a large animated preview of the chosen player with its name
 * and level and experience text, a four-slot list of the account's players, and back, delete and
 * start buttons. The constructor builds every view only when the given list is non-empty, then
 * selects the first player. setSelectedPlayer keeps the highlighted slot, the sprite and both
 * texts in step with the selectedPlayer field. All buttons share clickListener, which branches on
 * the view id, while each slot button carries its player, or null for an empty slot, as its tag.
 * Deletion goes through a confirm dialog, and updateView later refills the slots from CUser's
 * player list.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.GameText;
import com.garladex.text.ModelInfoText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.SpriteImageView;

import empire.common.data.ai;

import java.util.List;

public class OldSelectPlayerView extends GameView {
    private static final int CLICK_BACK = 0;
    private static final int CLICK_PLAYER = 1;
    private static final int CLICK_DELETE = 2;
    private static final int CLICK_IN_GAME = 3;
    
    /**
     * Number of slot buttons always built; slots past the end of playerList show as empty, and
     * players past the fourth are never shown.
     */
    private static final int PLAYER_MAX_NUM = 4;
    
    private static final int TITLE_RES_ID = 2130837576;
    private static final int PLAYER_BG_RES_ID1 = 2130837542;
    private static final int PLAYER_BG_RES_ID2 = 2130837570;
    private static final int PLAYER_LIST_BG_RES_ID = 2130837577;
    private static final int BG_RES_ID = 2130837554;
    
    private static final String TITLE_WORD = "选择角色";
    
    
    private SpriteImageView selectedPlayerSpriteView;
    private e infoTextView;
    private e nameTextView;
    
    private List playerList;
    private RoleMenuButton[] roleMenuButtonList;
    /**
     * Compared by reference with the slot buttons' tags, so it has to be one of the objects held
     * in playerList for a slot to light up.
     */
    ai selectedPlayer;
    
    public static final int UPDATE_ID_DELETE_ROLE = 1;
    
    public static final int CONFIRM_DELETE_ROLE_VIEW = 1;
    
    
    /**
     * With a null or empty list nothing is built, so roleMenuButtonList, the text views and the
     * sprite view stay null; render and setSelectedPlayer check for that before touching them.
     */
    public OldSelectPlayerView(Context context, List playerList) {
        super(context);

        this.playerList = playerList;
        if(playerList != null && playerList.size() > 0) {
            selectedPlayer = (ai)playerList.get(0);
            // The array must exist before initUI, because addPlayerList stores each new slot
            // button into it.
            roleMenuButtonList = new RoleMenuButton[PLAYER_MAX_NUM];
            
            initUI();
            // Must follow initUI, since it writes into the sprite view and text views that initUI
            // creates.
            setSelectedPlayer();
        } else {
            o.b();
            return;
        }
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GameSound.instance().play(2);
            
            // All four slot buttons share the id CLICK_PLAYER, so a slot is told apart by its tag,
            // not by its id.
            switch (v.getId()) {
            case CLICK_BACK:
                b.a(new a_2(0));
                break;
            case CLICK_DELETE:
                // Nothing is deleted here; only the dialog's OK button reaches
                // confirmViewListener, which does the work.
                AlertHelper.showConfirm(OldSelectPlayerView.this, "提示", 
                        GameText.getText(2131034317),
                        CONFIRM_DELETE_ROLE_VIEW, true, confirmViewListener);
                break;
                
            case CLICK_PLAYER:
                clickPlayerList(v.getTag());
                break;
                
            case CLICK_IN_GAME:
                long playerID = selectedPlayer.ai();
                boolean needDownloadRes = NewbieMgr.instance().needDownloadRes(playerID);

                // resources have to be downloaded before the player can log in
                if(needDownloadRes) {
                    b.a(new a_2(214));
                } else {
                    // Only this branch records loginPlayerID, and it takes the c field, not the
                    // long that was passed to NewbieMgr.
                    CUser.instance().loginPlayerID = selectedPlayer.c;
                    b.a(new a_2(205));
                }
                break;
            }
        }
    };
    
    ConfirmView.ConfirmViewListener confirmViewListener = new ConfirmView.ConfirmViewListener() {
        @Override
        public void onConfirmOKClick(ConfirmView confirmView) {
            // Acts on whichever player is selected when OK is pressed, and that player object also
            // travels with the a_2 as object0.
            CUser.instance().deletePlayerID = selectedPlayer.c;
            a_2 updateInfo = new a_2(6);
            updateInfo.object0 = selectedPlayer;
            b.a(updateInfo);
        }
    };
    
    @Override
    public void updateView(int id, Object obj) {
        switch (id) {
        case UPDATE_ID_DELETE_ROLE:
            // Ignores obj and rereads the list from CUser, so the first player of the new list
            // becomes selected again.
            refreshByPlayerList(CUser.instance().playerList);
            break;
        }
    }
    
    /**
     * Unlike the constructor this reuses the existing slot buttons; with a null or empty list the
     * slots and preview keep showing the previous players.
     */
    public void refreshByPlayerList(List playerList) {
        this.playerList = playerList;
        
        if(playerList != null && playerList.size() > 0) {
            selectedPlayer = (ai)playerList.get(0);
            // Tags are rewritten before setSelectedPlayer runs, because the highlight is found by
            // comparing tags with selectedPlayer.
            setPlayerList();
            setSelectedPlayer();
        } else {
            o.b();
            return;
        }
    }
    
    @Override
    public void render(j timer) {
        // Passes the timer on to each slot button and the large preview; both may be null when the
        // screen was opened with no players.
        if(roleMenuButtonList != null) {
            for(RoleMenuButton menu : roleMenuButtonList) {
                if(menu != null) {
                    menu.update(timer);
                }
            }
        }
        if(selectedPlayerSpriteView != null) {
            selectedPlayerSpriteView.update(timer);
        }
    }
    
    final void clickPlayerList(Object object) {
        // an empty slot carries no player and leads to role creation
        if(object == null) {
            b.a(new a_2(4));
        } else {
            // A tag that is not an ai is ignored and the selection stays unchanged.
            if(object instanceof ai) {
                selectedPlayer = (ai) object;
                setSelectedPlayer();
            }
        }
    }
    
    /**
     * Views are added back to front, so later calls overlap earlier ones where they meet; the
     * full-screen background therefore has to be added first.
     */
    private void initUI() {
        initBackground();
        initSelectedPlayerShowView();
        initTitle();
        initPlayerListView();
        addInGameAction();
    }


    
    private void initBackground() {
        x.addImageViewTo(this, BG_RES_ID, 480, 800, 0, 0);

        // The 41 by 38 back button sits at x 480 - 41 = 439, so its right edge meets the edge of
        // the 480-wide screen.
        ButtonHelper.addImageButtonTo(this, clickListener, CLICK_BACK, 
                2130837624, 2130837625, 
                41, 38, 480 - 41, 0, m.RIGHT_TOP, n.AUTO);
    }
    
    private void initTitle() {
        x.addImageViewTo(this, TITLE_RES_ID, 407, 83, 36, 2);
        
        // A 100-wide box at x 190 spans 190 to 290, which centres the title text on the 480-wide
        // screen.
        x.addBorderTextViewTo(this, 5, GameStyle.COLOR_TEXT_VIEW,
                Color.WHITE, 24, TITLE_WORD, Gravity.CENTER, 100, 30, 190, 11);
    }
    
    private void addInGameAction() {
        // The 242 by 76 start button at x 120 spans 120 to 362, roughly centred, and its top at
        // 800 - 90 = 710 leaves 14 pixels below it.
        ButtonHelper.addBorderTextImageButtonTo(this, clickListener, 3, 3, 
                GameStyle.COLOR_TEXT_VIEW, Color.WHITE, "开始游戏", 24,
                2130837629, 2130837630, 
                242, 76, 120, 800-90);
    }


    
    private void initSelectedPlayerShowView() {
        initShowBGView();
        initPlayerView();
        initPlayerAction();
    }
    
    private void initShowBGView() {
        int width = 473;
        int height = 362;
        int left = 4;
        int top = 29;
        x.addImageViewTo(this, PLAYER_BG_RES_ID1, width, height, left, top);
        
        // The second image is inset inside the first: x 40 to 440 and y 74 to 369, against 4 to
        // 477 and 29 to 391 for the outer one.
        width = 400;
        height = 295;
        left = 40;
        top = 74;
        
        int bgRes = PLAYER_BG_RES_ID2;
        x.addImageViewTo(this, bgRes, width, height, left, top);
    }



    private void initPlayerView() {
        addSelectedPlayerName();
        addSpriteImageView();
        addSelectedPlayerInfo();
    }
    
    private void initPlayerAction() {
        // The 75 by 75 delete button covers x 391 to 466 and y 291 to 366, overlapping the lower
        // right corner of the inner frame.
        ButtonHelper.addImageButtonTo(this, clickListener, CLICK_DELETE,
                2130837627, 2130837628,
                75, 75, 391, 291);
    }



    private void addSelectedPlayerName() {
        int width = 473;
        int height = 40;
        int gravity = Gravity.CENTER;
        int left = 4;
        int top = 55;
        
        int textSize = 22;
        
        // Starts empty; setSelectedPlayer fills it with the selected player's e field.
        nameTextView = x.addBorderTextViewTo(this, 3, Color.WHITE, GameStyle.COLOR_TEXT_VIEW,
                textSize, "", gravity, 
                width, height, left, top);
    }
    
    private void addSpriteImageView() {
        int left = 40;
        int top = 50;
        float scale = 1.3f;
        
        // Starts without a sprite; setSelectedPlayer later hands it the chosen player's sprite
        // through updateSprite.
        SpriteImageView sv = new SpriteImageView(getContext(), scale);
        sv.setUseCache(false);
        sv.setSprite(null, (byte) 3, true);
        
        int width = 400;
        int height = 220;
        // lp is not declared in this class, so this reuses an inherited field rather than a local.
        lp = k.a(width, height, left, top);
        addView(sv, lp);
        
        selectedPlayerSpriteView = sv;
    }
    
    private void addSelectedPlayerInfo() {
        int width = 473;
        int height = 50;
        int gravity = Gravity.CENTER;
        int left = 4;
        int top = 310;
        
        int textSize = 22;
        
        infoTextView = x.addBorderTextViewTo(this, 3, Color.WHITE, GameStyle.COLOR_TEXT_VIEW,
                textSize, "", gravity, 
                width, height, left, top);
    }


    private void initPlayerListView() {
        addPlayerListBG();
        addPlayerList();
    }
    
    private void addPlayerListBG() {
        int width = 459;
        int height = 314;
        int left = 10;
        int top = 385;
        int bgRes = PLAYER_LIST_BG_RES_ID;
        x.addImageViewTo(this, bgRes, width, height, left, top);
    }



    private void addPlayerList() {
        // The first row starts 18 pixels below the top of the list background, which is placed at
        // 385.
        int top = 403;
        
        for(int i=0; i<PLAYER_MAX_NUM; i++) {
            ai role = null;
            
            // With two players, slots 0 and 1 get them and slots 2 and 3 get null, which
            // RoleMenuButton shows as create-role rows.
            if(i < playerList.size()) {
                role = (ai) playerList.get(i);
            }
            
            RoleMenuButton button = new RoleMenuButton(getContext());
            button.setRole(role);
            // The tag is what clickPlayerList receives and what setSelectedPlayer compares, so it
            // must match the shown role.
            button.setTag(role);
            button.setId(CLICK_PLAYER);
            button.setOnClickListener(clickListener);
            
            int viewWidth = button.getViewWidth();
            int viewHeight = button.getViewHeight();
            
            lp = k.a(viewWidth, viewHeight, 48, top);
            addView(button, lp);
            roleMenuButtonList[i] = button;
            
            // Rows are stacked with no gap: each next row starts where this one's height ends.
            top += viewHeight;
        }
    }
    
    private void setPlayerList() {
        if(roleMenuButtonList == null) {
            o.b();
            return;
        }
        
        for(int i=0; i<PLAYER_MAX_NUM; i++) {
            ai role = null;
            
            if(i < playerList.size()) {
                role = (ai) playerList.get(i);
            }
            
            // A missing button is skipped so the remaining slots still get updated.
            if(roleMenuButtonList[i] == null) {
                o.b();
                continue;
            }
            
            roleMenuButtonList[i].setRole(role);
            roleMenuButtonList[i].setTag(role);
        }
    }
    
    private void setSelectedPlayer() {
        if(selectedPlayer == null) {
            o.b();
            return;
        }
        if(roleMenuButtonList == null) return;
        
        for(RoleMenuButton button : roleMenuButtonList) {
            if(button == null) continue;
            
            Object object = button.getTag();
            // Every button is cleared first, so at most the one whose tag is the selected player
            // stays selected.
            button.setSelected(false);
            if(object != null && object instanceof ai) {
                ai play = (ai) object;
                
                if(play == selectedPlayer) {
                    button.setSelected(true);
                }
            }
        }
        
        // When the player has no model or no sprite can be made from it, the method stops here, so
        // the preview, name and info text keep showing the previous player.
        empire.common.data.m model = selectedPlayer.am();
        if(model == null) {
            return;
        }
        
        PlayerSprite sprite = PlayerSprite.createPlayerSprite(model, true);
        if(sprite == null) {
            return;
        }
        sprite.setCurrentAnimationID(0);
        selectedPlayerSpriteView.updateSprite(sprite);
        
        nameTextView.a(selectedPlayer.e);
        
        Spanned spanned = x.getSpannedText(getSelectedPlayerInfo());
        infoTextView.a(spanned);
    }
    
    private String getSelectedPlayerInfo() {
        if(selectedPlayer == null) return "";
        
        int level = selectedPlayer.c(1);
        int job = selectedPlayer.c(5);
        int nowExp = selectedPlayer.c(2);
        int maxExp = selectedPlayer.c(3);
        
        // Guards the division below: with nowExp 30 and maxExp 0 the text reads 30/1(3000%).
        maxExp = maxExp > 0 ? maxExp : 1;
        
        String job_str = ModelInfoText.getStrJob(job);
        String exp = nowExp + "/" + maxExp;
        // Integer division truncates, so 333 of 1000 shows as 33%.
        String exp_per = "(" + nowExp * 100 / maxExp + "%)";
        
        // For level 12 with 450 of 1000 experience this gives LV12, the job name, then a <br/> tag
        // and EXP:450/1000(45%).
        return "LV" + level + job_str + "<br/>EXP:" + exp + exp_per;
    }
    
    @Override
    public void clean() {
    }
}
