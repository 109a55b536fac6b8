/*
 * A 480 x 81 container holding two speaker bars, the player bar at y 140 and the system bar at y
 * 183. It is placed 100 px below WorldViewRenderer.Y_FIND_PATH_SIGN. Callers reach each bar
 * through its getter to show scrolling text in it.
 */
package com.garladex.view.world.ui;

import a.a.j.j;
import a.a.o.k;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.main.GameView;
import com.garladex.view.world.WorldViewRenderer;

public class SpeakerMainView extends GameView {
    public static final int VIEW_WIDTH = 480;
    public static final int VIEW_HEIGHT = 81;
    public static final int SPEAKER_VIEW_OFFSET_Y = 5;
    private SpeakerTextView playerView;
    private SpeakerTextView systemView;

    public SpeakerMainView(Context context ) {
        super(context);
        this.playerView = new SpeakerTextView(context, SpeakerTextView.SpeakerType.PLAYER);
        this.playerView.addToParent(this, 140);
        this.systemView = new SpeakerTextView(context, SpeakerTextView.SpeakerType.SYSTEM);
        this.systemView.addToParent(this, 183);
    }

    @Override
    public void viewLogic() {
    }

    @Override
    public void render(j g) {
    }

    @Override
    public void clean() {
    }

    public void addToParent(AbsoluteLayout _layout) {
        if(_layout != null) {
            // The top of the view sits 100 px below the find-path sign's y.
            lp = k.a(VIEW_WIDTH, VIEW_HEIGHT, 0, WorldViewRenderer.Y_FIND_PATH_SIGN + 100);
            _layout.addView(this, lp);
        }

    }

    public SpeakerTextView getPlayerView() {
        return this.playerView;
    }

    public SpeakerTextView getSystemView() {
        return this.systemView;
    }
}
