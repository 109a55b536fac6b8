/*
 * Builds the helper tab: an info panel for one helper, a helper list, and two explanatory lines,
 * one above the list and one centred along the bottom edge. refresh() pulls the current helper
 * list from the player, selects the first entry and pushes that entry into the info panel, keeping
 * list and panel in step.
 */
package com.garladex.view.team;

import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;

import com.garladex.data.CPlayer;
import com.garladex.util.GameStyle;
import com.garladex.view.common.menuView.HelperMenuView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import java.util.List;

public class HelperBasePopupView extends BaseInfoMenuView {

    public HelperBasePopupView(Context context, List infoList) {
        super(context, BaseViewStyle.POPUP_BIG);
        // Created with no helper; the helper it shows is supplied later by refresh().
        HelperInfoView helperInfoView = new HelperInfoView(context, null);
        this.addInfoView(helperInfoView);
        x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, getExplainText1(),
                viewWidth, 46, 0, getStyleFilterButtonY());
        HelperMenuView helperMenu = new HelperMenuView(context, infoList, MenuSize.POPUP_HALF);
        this.addMenuView(helperMenu);
        x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, getExplainText2(),
                viewWidth, 46, 0, viewHeight - 46).setGravity(Gravity.CENTER);
    }
    
    private String getExplainText1() {
        StringBuffer sb = new StringBuffer();
        // Explains that helpers do not fight while the player is in a team, and that story NPCs
        // cannot join once helpers are full; the keyword part is coloured.
        sb.append("·组队时助手不会参战；<br/>");
        sb.append(w.b("·助手已满时", GameStyle.COLOR_KEYWORD_LIGHT));
        sb.append("，剧情NPC将无法加入您的队伍");
        return sb.toString();
    }
    
    private String getExplainText2() {
        StringBuffer sb = new StringBuffer();
        // Tells the player that at most 4 helpers can be hired. The number is only display text
        // and is not checked here.
        sb.append("·您最多雇佣");
        sb.append(w.b("4个", GameStyle.COLOR_KEYWORD_LIGHT));
        sb.append("助手");
        return sb.toString();
    }
    
    @Override
    public void refresh() {
        if(menuView != null) {
            CPlayer pe = World.instance().myPlayer;
            if(pe != null) {
                List helperList = pe.getHelperList();
                menuView.refreshByList(helperList);
                // Index 0 and the first list element are used together. When the list is null or
                // empty, the info panel is given null.
                menuView.setSelectedIndex(0);
                Object obj = null;
                if(helperList != null && helperList.size() > 0) {
                    obj = helperList.get(0);
                }
                if (infoView != null) {
                    this.infoView.setObject(obj);
                    this.infoView.refresh();
                }
            }
        }
    }
}
