/*
 * Holds the opening sequence's timeline and play state in one shared instance. The constants lay
 * out seconds from the start: the background runs from 0 to 4, the camera move from 1 to 6, the
 * bird starts at 3, the first text runs from 0.5 to 4.5 and the second from 7 to 10, all within
 * TOTAL_TIME of 11. start needs a world view from setWorldView, and it resets the started flags
 * and elapsed time before entering STATE_PLAYING. clean resets only the elapsed time and the
 * state.
 */
package com.garladex.world;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;
import a.a.o.v;

import com.garladex.view.world.NewWorldView;

/**
 * 游戏开场辅助类
 */
public class OpeningHelper {
    /** 状态：开始 */
    public static final int STATE_START = 0;

    /** 状态：播放 */
    public static final int STATE_PLAYING = 1;

    /** 状态：结束 */
    public static final int STATE_END = 2;

    /***********************************************/

    public static final String TEXT_1 = "XXX 年前， XXXX 什么什么 123123 456456 123123 456456 123123 456456 123123 456456";

    public static final String TEXT_2 = "YYY 纪元， YYYYYYY";

    /***********************************************/

    public static final float TEXT1_ANI_START_TIME = 0.5f;

    public static final float TEXT2_ANI_START_TIME = 7;

    /***********************************************/

    public static final float BG_ANI_START_TIME = 0.0f;

    public static final float MOVE_CAMERA_ANI_START_TIME = 1;

    public static final float BIRD_ANI_START_TIME = 3.0f;

    public static final float TOTAL_TIME = 11;

    /***********************************************/

    public static final float DURATION_TEXT1 = 4.0f;

    public static final float DURATION_TEXT2 = 3.0f;

    public static final float DURATION_BG_ANI_TIME = 4.0f;

    public static final float DURATION_MOVE_CAMERA = 5.0f;

    /***********************************************/

    public static final int INIT_VIEW_POINT_X = v.c;

    /**
     * Both values are read from v.c and v.d once, when this class is initialized.
     */
    public static final int INIT_VIEW_POINT_Y = v.d;

    private static OpeningHelper instance = null;

    public static OpeningHelper instance() {
        if (null == instance) {
            instance = new OpeningHelper();
        }

        return instance;
    }

    /***********************************************/

    private NewWorldView worldView;

    /** 开场动画是否已经开始 */
    private boolean isBGStarted = false;

    private boolean isText1Started = false;

    private boolean isText2Started = false;

    private boolean isBirdStarted = false;

    private boolean isMoveCameraStarted = false;

    private float pastTime = 0;

    private int state = STATE_START;

    /***********************************************/

    private OpeningHelper() {

    }

    /**
     * Calls updateDefaultView with the given type and data on the object from d.b().e(), and skips
     * the call when that object is null.
     */
    private void updateViewByHandler(int type, Object data) {
        g gv = d.b().e();
        if (null != gv) {
            gv.updateDefaultView(type, data);
        }
    }

    public void clean() {
        pastTime = 0;
        state = STATE_START;
    }

    public void setWorldView(NewWorldView worldView) {
        this.worldView = worldView;
    }

    public void start() {
        // Without a world view, start returns before resetting anything, so the state stays as it
        // was.
        if (null == worldView) {
            o.b();
            return;
        }
        isBGStarted = false;
        isText1Started = false;
        isText2Started = false;
        isBirdStarted = false;
        isMoveCameraStarted = false;

        pastTime = 0;

        state = STATE_PLAYING;
    }

    public boolean update(float dt) {
        return true;
    }
}
