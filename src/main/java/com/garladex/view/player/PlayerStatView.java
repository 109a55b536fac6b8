/*
 * Shows a player's model and stats in a full-screen panel, with a strip of world buffs placed
 * inside that panel. Calling setPlayer stores the player and pushes it to both the info panel and
 * the buff strip. Until setPlayer has run, the buff strip stays empty. Tapping the strip plays a
 * sound and opens the world-buff popup. If the world has no buff shop yet, it instead requests one
 * and starts the loading indicator.
 */
package com.garladex.view.player;

import a.a.d.b;
import a.a.j.j;
import a.a.o.LayoutHelper;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.BattleAttrView;
import com.garladex.view.worldbuff.WorldBuffPopupView;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.world.World;

public class PlayerStatView extends BaseView {
    private static final int BUFF_X = 220;
    private static final int BUFF_Y = 175;
    private PlayerBuffView buffView;
    /**
     * One listener instance serves the buff strip; it plays sound 2 before opening the popup, as
     * the buttons in the skill setting views do.
     */
    private OnClickListener buffClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            GameSound.instance().play(2);
            loadAndShowBuffPopupView();
        }
    };
    private PlayerModelInfoView infoView;
    private CPlayer player;

    public PlayerStatView(Context context) {
        super(context, BaseViewStyle.FULL);
        initUI();
    }

    private void initBuffUI() {
        this.buffView = new PlayerBuffView(getContext());
        this.buffView.setOnClickListener(this.buffClickListener);
        // BUFF_X and BUFF_Y are positions inside infoView, not inside this view, because the strip
        // is added to infoView.
        AbsoluteLayout.LayoutParams lp = this.buffView.getLP(BUFF_X, BUFF_Y);
        this.infoView.addView(this.buffView, lp);
    }

    private void initUI() {
        // infoView has to be built first, because both the help button and the buff strip attach
        // to it.
        this.infoView = new PlayerModelInfoView(getContext(), false, true);
        addHelpButton(this.infoView.getBattleAttrView());
        int width = this.infoView.getSuggestWidth();
        // Centres the panel horizontally at a fixed height of 640; with a viewWidth of 960 and a
        // suggested width of 600, it starts at x = 180.
        addView(this.infoView, LayoutHelper.layout(width, 640, (this.viewWidth - width) / 2, 0));
        initBuffUI();
    }

    public void addHelpButton(final BattleAttrView battleAttrView) {
        if (battleAttrView != null) {
            // Passes this view to the attribute view so it can place its help button; a null
            // attribute view simply gets no button.
            battleAttrView.addHelpButton(this);
        }
    }

    public void clean() {
        super.clean();
        if (this.infoView != null) {
            this.infoView.clean();
        }
    }

    public void loadAndShowBuffPopupView() {
        if (World.instance().getBuffShop() == null) {
            // Buff shop not loaded yet: request it and show the loading indicator
            b.a(new GameAction(GameAction.ACTION_LOAD_WORLD_BUFF));
            GameViewHelper.startLoading();
            // Returns without a popup; the buff shop check is repeated only when this method runs
            // again.
            return;
        }
        showBuffPopupView();
    }

    public void refreshBuffView() {
        if (this.player != null && this.buffView != null) {
            // Does nothing until setPlayer has supplied a player.
            this.buffView.setWorldBuffList(this.player.getWorldBuffList());
        }
    }

    public void refreshView() {
        this.infoView.setPlayer(this.player);
        refreshBuffView();
    }

    public void render(j g) {
        super.render(g);
        if (this.infoView != null) {
            // Drawn after the base view, so the info panel paints over it.
            this.infoView.render(g);
        }
    }

    public void setPlayer(CPlayer player) {
        this.player = player;
        refreshView();
    }

    public void showBuffPopupView() {
        WorldBuffPopupView buffPopupView = new WorldBuffPopupView(getContext());
        GameView parentView = getParentGameView();
        if (parentView != null) {
            // With no parent game view, the popup is built but never shown.
            parentView.addPopupView(buffPopupView);
        }
    }
}
