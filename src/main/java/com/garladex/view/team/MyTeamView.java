/*
 * Top-level team popup with two tabs, team and helpers. The tab listener builds each tab's view on
 * demand and keeps it in a field, so refreshTeamView and refreshHelperBasePopupView can update it
 * later. Team actions flow from BaseTeamView through teamViewListener into the click*Action
 * methods, which send requests; leave and disband also close this popup. Clicking a member opens a
 * nested action list tagged with that member, and clickListMemberMenu matches the chosen entry by
 * its text to pick the request to send.
 */
package com.garladex.view.team;

import a.a.d.a_2;
import a.a.d.b;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.util.MenuDataHelper;
import com.garladex.widget.GameUIView.TabListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.widget.TextAndIconListView;
import com.garladex.view.data.TextAndIconData;
import com.garladex.world.World;

import empire.common.data.ax;
import empire.common.data.x;

import java.util.ArrayList;
import java.util.List;

public class MyTeamView extends PopupView {
    public static final int CLICK_TEAM = 0;
    public static final int CLICK_HELPER = 1;
    // 菜单项
    private static final String[] TAB_MENU = {"队伍", "助手"};
    /**
     * Id given to the member action list, so onPopupListViewClick can tell which list a click came
     * from.
     */
    private static final int LIST_ID_MEMBER_MENU = 0;
    
    /**
     * These fields hold the most recently created tab views. Each stays null until its tab is
     * first built, and until then the matching refresh method does nothing.
     */
    BaseTeamView teamView;
    HelperBasePopupView helperBasePopupView;
    
    public MyTeamView(Context context) {
        super(context, "队伍", PopupStyle.BIG, true);
        this.addTab(TAB_MENU,tabListener);
    }
    
    private TabListener tabListener = new TabListener(){
        @Override
        public GameView createSubViewByTabIndex(
                int clickTabIndex) {
            GameView gameView_ = null;
            CPlayer pe = World.instance().myPlayer;
            // Without a player, no view is built and null is returned.
            if(pe != null)
            {
                switch(clickTabIndex){
                case 0:
                {
                    List memberList = World.instance().getMyTeamMemberList();
                    // Each call builds a fresh view and overwrites the field, so only the latest
                    // instance is refreshed later.
                    teamView = new BaseTeamView(getContext(), memberList);
                    teamView.setTeamListener(teamViewListener);
                    gameView_ = teamView;
                    break;
                }
                case 1:
                {
                    List infoList = pe.getHelperList();
                    helperBasePopupView = new HelperBasePopupView(getContext(), infoList);
                    gameView_ = helperBasePopupView;
                    break;
                }
                default:
                break;
                }
            }
            return gameView_;
        }};
        
    BaseTeamView.TeamViewListener teamViewListener = new BaseTeamView.TeamViewListener() {
        @Override
        public void clickMemberList(x menuObj) {
            clickMemberListAction(menuObj);
        }
        @Override
        public void clickLeaveTeam() {
            clickLeaveTeamAction();
        }
        @Override
        public void clickDisbandTeam() {
            clickDisbandTeamAction();
        }
    };
    
    final void clickDisbandTeamAction() {
        CPlayer pe = World.instance().myPlayer;
        if(pe != null)
        {
            ax team = pe.getTeam();
            if(team != null)
            {
                // The request carries the team's a() value in int0, and this popup is removed
                // right after b.a is called.
                a_2 request = new a_2(53);
                request.int0 = team.a();
                b.a(request);
                // remove
                MyTeamView.this.removeFromParent();
            }
        }
    }
    
    final void clickLeaveTeamAction() {
        CPlayer pe = World.instance().myPlayer;
        if(pe != null)
        {
            ax team = pe.getTeam();
            if(team != null)
            {
                // Same shape as disband: the team's a() goes in int0 and the popup closes. Nothing
                // happens when there is no player or no team.
                a_2 request = new a_2(48);
                request.int0 = team.a();
                b.a(request);
                // remove
                MyTeamView.this.removeFromParent();
            }
        }
    }
    
    final void clickMemberListAction(x menuObj) {
        // The member object is stored as the list's tag, so the chosen action can be tied back to
        // that member.
        ArrayList menuList = MenuDataHelper.getMyTeamMenuList(menuObj);
        TextAndIconListView teamfollowListView = new TextAndIconListView(getContext(), menuObj.b,
                menuList, MenuSize.POPUP_FULL, null);
        teamfollowListView.setId(LIST_ID_MEMBER_MENU);
        teamfollowListView.setTag(menuObj);
        teamfollowListView.setListener(popupListViewListener);
        addPopupView(teamfollowListView);
    }
    
    final void clickListMemberMenu(String menuItem, x menuObj) {
        if(menuItem != null && menuObj != null) {
            CPlayer pe = World.instance().myPlayer;
            if(pe != null)
            {
                ax team = pe.getTeam();
                if(team != null)
                {
                    a_2 request = null;
                    // Labels are compared by exact text, so they must match the entries
                    // MenuDataHelper supplies. Follow and temporary leave send the team's a(),
                    // while kick, appoint leader and view details send the member's a field.
                    if("跟随".equals(menuItem))
                    {
                        // 跟随
                        request = new a_2(49);
                        request.int0 = team.a();
                    }
                    else if("暂离".equals(menuItem))
                    {
                        // 暂离
                        request = new a_2(50);
                        request.int0 = team.a();
                    }
                    else if("踢出队伍".equals(menuItem))
                    {
                        // 踢出队伍
                        request = new a_2(51);
                        request.int0 = menuObj.a;
                    }
                    else if("委任队长".equals(menuItem))
                    {
                        // 委任队长
                        request = new a_2(52);
                        request.int0 = menuObj.a;
                    }
                    else if("查看详细".equals(menuItem))
                    {
                        // 查看详细
                        request = new a_2(98);
                        request.int0 = menuObj.a;
                    }
                    
                    // An unrecognised label leaves request null, and nothing is sent.
                    if (request != null) {
                        b.a(request);
                    }
                }
            }
        }
    }
    
    private PopupListViewListener popupListViewListener = new PopupListViewListener() {
        @Override
        public void onPopupListViewClick(PopupListView popup) {
            int id = popup.getId();
            Object selectedObj = popup.getSelectedObject();
            // Selections that are not TextAndIconData are ignored and leave the list open.
            if(selectedObj != null && selectedObj instanceof TextAndIconData)
            {
                TextAndIconData textItem = (TextAndIconData)selectedObj;
                String itemMenu = textItem.text;
                Object menuObj = popup.getTag();

                switch(id) {
                case LIST_ID_MEMBER_MENU:
                {
                    // This return skips removePopupView, so a list without a member tag stays
                    // open.
                    if(menuObj == null || !(menuObj instanceof x))
                        return ;
                    x menuInfo = (x)menuObj;
                    clickListMemberMenu(itemMenu, menuInfo);
                    break;
                }
                default:
                break;
                }
                // Runs after any handled selection, whatever the list id, so the action list
                // closes once a choice is made.
                removePopupView(popup);
            }
        }
    };
    
    public void refreshHelperBasePopupView() {
        if(helperBasePopupView != null) {
            helperBasePopupView.refresh();
        }
    }
    
    public void refreshTeamView() {
        if(teamView != null) {
            teamView.refresh();
        }
    }
    
}
