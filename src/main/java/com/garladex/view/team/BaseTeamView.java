/*
 * Shows the player's team as a popup: a member list fills the upper area, and a leave button and a
 * disband button sit along the bottom when a player exists and the list is non-empty. Clicks on
 * members and buttons become TeamViewListener calls, so the owner decides what each action does.
 * When no listener is set, button clicks are ignored and play no sound. refresh() re-reads the
 * member list from World and re-evaluates whether the disband button is enabled, so it can change
 * while the view is open.
 */
package com.garladex.view.team;

import a.a.j.j;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.world.World;

import empire.common.data.x;

import java.util.List;

public class BaseTeamView extends BaseView {
    /**
     * Callbacks the owner implements; each fires only after a click passes the checks in the click
     * handlers below.
     */
    public interface TeamViewListener {
        void clickMemberList(x menuObj);
        void clickLeaveTeam();
        void clickDisbandTeam();
    }
    private MemberMenuView memberMenuView;
    private o textImageButton; // 解散的button
    /**
     * These are the view ids given to the two buttons. onClick switches on v.getId() to tell the
     * buttons apart, so the two ids must stay distinct.
     */
    private static final int CLICK_ID_LEAVE_TEAM = 0;
    private static final int CLICK_ID_DISBAND_TEAM = 1;

    public BaseTeamView(Context context, List memberList) {
        super(context, BaseViewStyle.POPUP_BIG);
        memberMenuView = new MemberMenuView(getContext(), memberList, MenuSize.POPUP_FULL, null);
        memberMenuView.setMenuViewListener(menuViewListener);
        // 70 units are kept free below the list. The buttons start 65 from the bottom and are 61
        // tall, so they fit in that strip.
        final int listHeight = this.viewHeight - 70;
        lp = k.a(memberMenuView.getViewWidth(), listHeight, 0, 0);
        addView(memberMenuView, lp);
        // button 布局
        CPlayer pe = World.instance().myPlayer;
        if(pe != null && memberList != null && memberList.size() > 0)
        {
            // Centres a 121-wide button in the left half. With viewWidth 600, (300 - 121) / 2 =
            // 89. The disband button below uses 300 + 89 = 389, which is the same spot in the
            // right half.
            final int buttonBeginX = 0 + (this.viewWidth / 2  - 121) / 2;
            final int buttonBeginY = this.viewHeight - 65;
            ButtonHelper.addTextImageNormalButtonTo(this, clickListener, CLICK_ID_LEAVE_TEAM, "离队", 121, 61, buttonBeginX, buttonBeginY);

            ButtonImageType bit = ButtonImageType.NORMAL;
            // Non-leaders get the disable image. The click handler later checks isEnableClick, so
            // a disabled button sends nothing.
            bit = pe.isTeamLeader() ? bit : ButtonImageType.DISABLE;
            textImageButton = ButtonHelper.addTextImageButtonTo(this, clickListener, CLICK_ID_DISBAND_TEAM, bit, "解散队伍", 121, 61, viewWidth / 2 + buttonBeginX, buttonBeginY);
        }
    }
    @Override
    public void refresh() {
        List memberList = World.instance().getMyTeamMemberList();
        memberMenuView.refreshByList(memberList);
        // textImageButton
        CPlayer pe = World.instance().myPlayer;
        // Only the button image is updated here; the buttons themselves are created once, in the
        // constructor.
        if(pe != null)
        {
            ButtonImageType bit = ButtonImageType.NORMAL;
            bit = pe.isTeamLeader() ? bit : ButtonImageType.DISABLE;
            ButtonHelper.setButtonType(textImageButton, bit);
        }
    }

    @Override
    public void render(j canvas_) {
        memberMenuView.render(canvas_);
    }
    
    TeamViewListener teamListener;
    public void setTeamListener(TeamViewListener listener) {
        this.teamListener = listener;
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(teamListener != null) {
                int id = v.getId();
                // Only buttons of type o are handled. The sound plays before the id switch, for
                // either button.
                if(v instanceof o) {
                    GameSound.instance().play(2);
                    o imageTextView = (o)v;
                    switch(id){
                    case CLICK_ID_LEAVE_TEAM:{
                        teamListener.clickLeaveTeam();
                        break;
                    }
                    case CLICK_ID_DISBAND_TEAM:{
                        if(imageTextView.isEnableClick())
                        {
                            teamListener.clickDisbandTeam();
                        }
                        break;
                    }
                    default:
                        break;
                    }
                }
            }
        }
    };
    private MenuViewListener menuViewListener = new MenuViewListener() {
        @Override
        public void onMenuViewClick(MenuView menuView) {
            // Only selections of type x are forwarded; any other list object is ignored.
            Object obj = menuView.getSelectedObj();
            if(obj != null && obj instanceof x) {
                x memberInfo = (x)obj;
                if (teamListener != null) {
                    teamListener.clickMemberList(memberInfo);
                }
            }
        }
    };
}
