/*
 * Runs the battle screen's player-facing controls: action buttons, pop-up action menus, a confirm
 * bar, target picking by touch, head views, round text, and the auto-battle and animation toggles.
 * BattleViewLogic owns the battle state (START, WAIT, PLAN, ANIM, WIN, LOSE) and reaches this view
 * through updateView codes, while viewLogic calls logic.logic() each frame once
 * NewBattleAniManager reports its animations finished. During PLAN, the view picks each actor in
 * turn from battle.getNextActor(), proposes a suggested action, and moves through a small
 * plan-state machine (none, confirm, menu, auto). When no actor remains, or the plan timer runs
 * out, battle.plan is sent as a GameAction. Choices are written to BattleHistory, which also seeds
 * the next suggestion and the toggle states.
 */
package com.garladex.view.battle;

import a.a.d.b;
import a.a.j.f;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;
import a.a.p.d;
import a.a.p.e;
import a.a.p.g;
import a.a.p.p;
import a.a.p.r;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.battle.Battle;
import com.garladex.battle.BattleChatAniMgr;
import com.garladex.battle.BattleUtil;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.AniControlProcessor;
import com.garladex.battle.ani.AnimListProcessor;
import com.garladex.battle.ani.BattleDialog;
import com.garladex.battle.ani.BattleLayout;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.main.ViewListener;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.a_2;
import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.aa;

import java.util.List;

public class NewBattleView extends GameView implements ViewListener
{
    /**
     * Menu ids double as the view ids of the action buttons. ACT_AUTO (9) is not in ACT_ARRAY, so
     * it has no button position and getActionPosition returns -1 for it.
     */
    protected static final byte ACT_AUTO = 9;
    protected static final byte ACT_BASIC = 1;
    protected static final byte ACT_CATCH = 5;
    protected static final byte ACT_CHAT = 2;
    protected static final byte ACT_INFO = 6;
    protected static final byte ACT_ITEM = 4;
    protected static final byte ACT_SKILL = 3;

    /**
     * Left-to-right order of the bottom action buttons: chat at index 0, basic 1, skill 2, item 3,
     * catch 4, info 5. The index times BUTTON_SIZE gives each button's x, and getViewTailX uses it
     * to point pop-ups at a button.
     */
    protected static final byte ACT_ARRAY[] = { ACT_CHAT, ACT_BASIC, ACT_SKILL, ACT_ITEM, ACT_CATCH, ACT_INFO };

    // UpdateViewCode
    public static final int UPDATE_BATTLE_RESULT    = 1;
    public static final int UPDATE_SET_NEXT_ACTOR   = 2;
    public static final int UPDATE_REFRESH_ROUND_TEXT = 3;
    public static final int UPDATE_HANDLE_TIMEOUT   = 4;
    public static final int UPDATE_HIDE_PLAN_UI = 5;
    public static final int UPDATE_INIT_PLAN_UI = 6;
    public static final int UPDATE_SKIP_BUTTON  = 7;
    public static final int UPDATE_AUTO_PLAN_INFO   = 9;

    private static final int POPUP_OFFSET = 85;
    private static final int HEAD_VIEW_X = 5;
    private static final int HEAD_VIEW_Y = 5;
    private static final int CONFIRM_VIEW_Y = 655;
    private static final int CONFIRM_VIEW_W = 480;
    private static final int CONFIRM_VIEW_H = 60;

    public static final int BUTTON_SIZE = 80;
    private static final int HINT_VIEW_H = 40;
    /**
     * Sits just above the confirm bar: 655 - 40 - 10 = 605.
     */
    private static final int HINT_VIEW_Y = CONFIRM_VIEW_Y - HINT_VIEW_H - 10;

    private static final int ANIME_OFF_RES = 2130837974;
    private static final int ANIME_ON_RES = 2130837975;
    public static final int AUTO_BTN_X = 389;
    public static final int AUTO_BTN_Y = 10;
    public static final int TOGGLE_BUTTON_W = 86;
    public static final int TOGGLE_BUTTON_H = 70;
    private static final int AUTO_BTN_OFF_RES1 = 2130837805;
    private static final int AUTO_BTN_OFF_RES2 = 2130837805;
    private static final int AUTO_BTN_ON_RES1 = 2130837806;
    private static final int AUTO_BTN_ON_RES2 = 2130837806;
    private static final int AUTO_OFF_RES = 2130837805;
    private static final int AUTO_ON_RES = 2130837806;

    /**
     * Puts the animation toggle left of the auto toggle with a 5 px gap: 389 - 86 - 5 = 298.
     */
    private static final int ANIME_BTN_X = AUTO_BTN_X - TOGGLE_BUTTON_W - 5;
    private static final int ANIME_BTN_Y = AUTO_BTN_Y;

    protected static final int HINT_TEXT_HEIGHT = 30;

    private static final int ROUND_TEXT_SIZE = 24;
    private static final int ROUND_TEXT_HEIGHT = 60;
    private static final int ROUND_TEXT_BORDER_SIZE = 4;
    private static final int ROUND_TEXT_BORDER_COLOR = -16777216;
    private static final int ROUND_TEXT_COLOR = -1;

    // 跳过动画按钮
    private static final int SKIP_BUTTON_Y = CONFIRM_VIEW_Y - 80;
    private static final int SKIP_BUTTON_WIDTH = 80;
    private static final int SKIP_BUTTON_HEIGHT = 80;

    private static final int SKIP_BUTTON_RES1 = 2130838041;
    private static final int SKIP_BUTTON_RES2 = 2130838042;

    /**
     * Sub-states inside the PLAN battle state. Only handlePlanStateEnd tears one down, and each
     * setPlanStateXxx method calls it before switching.
     */
    private static final byte PLAN_STATE_NONE = 0;
    private static final byte PLAN_STATE_CONFIRM = 1;
    private static final byte PLAN_STATE_MENU = 2;
    private static final byte PLAN_STATE_AUTO = 3;

    /**
     * Upper bound, in milliseconds, on how long auto mode waits before its timeout, further capped
     * by the time left in the plan (see getAutoPlanDuration).
     */
    private static final int AUTO_PLAN_DURATION = 800;

    /**
     * Parallel to ACT_ARRAY; filled by initActionButton, so index i holds the button for
     * ACT_ARRAY[i].
     */
    protected d actionButtonArray[] = null;
    protected p autoButton = null;
    p animeButton;

    private BattleMenuDialog menuDialog = null;
    private BattleConfirmView confirmView = null;

    private Battle battle = null;

    private e hintText;
    private e roundText;

    private BattleHeadView playerHeadView;
    private BattleHeadView petHeadView;

    /**
     * At most one button is highlighted at a time; setSelectedButton clears the old one before
     * marking the new one.
     */
    private g selectedButton;
    private d skipButton;

    /**
     * The model whose command is being planned. While it is null, touches are not consumed and the
     * action handlers refuse to work.
     */
    private CBattleModel currentActor = null;
    /**
     * Target range of the pending action; -1 means none is set, which disables target changes by
     * touch.
     */
    private byte currentRange = -1;

    private byte lastPointerPos = -1;
    /**
     * Battle position currently shown as the target.
     */
    private byte currentPos = -1;
    /**
     * Position tapped once already; a second tap-up on the same position confirms the action. It
     * is reset to -1 whenever the target moves elsewhere.
     */
    private byte confirmPos = -1;

    /**
     * True while NewBattleAniManager still has animation to play; viewLogic rewrites it every
     * frame, and playSubTitle sets it to true.
     */
    public boolean isPlaying = false;
    /**
     * Holds the animations of a round result until playRoundAnimList hands them over and sets this
     * back to null.
     */
    private List roundAnimList = null;

    /**
     * Set in onMeasure; viewLogic does nothing until the view has been measured at least once.
     */
    private boolean hasShown = false;

    /**
     * Absolute time in milliseconds when planning ends. It stays -1 until setPlanTime runs, and at
     * -1 isPlanTimeout is already true.
     */
    private long planEndTime = -1;

    /**
     * Action shown in the confirm bar. setPlanStateConfirm falls back to the default (defend)
     * action when this is null.
     */
    private BattleUIAction currentAction = null;
    /**
     * Menu id of the open BattleMenuDialog, or -1 when no dialog is open.
     */
    private int currentMenu = -1;

    /**
     * Absolute time at which auto mode's wait ends; see setPlanStateAuto and isAutoPlanTimeout.
     */
    private long autoPlanTimeout = -1;
    private int autoPlanRemainSecond = -1;
    /**
     * Gates renderAutoSign; showAutoInfo and hideAutoInfo keep it in step with the autoSign view.
     */
    private boolean showAutoBattleInfo = false;

    private BattleChatInputView battleChatInputView;

    /**
     * Current plan sub-state; its value is compared against the PLAN_STATE_ constants above.
     */
    private byte planState = PLAN_STATE_NONE;

    private View autoSign = null;

    private static final String AUTO_TIME_TEXT = "自动战斗中";

    private static final int X_AUTO_SIGN = v.c;
    private static final int Y_AUTO_SIGN = v.b / 6;
    private static final int W_AUTO_SIGN = (int)(258 * k.f);

    /**
     * Loaded lazily on the first render that needs it; if loading fails it stays null and is
     * retried on the next render.
     */
    private a.a.j.e imgAuto = null;

    private static final int AUTO_INFO_VIEW_W = 200;
    private static final int AUTO_INFO_VIEW_H = 45;

    private static final int AUTO_INFO_VIEW_Y = 70;
    private static final int AUTO_BATTLE_RES = 2130838502;

    private static final String WORD_NAVIGATION_PATH = "word_battleauto.png";

    /**
     * Battle state machine. It is created after initUI, so nothing reached from initUI may call
     * getBattleState or changeState.
     */
    private BattleViewLogic logic;

    /**
     * Order matters here: the widgets are built first, then the logic and the animation manager,
     * and setDefaultUI last, because it reads autoButton and animeButton that initActionButton
     * creates.
     */
    public NewBattleView(Context context)
    {
        super(context);

        initUI();
        logic = new BattleViewLogic(this);
        NewBattleAniManager.instance().init();

        setDefaultUI();
    }

    /**
     * Both head views are added at the same corner (5, 5); the show methods make only one of them
     * visible at a time.
     */
    private BattleHeadView addHeadView()
    {
        BattleHeadView headView = new BattleHeadView(getContext());

        AbsoluteLayout.LayoutParams lp = headView.getLP(HEAD_VIEW_X, HEAD_VIEW_Y);
        addView(headView, lp);

        return headView;
    }

    /**
     * Drag handler. It maps the screen point to a battle position and retargets only when
     * BattleUtil allows that position for the actor's position and the current range. Off-grid
     * points (-1) are ignored.
     */
    private void changeTargetPosition(float x, float y)
    {
        if(currentActor == null || currentRange < 0)
        {
            return;
        }

        byte actorPos = currentActor.getPos();
        byte pos = BattleLayout.instance().getBattlePosByScreenPos(x, y);
        if(pos == -1)
        {
            return;
        }

        if(BattleUtil.isPositionSelectable(actorPos, currentRange, pos))
        {
            // Moving to a different position cancels the pending first tap, so the user must tap
            // the new target again to confirm.
            if(currentPos != pos)
            {
                confirmPos = -1;
            }

            setTargetPosition(pos);
        }
    }

    /**
     * Routes the end of a battle state to its cleanup; only the PLAN cleanup does any work here.
     */
    private void cleanState(Battle.BattleState state)
    {
        switch(state)
        {
            case PLAN:
                cleanStatePlan();
                break;

            case ANIM:
                cleanStateAnim();
                break;

            case WAIT:
                cleanStateWait();
                break;
            
            case START:
                cleanStateStart();
                break;

            case WIN:
                cleanStateWin();
                break;

            case LOSE:
                cleanStateLose();
                break;

        }
    }

    private void cleanStateAnim()
    {

    }

    private void cleanStateLose()
    {
        
    }

    /**
     * Leaving PLAN hides the confirm bar and removes the target cursor from the battle scene.
     */
    private void cleanStatePlan()
    {
        hideConfirmView();

        NewBattleAniManager.instance().getMainRenderer().resetCursor();
    }
    
    private void cleanStateStart()
    {

    }
    
    private void cleanStateWait()
    {

    }
    
    private void cleanStateWin()
    {

    }
    
    private boolean closeActionMenuXX()
    {
        if(menuDialog == null)
        {
            showConfirmView();
        }


        return true;
    }



    /**
     * Clears the button highlight as well, and resets currentMenu to -1 so setPlanStateMenu no
     * longer treats any menu as open.
     */
    private void closeMenuDialog()
    {
        if(menuDialog != null)
        {
            setSelectedButton(null);

            removeView(menuDialog);
            menuDialog = null;

            currentMenu = -1;
        }
    }

    /**
     * Tap-up handler in the confirm sub-state. The first tap on a position arms confirmPos; a
     * second tap-up on the same position confirms. For example, if setDefaultTarget has set
     * confirmPos = currentPos = 3, one tap on position 3 confirms right away. Taps that map to no
     * position (pos < 0) are ignored after the pointer is cleared.
     */
    private void confirmPosition(float x, float y)
    {
        NewBattleAniManager.instance().getMainRenderer().clearPointer();
        byte pos = BattleLayout.instance().getBattlePosByScreenPos(x, y);

        String msg = "BattleView: received touch up: x=" + x + " y=" + y + " currentPos="
                + currentPos + " pos=" + pos + " confirmPos=" + confirmPos;
        o.a();

        if(pos < 0)
        {
            return;
        }

        if(confirmPos == pos)
        {
            handleActionConfirm();
        }
        else
        {
            confirmPos = pos;
        }
    }

    /**
     * Collects the entries for a menu pop-up. Any failure reason is appended to errorMsg, which
     * the caller shows when the list is null or empty. The skill list depends on whether the actor
     * is the player or the pet, and chat, info or unknown menus return null.
     */
    private List getActionList(int menu, StringBuffer errorMsg)
    {
        List res = null;
        if(battle == null)
        {
            errorMsg.append("战斗数据错误！");
        }
        else if(currentActor == null)
        {
            errorMsg.append("没有操作中的角色");
        }
        else
        {
            boolean isPlayer = battle.isPlayerModel(currentActor);

            switch(menu)
            {
                case ACT_BASIC:
                    res = BattleUIAction.getBasicActions(errorMsg);
                    break;

                case ACT_SKILL:
                    res = (isPlayer ?
                            BattleUIAction.getPlayerSkillActions(errorMsg) :
                            BattleUIAction.getPetSkillActions(errorMsg));
                    break;

                case ACT_ITEM:
                    res = BattleUIAction.getItemActions(errorMsg);
                    break;

                case ACT_CATCH:
                    res = BattleUIAction.getCatchActions(errorMsg);
                    break;
            }
        }

        return res;
    }


    /**
     * Routes a pick in the menu pop-up into handleUIAction, the same entry point used for
     * suggested actions.
     */
    private BattleMenuDialog.BattleMenuDialogListener getBattleMenuDialogListener()
    {
        BattleMenuDialog.BattleMenuDialogListener listener = new BattleMenuDialog.BattleMenuDialogListener()
        {
            @Override
            public void actionSelected(BattleUIAction action)
            {
                handleUIAction(action);
            }
        };

        return listener;
    }


    /**
     * The clicked view's id is the ACT_ menu id given to GameButtonHelper, so it can be passed
     * straight to handleButtonAction.
     */
    private View.OnClickListener getButtonClickListener()
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                GameSound.instance().play(2);
                handleButtonAction(v.getId(), (g)v);
            }
        };
        return listener;
    }

    private View.OnClickListener getConfirmActionListener()
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GameSound.instance().play(2);

                handleActionConfirm();
            }
        };

        return listener;
    }

    /**
     * Basic action with arg 2, which handleBasicAction routes to handleDefend. This is the
     * fallback whenever a chosen action cannot be prepared.
     */
    private BattleUIAction getDefaultAction()
    {
        BattleUIAction action = new BattleUIAction((byte) 1, 2);
        return action;
    }

    /**
     * The hint is shown only for ranges whose target can be moved; for other ranges it is empty.
     */
    private String getHintByRange(byte range)
    {
        return (BattleUtil.canMoveRange(range) ? "可点击或拖动改变目标位置" : "");
    }


    /**
     * Returns null for menus without a button, such as ACT_AUTO, whose position is -1.
     */
    private d getMenuActionButton(int menu)
    {
        int pos = getActionPosition(menu);

        String text = "getMenuActionButton: menu=" + menu + " pos=" + pos;
        o.a();

        return (pos < 0 || pos >= actionButtonArray.length ? null : actionButtonArray[pos]);
    }

    /**
     * The player and the pet have separate skill tables in World. It returns null when there is no
     * battle or actor, or when the actor is neither the player's model nor the pet's.
     */
    private aa getModelSkill(int id)
    {
        aa skill = null;

        if(battle != null && currentActor != null)
        {
            if(battle.isPlayerModel(currentActor))
            {
                skill = World.instance().getPlayerSkill(id);
            }
            else if(battle.isPetModel(currentActor))
            {
                skill = World.instance().getBattlePetSkill(id);
            }
        }

        return skill;
    }

    /**
     * Chat and info get an empty title, which showBattleMenu treats as "no title".
     */
    public static String getTitleForMenu(int menu)
    {
        String title = "";
        switch(menu)
        {
            case NewBattleView.ACT_BASIC:
                title = "请选择行动：";
                break;

            case NewBattleView.ACT_SKILL:
                title = "请选择技能：";
                break;

            case NewBattleView.ACT_ITEM:
                title = "请选择战斗道具：";
                break;

            case NewBattleView.ACT_CATCH:
                title = "请选择捕获道具：";
                break;
        }
        return title;
    }

    /**
     * One listener serves both toggles and tells them apart by identity.
     */
    private r getToggleListener()
    {
        r listener = new r()
        {
            @Override
            public void buttonClicked(p button, boolean checked)
            {
                // After the auto flag changes, setDefaultPlanState re-enters auto or confirm; this
                // only happens while the battle is in PLAN.
                if(button == autoButton)
                {
                    setAutoMode(checked);
                    setDefaultPlanState();
                }
                else if(button == animeButton)
                {
                    setAnimeMode(checked);
                }
            }
        };

        return listener;
    }

    // handleActionXXX returns false if something is wrong
    private boolean handleActionCatch(g button)
    {
        // Catch is refused until the catch tutorial is unlocked, or when the battle has no
        // catchable pet. In either case a message is shown and false is returned.
        boolean res = false;
        if(!MenuDisplayMgr.instance().canActionCatch())
        {
            showMsg("捕捉教程后开放");
        }
        else if(!battle.hasAnyCatchablePet())
        {
            showMsg("没有任何可捕捉的宠物");
        }
        else
        {
            setPlanStateMenu(ACT_CATCH);
            res = true;
        }

        return res;
    }

    /**
     * Toggles the model info overlay; the result is true only when the overlay is turned on.
     */
    private boolean handleActionInfo(g button)
    {
        boolean res = false;
        if(button.isSelected())
        {
            NewBattleAniManager.instance().getMainRenderer().hideModelInfo();
            button.setSelected(false);
        }
        else
        {
            NewBattleAniManager.instance().getMainRenderer().showModelInfo();
            button.setSelected(true);

            res = true;
        }

        return res;
    }

    /**
     * Opens the item menu only when the player's battle item list is not empty.
     */
    private boolean handleActionItem(g button)
    {
        boolean res = true;

        List itemList = World.instance().myPlayer.getBattleItemList();
        if(itemList.size() == 0)
        {
            showMsg("你暂时没有可以使用的道具");
            res = false;
        }
        else
        {
            setPlanStateMenu(ACT_ITEM);
        }

        return res;
    }

    /**
     * Opens the skill menu only once skills are unlocked in MenuDisplayMgr.
     */
    private boolean handleActionSkill(g button)
    {
        boolean res = true;

        if(!MenuDisplayMgr.instance().canActionBattleSkill())
        {
            showMsg("技能教程后开放");
            res = false;
        }
        else
        {
            setPlanStateMenu(ACT_SKILL);
        }

        return res;
    }

    /**
     * Basic action args: 1 attack, 2 defend, 3 escape. Any other arg shows a toast and fails,
     * which makes handleUIAction fall back to defend.
     */
    private boolean handleBasicAction(int action)
    {
        boolean ok = true;
        switch(action)
        {
            case 1:
                handleAttack();
                break;

            case 2:
                handleDefend();
                break;

            case 3:
                ok = handleEscape();
                break;

            default:
                AlertHelper.showToast("未定义指令: " + action);
                ok = false;
                break;
        }

        return ok;
    }

    /**
     * The basic-action button opens (or, if it is already open, toggles) the basic menu.
     */
    private boolean handleButtonActionAction(g button)
    {
        setPlanStateMenu(ACT_BASIC);

        return true;
    }

    private boolean handleButtonActionAuto(g button)
    {
        setPlanStateAuto();

        return true;
    }

    private boolean handleButtonActionChat(g button)
    {
        setChat();

        return true;
    }

    /**
     * Rejects a missing item, an item that is not a catch item, or a full pet roster. On success
     * it takes the item's own range and a non-buff default target.
     */
    private boolean handleCatch(int id)
    {
        boolean ok = false;

        CPlayer myPlayer = World.instance().myPlayer;

        if(myPlayer == null)
        {
            return ok;
        }

        Item item = CGameData.instance().getItem(id);
        if(item == null)
        {
            AlertHelper.showToast("物品数据错误! id=" + id);
        }
        else if(!item.isCatchPetItem())
        {
            AlertHelper.showToast("物品数据错误! 物品不是大师球。id=" + id);
        }
        else if(!myPlayer.hasFreePetSlot())
        {
            AlertHelper.showToast("已经没有足够的宠物栏了！");
        }
        else
        {
            setCurrentRange(item.range);
            setDefaultTarget(currentRange, false);
            ok = true;
        }
        return ok;
    }

    /**
     * Range 7 as a buff target: setDefaultTarget receives isBuff = true.
     */
    private void handleDefend()
    {
        setCurrentRange((byte) 7);
        setDefaultTarget(currentRange, true);
    }

    /**
     * Escaping is blocked in dungeon battles; otherwise it uses the same range and buff targeting
     * as defend.
     */
    private boolean handleEscape()
    {
        boolean ok = true;

        if(battle != null && battle.isDungeonBattle)
        {
            showMsg("逃跑失败，在副本内不能逃跑！");
            ok = false;
        }
        else
        {
            setCurrentRange((byte) 7);
            setDefaultTarget(currentRange, true);
        }

        return ok;
    }

    // handleXXX returns false if something is wrong
    private boolean handleItem(int id)
    {
        // Uses the item's own range with non-buff targeting. It fails without a player or when the
        // item id is unknown.
        boolean ok = false;

        if(World.instance().myPlayer == null)
        {
            return ok;
        }

        Item item = CGameData.instance().getItem(id);
        if(item == null)
        {
            AlertHelper.showToast("物品数据错误! id=" + id);
        }
        else
        {
            setCurrentRange(item.range);
            setDefaultTarget(currentRange, false);

            ok = true;
        }

        return ok;
    }

    /**
     * Tears down the sub-state being left. Leaving CONFIRM hides the hint and the bar, and leaving
     * MENU closes the pop-up.
     */
    private void handlePlanStateEnd(byte oldState, byte newState)
    {
        switch(oldState)
        {
            case PLAN_STATE_NONE:
                break;

            case PLAN_STATE_CONFIRM:
                hideHint();
                hideConfirmView();
                break;

            case PLAN_STATE_MENU:
                closeActionMenu();
                break;

            // Going from auto to confirm or menu means the user took over by hand, so auto mode is
            // switched off and saved that way in BattleHistory. Going from auto to none keeps auto
            // mode on.
            case PLAN_STATE_AUTO:
                switch(newState)
                {
                    case PLAN_STATE_CONFIRM:
                    case PLAN_STATE_MENU:
                        // 用户介入。退出自动战斗
                        setAutoMode(false);
                        break;
                }

                break;
        }
    }

    // handleXXX returns false if something is wrong
    private boolean handleSkill(int id)
    {
        // Two lookups: first the actor's skill entry (player or pet table), then the full Skill
        // from CGameData, whose range drives the targeting. Either missing lookup shows a numbered
        // error toast.
        boolean ok = false;

        aa modelSkill = getModelSkill(id);
        if(modelSkill == null)
        {
            AlertHelper.showToast("技能数据错误1! id=" + id);
        }
        else
        {
            Skill skill = CGameData.instance().getSkill(modelSkill);
            if(skill == null)
            {
                AlertHelper.showToast("技能数据错误2! id=" + id);
            }
            else
            {
                setCurrentRange(skill.range);
                setDefaultTarget(currentRange, false);

                ok = true;
            }
        }

        return ok;
    }

    private void hideHint()
    {
        hintText.setVisibility(INVISIBLE);
    }

    /**
     * At construction planState is still NONE, so isAutoPlan is false and the auto sign starts
     * hidden.
     */
    private void initAutoInfo()
    {
        autoSign = x.addImageViewTo(this, AUTO_BATTLE_RES, AUTO_INFO_VIEW_W, AUTO_INFO_VIEW_H, AUTO_INFO_VIEW_W - 60,
                AUTO_INFO_VIEW_Y);
        if(!isAutoPlan())
        {
            hideAutoInfo();
        }
    }

    /**
     * Starts hidden and is bottom-aligned on an 800-unit-tall layout (y = 800 - h); setChat shows
     * it.
     */
    private void initBattleChatView()
    {
        battleChatInputView = new BattleChatInputView(getContext());
        battleChatInputView.setVisibility(GONE);

        int w = battleChatInputView.getViewWidth();
        int h = battleChatInputView.getViewHeight();

        lp = k.a(w, h, 0, 800 - h);
        addView(battleChatInputView, lp);
    }

    /**
     * Both views start invisible; showPlayerHead or showPetHead reveals one of them when an actor
     * is chosen.
     */
    private void initHeadView()
    {
        playerHeadView = addHeadView();
        petHeadView = addHeadView();

        hideHeadView();
    }

    private void initHintText()
    {
        hintText = GameViewHelper.addBorderTextViewTo(this, 1, Color.BLACK, Color.WHITE,
                18, "", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, CONFIRM_VIEW_W, HINT_VIEW_H, 0, HINT_VIEW_Y);
    }

    /**
     * Called through UPDATE_INIT_PLAN_UI. It syncs the auto toggle with BattleHistory before
     * choosing the next actor, and then settles the plan sub-state.
     */
    private void initPlanUI()
    {
        updateRoundText();

        boolean autoMode = BattleHistory.isAutoPlan();
        autoButton.a(autoMode);

        setNextActor();

        updateCatchItemCount();
        setDefaultPlanState();
    }

    /**
     * The round text is 60 units tall at the top, and the renderer's timer is placed right below
     * it at that height.
     */
    private void initRoundText()
    {
        e text = GameViewHelper.addBorderTextViewTo(this, ROUND_TEXT_BORDER_SIZE, Color.BLACK, Color.WHITE,
                ROUND_TEXT_SIZE, "回合", Gravity.CENTER, 480, ROUND_TEXT_HEIGHT, 0, 0);

        NewBattleAniManager.instance().getMainRenderer().setTimePos(ROUND_TEXT_HEIGHT);

        roundText = text;
    }

    /**
     * An 80x80 button at x 200, y 575 (655 - 80), above the confirm bar. It starts hidden until
     * UPDATE_SKIP_BUTTON shows it.
     */
    private void initSkipButton()
    {
        String skipText = "跳过动画";

        skipButton = new d(getContext(), SKIP_BUTTON_RES1,
                SKIP_BUTTON_RES2, 2, Color.BLUE, Color.WHITE, 18);
        skipButton.setText(skipText);
        skipButton.setTextGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GameSound.instance().play(2);

                skipAnimation();
            }
        });

        AbsoluteLayout.LayoutParams lp = k.a(SKIP_BUTTON_WIDTH, SKIP_BUTTON_HEIGHT,
                200, SKIP_BUTTON_Y);
        addView(skipButton, lp);

        hideSkipButton();
    }

    /**
     * Routes the start of a battle state to its setup; START and ANIM play a subtitle, and PLAN
     * picks the first actor.
     */
    private void initState(Battle.BattleState state)
    {
        switch(state)
        {
            case START:
                initStateStart();
                break;

            case WAIT:
                initStateWait();
                break;

            case PLAN:
                initStatePlan();
                break;

            case ANIM:
                initStateAnim();
                break;

            case WIN:
                initStateWin();
                break;

            case LOSE:
                initStateLose();
                break;
        }
    }

    private void initStateAnim()
    {
        NewBattleAniManager.instance().playSubTitle(Battle.BattleState.ANIM);
    }

    private void initStateLose()
    {

    }

    /**
     * With no actor left to plan, nothing is set here.
     */
    private void initStatePlan()
    {
        CBattleModel actor = battle.getNextActor();
        if(actor != null)
        {
            setActor(actor);
        }
    }

    private void initStateStart()
    {
        NewBattleAniManager.instance().playSubTitle(Battle.BattleState.START);
    }

    private void initStateWait()
    {

    }

    private void initStateWin()
    {

    }

    /**
     * Matches the same type 1, arg 2 pair that getDefaultAction builds.
     */
    private boolean isDefendAction(BattleUIAction action)
    {
        return (action != null && action.type == 1 && action.arg == 2);
    }

    /**
     * Draws the auto-battle word image scaled so that its width comes out at W_AUTO_SIGN, taking
     * the map renderer's scale into account.
     */
    private void renderAutoSign(j canvas)
    {
        if(showAutoBattleInfo)
        {
            int w = W_AUTO_SIGN;

            if(imgAuto == null)
            {
                f.a();
                imgAuto = f.c(WORD_NAVIGATION_PATH);
                if(imgAuto == null)
                {
                    return;
                }
            }

            float sc = w / imgAuto.d() / World.instance().map.render.d().e;

            canvas.a(imgAuto, X_AUTO_SIGN, Y_AUTO_SIGN, sc, sc);
        }
    }

    /**
     * Only head views that hold a battle model are drawn.
     */
    private void renderHeadView(j canvas)
    {
        if(playerHeadView.hasBattleModel())
        {
            playerHeadView.render(canvas);
        }

        if(petHeadView.hasBattleModel())
        {
            petHeadView.render(canvas);
        }
    }

    /**
     * Battle chat needs a team; solo players get a toast instead of the input view.
     */
    private void setChat()
    {
        if(battleChatInputView != null)
        {
            if(!World.instance().myPlayer.isInTeam())
            {
                AlertHelper.showToast("此功能只能在组队状态下使用！");
            }
            else
            {
            	battleChatInputView.setVisibility(VISIBLE);
            }
        }
    }

    // Action Selected, show Confirm View.
    private void setPlanStateConfirm(BattleUIAction action)
    {
        // Records the chosen action first, because the no-argument setPlanStateConfirm shows
        // whatever currentAction holds.
        currentAction = action;
        setPlanStateConfirm();
    }

    /**
     * Stores the target and asks a_2.a for the positions covered by the actor's position, the
     * range and the target, so the renderer can highlight all of them.
     */
    private void setTargetPosition(byte pos)
    {
        if(currentActor != null)
        {
            byte atkPos = currentActor.getPos();

            currentPos = pos;
            byte[] range = a_2.a(atkPos, currentRange, currentPos);

            NewBattleAniManager.instance().getMainRenderer().setTarget(currentPos, range);
        }
    }

    /**
     * Used on timeout in auto mode. It fills in only the plans that are not yet ready; the pet
     * plan is filled only when a pet position exists (>= 0).
     */
    private void setupAutoPlan()
    {
        battle.getMySelfPos();
        byte myPetPos = battle.getPetPos();

        if(!battle.plan.isPlayerReady())
        {
            empire.common.a.c.a_2 plan = BattleUtil.getAutoPlan(battle, true);
            battle.plan.setPlayerPlan(plan);
        }

        if(myPetPos >= 0 && !battle.plan.isPetReady())
        {
            empire.common.a.c.a_2 plan = BattleUtil.getAutoPlan(battle, false);
            battle.plan.setPetPlan(plan);
        }
    }

    /**
     * Binds the player model with the flag true and the pet model with false; missing models leave
     * their head view unbound, so renderHeadView skips it.
     */
    private void setupHeadView()
    {
        if(battle != null)
        {
            CBattleModel mine = battle.me;
            if(mine != null)
            {
                playerHeadView.setBattleModel(mine, true);
            }

            CBattleModel myPet = battle.myPet;
            if(myPet != null)
            {
                petHeadView.setBattleModel(myPet, false);
            }
        }
    }

    /**
     * Closes any open pop-up first, so a failed attempt leaves no menu open. That is why
     * setPlanStateMenu re-shows the previous menu after a failure.
     */
    private boolean showBattleMenu(int menu)
    {
        boolean ok = false;
        closeMenuDialog();

        if(!canDoAction(menu))
        {
            return ok;
        }

        StringBuffer errorMsg = new StringBuffer();
        List actions = getActionList(menu, errorMsg);
        // An empty list counts as failure; the message comes from getActionList's errorMsg.
        if(actions == null || actions.size() == 0)
        {
            showMsg(errorMsg.toString());
        }
        else
        {
            hideHint();
            int tailX = getViewTailX(menu);
            BattleMenuDialog.BattleMenuDialogListener listener = getBattleMenuDialogListener();
            boolean isPlayerModel = battle.isPlayerModel(currentActor);

            String title = getTitleForMenu(menu);
            BattleMenuDialog dialog = new BattleMenuDialog(getContext(),
                    actions, POPUP_OFFSET, isPlayerModel);
            dialog.setTailX(tailX);
            dialog.setListener(listener);
            if(title.length() > 0)
            {
                dialog.setTitle(title);
            }

            AbsoluteLayout.LayoutParams lp = k.c;
            addView(dialog, lp);
            menuDialog = dialog;

            currentMenu = menu;

            ok = true;
        }

        return ok;
    }

    /**
     * Picks the head view that matches the current actor: the player's if it is the player model,
     * otherwise the pet's.
     */
    private void showHeadView()
    {
        if(battle != null)
        {
            showHeadView(battle.isPlayerModel(currentActor));
        }
    }

    private void showHeadView(boolean isPlayerModel)
    {
        if(isPlayerModel)
        {
            showPlayerHead();
        }
        else
        {
            showPetHead();
        }
    }

    private void showHint()
    {
        hintText.setVisibility(VISIBLE);
    }

    private void showMenuDialog(BattleMenuDialog dialog, AbsoluteLayout.LayoutParams lp)
    {
        closeMenuDialog();
    }
    /**
     * A menu without a button yields null, which clears the highlight.
     */
    private void turnOnButtonForMenu(int menu)
    {
        d button = getMenuActionButton(menu);
        setSelectedButton(button);
    }



    /**
     * A non-null result list is stored and then ANIM is entered; the stored list is handed to the
     * processor later by playRoundAnimList.
     */
    private void updateBattleResult(List animeList)
    {
        if(animeList != null)
        {
            setRoundAnimList(animeList);

            changeState(Battle.BattleState.ANIM);
        }
    }
 
    /**
     * Only the player may catch; if the pet is acting, the catch menu is refused with a message.
     */
    public boolean canDoAction(int menu)
    {
        if(menu == ACT_CATCH && battle.isPetModel(currentActor))
        {
            showMsg("不能使用捕捉功能！");
            return false;
        }

        return true;
    }

    /**
     * No menu opens outside WAIT, PLAN or ANIM. Info and chat open in any of those three states;
     * every other menu needs the player alive and the battle in PLAN.
     */
    public boolean canOpenMenu(int menu)
    {
        boolean canOpen = false;
        Battle.BattleState battleState = getBattleState();
        if(!canOpenMenuForState(battleState))
        {
            return canOpen;
        }

        switch(menu)
        {
            case ACT_INFO:
            case ACT_CHAT:
                canOpen = true;
                break;

            default:
                if(battle.me.isDead())
                {
                    canOpen = false;
                }
                else if(battleState == Battle.BattleState.PLAN)
                {
                    canOpen = true;
                }
                break;
        }

        return canOpen;
    }

    public boolean canOpenMenuForState(Battle.BattleState state)
    {
        boolean ok = false;
        switch(state)
        {
            case WAIT:
            case PLAN:
            case ANIM:
                ok = true;
                break;
        }

        return ok;
    }

    /**
     * Expects a String. "hide" (in any case) hides the button and anything else shows it; a null
     * value also shows it, because equalsIgnoreCase(null) is false.
     */
    public void changeSkipButton(Object visible)
    {
        if("hide".equalsIgnoreCase((String)visible))
        {
            hideSkipButton();
        }
        else
        {
            showSkipButton();
        }
    }

    public void changeState(Battle.BattleState newState)
    {
        logic.changeState(newState);
    }

    /**
     * Releases both head views, then the shared animation manager.
     */
    @Override
    public void clean()
    {
        if(playerHeadView != null)
        {
            playerHeadView.clean();
        }

        if(petHeadView != null)
        {
            petHeadView.clean();
        }
        
        NewBattleAniManager.instance().clean();
    }

    /**
     * Removes all per-actor planning UI: pop-up, button highlight, confirm bar and target cursor.
     */
    protected void clearActiveActor()
    {
        closeActionMenu();
        hideConfirmView();
        NewBattleAniManager.instance().getMainRenderer().resetCursor();
    }

    public void clearPlan()
    {
        if(battle != null)
        {
            battle.clearPlan();
        }
    }

    public void clearSubTitle()
    {
        NewBattleAniManager.instance().clearSubTitle();
    }
    
    protected void closeActionMenu()
    {
        setSelectedButton(null);
        closeMenuDialog();
    }

    /**
     * Linear search in ACT_ARRAY; for example, ACT_ITEM (4) gives 3, and ACT_AUTO gives -1.
     */
    protected int getActionPosition(int action)
    {
        for(int i = 0; i < ACT_ARRAY.length; i++)
        {
            if(action == ACT_ARRAY[i])
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * The smaller of 800 ms and the time left in the plan. With 300 ms left it returns 300; with
     * planEndTime still -1 it is negative, so the auto timeout lands in the past.
     */
    public long getAutoPlanDuration(long current)
    {
        return Math.min(AUTO_PLAN_DURATION, planEndTime - current);
    }

    public Battle getBattle()
    {
        return battle;
    }

    public Battle.BattleState getBattleState()
    {
        return logic.getBattleState();
    }

    /**
     * Maps action types to menus: 1 basic, 2 skill, 3 item, 4 catch; any other type, or null,
     * gives -1.
     */
    public int getMenuAct(BattleUIAction act)
    {
        int menu = -1;
        if(act != null)
        {
            switch(act.type)
            {
                case 1:
                    menu = ACT_BASIC;
                    break;

                case 2:
                    menu = ACT_SKILL;
                    break;

                case 3:
                    menu = ACT_ITEM;
                    break;

                case 4:
                    menu = ACT_CATCH;
                    break;
            }
        }

        return menu;
    }

    public List getRoundAnimList()
    {
        return roundAnimList;
    }

    /**
     * Centre x of the menu's button: position × 80 + 40. For ACT_SKILL (position 2) that is 200.
     */
    public int getViewTailX(int menu)
    {
        int x = getActionPosition(menu) * BUTTON_SIZE + BUTTON_SIZE / 2;
        return x;
    }

    /**
     * Returns -1 when the action maps to no menu; showConfirmView then leaves the bar's tail where
     * it was.
     */
    public int getViewTailX(BattleUIAction action)
    {
        int tailX = -1;

        if(action != null)
        {
            int menu = getMenuAct(action);
            if(menu != -1)
            {
                tailX = getViewTailX(menu);
            }
        }

        return tailX;
    }

    /**
     * Commits the confirmed action. BattleUtil checks that the actor may do it, the plan is built
     * from the actor's position and the current target, the UI is cleared, and the choice is saved
     * as history for the next suggestion. Then either the next actor is set up, or, when all are
     * planned, battle.plan is sent.
     */
    protected void handleActionConfirm()
    {
        if(confirmView == null)
        {
            return;
        }

        BattleUIAction action = confirmView.getAction();
        if(action == null)
        {
            showMsg("没有获得指令！");
            return;
        }

        boolean isPlayer = battle.isPlayerModel(currentActor);

        if(BattleUtil.canDoAction(action, isPlayer))
        {
            empire.common.a.c.a_2 npcplan = BattleUtil.createPlanByUIAction(action,
                    (currentActor == null ? (byte)-1 : currentActor.getPos()),
                    currentPos);
            battle.setPlan(currentActor, npcplan);

            // The UI must be cleared before setActor, which builds new confirm UI for the next
            // actor.
            clearActiveActor();
            //设置历史记录
            BattleHistory.saveAction(isPlayer, action, currentPos);

            CBattleModel nextActor = battle.getNextActor();
            if(nextActor != null)
            {
                setActor(nextActor);
            }
            else
            {
                sendGameAction();
            }
        }
    }

    /**
     * Range 1 with non-buff targeting.
     */
    protected void handleAttack()
    {
        setCurrentRange((byte) 1);
        setDefaultTarget(currentRange, false);
    }

    /**
     * Entry point for the bottom buttons, gated by canOpenMenu for the current battle state and
     * player status.
     */
    protected void handleButtonAction(int buttonId, g button)
    {
        if(!canOpenMenu(buttonId))
        {
            return;
        }

        boolean ok = true;
        switch(buttonId)
        {
        	// 基本操作
            case ACT_BASIC:
                ok = handleButtonActionAction(button);
                break;

                // 聊天
            case ACT_CHAT:
                ok = handleButtonActionChat(button);
                break;

                // 技能
            case ACT_SKILL:
                ok = handleActionSkill(button);
                break;

                // 道具
            case ACT_ITEM:
                ok = handleActionItem(button);
                break;
                
            	// 大师
            case ACT_CATCH:
                ok = handleActionCatch(button);
                break;
                
            case ACT_INFO:
                ok = handleActionInfo(button);
                break;

            case ACT_AUTO:
                ok = handleButtonActionAuto(button);
                break;
        }
    }

    /**
     * Only the info button has cleanup: its model overlay is hidden.
     */
    protected void handleButtonUnselected(g button)
    {
        if(button != null)
        {
            String text = "Closing the button: " + selectedButton.getId();
            o.a();
            switch(button.getId())
            {
                case ACT_BASIC:
                    break;

                case ACT_AUTO:
                    break;

                case ACT_ITEM:
                    break;

                case ACT_INFO:
                    hideModelInfo();
                    break;
            }
        }
    }

    /**
     * When the plan time runs out, auto mode fills in any missing plans; without auto mode,
     * whatever is in battle.plan is sent as it stands.
     */
    public void handlePlanTimeout()
    {
        clearActiveActor();

        if(isAutoPlan())
        {
            setupAutoPlan();
        }

        sendGameAction();
    }

    /**
     * Prepares the range and default target for an action and then shows it for confirmation. A
     * null action, or one whose handler fails, becomes defend.
     */
    protected void handleUIAction(BattleUIAction action)
    {
        if(battle == null || currentActor == null)
        {
            o.b();
            return;
        }

        if(action == null)
        {
            action = getDefaultAction();
        }

        boolean ok = false;
        switch(action.type)
        {
            case 1:
                ok = handleBasicAction(action.arg);
                break;

            case 2:
                ok = handleSkill(action.arg);
                break;

            case 3:
                ok = handleItem(action.arg);
                break;

            case 4:
                ok = handleCatch(action.arg);
                break;
        }

        // Because a failed action is replaced by defend, handleDefend must run here to reset the
        // range and target that the failed handler may have left.
        if(!ok)
        {
            action = getDefaultAction();
        }

        // UI special cases
        if(isDefendAction(action))
        {
            handleDefend();
        }

        setPlanStateConfirm(action);
    }

    /**
     * Clears both the image view and the flag that renderAutoSign reads.
     */
    public void hideAutoInfo()
    {
        setAutoSignVisible(false);
        showAutoBattleInfo = false;
    }

    /**
     * Removes the count badge from the catch button, if that button exists.
     */
    public void hideCatchItemCount()
    {
        d button = getMenuActionButton(ACT_CATCH);
        if(button != null)
        {
            button.clearTipText();
        }
    }

    public void hideConfirmView()
    {
        o.a();
        if(confirmView != null)
        {
            confirmView.setVisibility(INVISIBLE);
        }
    }

    public void hideHeadView()
    {
        playerHeadView.setVisibility(INVISIBLE);
        petHeadView.setVisibility(INVISIBLE);
    }

    public void hideModelInfo()
    {
        NewBattleAniManager.instance().getMainRenderer().hideModelInfo();
    }

    /**
     * Called through UPDATE_HIDE_PLAN_UI. It hides the heads, cursor, catch sign and hint, and
     * setPlanStateNone tears down the confirm bar or pop-up.
     */
    public void hidePlanUI()
    {
        hideHeadView();

        NewBattleAniManager.instance().getMainRenderer().resetCursor();
        NewBattleAniManager.instance().setCatchSignVisible(false);

        setHint("");
        setPlanStateNone();
    }

    public void hideSkipButton()
    {
        if(skipButton != null)
        {
            skipButton.setVisibility(GONE);
        }
    }

    /**
     * Lays out the six action buttons 80 wide from x 0 to 400 at y 720, then adds the auto and
     * animation toggles. Each toggle is hidden unless MenuDisplayMgr allows it.
     */
    protected void initActionButton()
    {
        View.OnClickListener clickListener = getButtonClickListener();

        actionButtonArray = new d[ACT_ARRAY.length];

        int left = 0;
        for(int i = 0; i < ACT_ARRAY.length; i++)
        {
            byte id = ACT_ARRAY[i];
            d button = GameButtonHelper.createBattleActionButton(this, id, clickListener, left,
                    720);

            left += BUTTON_SIZE;

            actionButtonArray[i] = button;
        }

        r listener = getToggleListener();

        // The same listener is registered on both toggles; getToggleListener tells them apart by
        // reference.
        p btnAuto = new p(getContext(),
                AUTO_BTN_ON_RES1, AUTO_BTN_OFF_RES1);
        btnAuto.a(listener);
        AbsoluteLayout.LayoutParams lp = k.a(TOGGLE_BUTTON_W, TOGGLE_BUTTON_H,
                AUTO_BTN_X, AUTO_BTN_Y, m.CENTER, n.AUTO);
        addView(btnAuto, lp);
        if(!MenuDisplayMgr.instance().canSetAutoMode())
        {
            btnAuto.setVisibility(GONE);
        }

        p btnAnime = new p(getContext(),
                ANIME_ON_RES, ANIME_OFF_RES);
        btnAnime.a(listener);
        lp = k.a(TOGGLE_BUTTON_W, TOGGLE_BUTTON_H, ANIME_BTN_X, ANIME_BTN_Y,
                m.CENTER, n.AUTO);
        addView(btnAnime, lp);
        if(!MenuDisplayMgr.instance().canSetAnimeMode())
        {
            btnAnime.setVisibility(GONE);
        }

        autoButton = btnAuto;
        animeButton = btnAnime;
    }

    /**
     * Built once and kept; later code only changes its action and visibility.
     */
    protected void initConfirmActionView()
    {
        BattleConfirmView confirmView = new BattleConfirmView(
                getContext(), CONFIRM_VIEW_H, CONFIRM_VIEW_Y);

        AbsoluteLayout.LayoutParams lp = k.c;
        confirmView.setClickListener(getConfirmActionListener());

        addView(confirmView, lp);
        this.confirmView = confirmView;

        hideConfirmView();
    }

    /**
     * The head views are added first, so the later widgets are layered above them.
     */
    protected void initUI()
    {
        initHeadView();
        initRoundText();

        initActionButton();
        initHintText();

        initAutoInfo();

        initConfirmActionView();

        initBattleChatView();
    }

    public boolean isAnimationDone()
    {
        return NewBattleAniManager.instance().isAnimationDone();
    }

    public boolean isAutoPlan()
    {
        return planState == PLAN_STATE_AUTO;
    }


    /**
     * True once the time reaches the timeout; with the initial value of -1 it is true at once.
     */
    public boolean isAutoPlanTimeout()
    {
        return System.currentTimeMillis() >= autoPlanTimeout;
    }

    public boolean isEnd()
    {
        Battle.BattleState state = getBattleState();
        return (state == Battle.BattleState.WIN || state == Battle.BattleState.LOSE);
    }

    /**
     * Also true before setPlanTime has ever run, since planEndTime starts at -1.
     */
    public boolean isPlanTimeout()
    {
        return System.currentTimeMillis() >= planEndTime;
    }

    /**
     * Marks the view as measured, which unblocks viewLogic.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        hasShown = true;
    }



    /**
     * Handles touches only while an actor is planning in PLAN and the confirm sub-state. A tap-up
     * tries to confirm; other events inside the active area move the pointer and, when a range is
     * set, the target.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean consumed = false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if(currentActor != null)
        {
            if(getBattleState() != Battle.BattleState.PLAN || planState != PLAN_STATE_CONFIRM)
            {
                return consumed;
            }

            if(action == MotionEvent.ACTION_UP)
            {
                confirmPosition(x, y);
                consumed = true;
            }
            else if(BattleLayout.instance().insideActiveScreenArea(x, y))
            {
                NewBattleAniManager.instance().getMainRenderer().setPointer(x, y);
                if(currentRange < 0)
                {
                    consumed = true;
                }
                else
                {
                    changeTargetPosition(x, y);
                    consumed = true;
                }
            }
        }
        return consumed;
    }
    
    
    /**
     * Hands the list over once and drops it here, so a second call passes null.
     */
    public void playRoundAnimList()
    {
        AnimListProcessor.instance().setRoundAnimList(roundAnimList);
        roundAnimList = null;
    }

    /**
     * Sets isPlaying right away, so the next viewLogic frame decides from the manager whether play
     * is still running.
     */
    public void playSubTitle(Battle.BattleState state)
    {
        NewBattleAniManager.instance().playSubTitle(state);
        isPlaying = true;
    }

    @Override
    public void processViewAction(GameView view, int type)
    {
        view.getId();
    }

    @Override
    public void processViewClose(GameView view)
    {
        removePopupView((PopupView) view);
    }

    @Override
    public void render(j canvas)
    {
        NewBattleAniManager.instance().render(canvas);
        renderHeadView(canvas);
    }

    /**
     * Resets only the manager's copy of the end time; planEndTime in this view keeps its value.
     */
    public void resetPlanTime()
    {
        NewBattleAniManager.instance().setPlanEndTime(0);
    }

    /**
     * Highlights the button of the action's menu; an action with no menu leaves the highlight
     * unchanged.
     */
    public void selectActionButton(BattleUIAction action)
    {
        int menu = getMenuAct(action);

        String text = "selectActionButton: action=" + action + " menu=" + menu;
        o.a();

        if(menu >= 0)
        {
            turnOnButtonForMenu(menu);
        }
    }

    /**
     * Wraps battle.plan as an ACTION_BATTLE_PLAN GameAction and passes it to b.a.
     */
    public void sendGameAction()
    {
        GameAction msg = new GameAction(GameAction.ACTION_BATTLE_PLAN);
        msg.object0 = battle.plan;
        b.a(msg);
    }

    /**
     * Null ends planning and clears the actor and target indicators. Otherwise the sub-state is
     * first reset to none, then auto mode takes over, or the suggested action from BattleHistory
     * is prepared by hand.
     */
    protected void setActor(CBattleModel actor)
    {
        currentActor = actor;
        if(currentActor == null)
        {
            // END
            NewBattleAniManager.instance().getMainRenderer().clearActorIndicator();
            NewBattleAniManager.instance().getMainRenderer().clearTargetIndictor();
        }
        else
        {
            // Resetting first ends the previous actor's confirm or menu state, so the new action
            // is drawn fresh.
            setPlanStateNone();
            if(BattleHistory.isAutoPlan())
            {
                setPlanStateAuto();
            }
            else
            {
                // 手动
                boolean isPlayer = battle.isPlayerModel(currentActor);
                showHeadView(isPlayer);

                // 默认战斗指令也会设定范围 (setDefaultTarget)
                BattleUIAction action = BattleHistory.getSuggestAction(battle, isPlayer);
                NewBattleAniManager.instance().getMainRenderer().setActorPos(currentActor.getPos());

                handleUIAction(action);
            }
        }
    }

    /**
     * The choice is stored in BattleHistory; turning animations off also makes the logic skip the
     * animation in progress.
     */
    public void setAnimeMode(boolean playAnimations)
    {
        BattleHistory.setPlayAnime(playAnimations);
        animeButton.a(playAnimations);

        if(!playAnimations)
        {
            logic.skipAnime();
        }
    }

    /**
     * Stored in BattleHistory. Turning auto off during PLAN brings back the current actor's head
     * view.
     */
    public void setAutoMode(boolean autoPlan)
    {
        BattleHistory.setAutoPlan(autoPlan);
        autoButton.a(autoPlan);

        if(autoPlan)
        {
            showAutoInfo();
        }
        else
        {
            hideAutoInfo();
            Battle.BattleState state = getBattleState();
            if(state == Battle.BattleState.PLAN)
            {
                showHeadView();
            }
        }
    }



    public void setAutoSignVisible(boolean visible)
    {
        if(autoSign != null)
        {
            autoSign.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }



    public void setAutoTimeout(long autoTimeout)
    {
        autoPlanTimeout = autoTimeout;
    }

    /**
     * Swapping battles resets the logic state and the last-target history before the manager and
     * the widgets read the new battle. battleStartReset runs last.
     */
    public void setBattle(Battle battle)
    {
        this.battle = battle;
        logic.resetBattleState();

        BattleHistory.clearLastTargetPos();

        NewBattleAniManager.instance().setBattle(this.battle);

        updateRoundText();
        setupHeadView();
        updateCatchItemCount();

        BattleHistory.battleStartReset();
    }

    /**
     * Also highlights the button of the shown action's menu and shows the hint line.
     */
    public void setConfirmViewVisible()
    {
        showHint();
        selectActionButton(confirmView.getAction());

        confirmView.setVisibility(VISIBLE);
    }

    /**
     * The hint is set from the range before the range itself is stored.
     */
    public void setCurrentRange(byte range)
    {
        setHint(getHintByRange(range));

        currentRange = range;
    }

    /**
     * Outside PLAN this does nothing; inside PLAN it follows the auto flag stored in
     * BattleHistory.
     */
    protected void setDefaultPlanState()
    {
        if(getBattleState() == Battle.BattleState.PLAN)
        {
            if(BattleHistory.isAutoPlan())
            {
                setPlanStateAuto();
            }
            else
            {
                setPlanStateConfirm();
            }
        }
    }

    /**
     * Uses the last target from BattleHistory (kept separately for player and pet) so the battle
     * can prefer it. If no position is found, it shows a toast and leaves the target unchanged.
     */
    protected void setDefaultTarget(byte range, boolean isBuff)
    {
        if(battle == null || currentActor == null)
        {
            return;
        }

        byte src = currentActor.getPos();
        byte defaultPos = -1;


        byte lastPos = BattleHistory.getLastTarget(battle.isPlayerModel(currentActor));
        defaultPos = battle.getDefaultPos(src, range, isBuff, lastPos);

        if(defaultPos < 0)
        {
            AlertHelper.showToast("No Default Target !!!");
        }
        else
        {
            setTargetPosition(defaultPos);

            //  Click once more to confirm
            confirmPos = currentPos;
        }
    }

    protected void setDefaultUI()
    {
        if(autoButton != null)
        {
            autoButton.a(BattleHistory.isAutoPlan());
        }

        if(animeButton != null)
        {
            animeButton.a(BattleHistory.isPlayAnime());
        }
    }

    public void setHint(String text)
    {
        hintText.a(text);
    }

    public void setNextActor()
    {
        CBattleModel nextActor = battle.getNextActor();
        if(nextActor != null)
        {
            setActor(nextActor);
        }
    }

    /**
     * Only the confirm state can be set this way; any other value does nothing.
     */
    public void setPlanState(byte state)
    {
        switch(state)
        {
            case PLAN_STATE_CONFIRM:
                setPlanStateConfirm();
                break;
        }
    }

    /**
     * Entering auto ends the old sub-state first, then sets a timeout at most 800 ms away (see
     * getAutoPlanDuration) and shows the auto sign.
     */
    public void setPlanStateAuto()
    {
        if(planState == PLAN_STATE_AUTO)
        {
            return;
        }

        handlePlanStateEnd(planState, PLAN_STATE_AUTO);

        long curTime = System.currentTimeMillis();
        long duration = getAutoPlanDuration(curTime);
        setAutoTimeout(curTime + duration);
        showAutoInfo();
        setSelectedButton(null);

        planState = PLAN_STATE_AUTO;
    }

    /**
     * Does nothing if the player is dead or the sub-state is already confirm; in the latter case
     * the bar is not redrawn.
     */
    public void setPlanStateConfirm()
    {
        if(battle.me.isDead())
        {
            return;
        }

        if(planState == PLAN_STATE_CONFIRM)
        {
            o.a();
            return;
        }

        if(currentAction == null)
        {
            currentAction = getDefaultAction();
        }

        handlePlanStateEnd(planState, PLAN_STATE_CONFIRM);
        showConfirmView(currentAction);

        planState = PLAN_STATE_CONFIRM;
    }

    /**
     * With a menu already open, picking the same menu goes back to confirm, and picking another
     * swaps pop-ups, falling back to the previous one if the new one fails. From any other
     * sub-state, the state changes only if the pop-up opens.
     */
    public void setPlanStateMenu(int menu)
    {
        if(planState == PLAN_STATE_MENU)
        {
            // Selecting the open menu again returns to confirm
            if(currentMenu == menu)
            {
                setPlanStateConfirm();
            }
            else
            {
                int prevMenu = currentMenu;
                boolean res = showBattleMenu(menu);
                if(!res)
                {
                    // restore the previous menu
                    showBattleMenu(prevMenu);
                    turnOnButtonForMenu(prevMenu);
                }
                else
                {
                    turnOnButtonForMenu(menu);
                }
            }

            return;
        }

        boolean res = showBattleMenu(menu);
        if(res)
        {
            turnOnButtonForMenu(menu);

            handlePlanStateEnd(planState, PLAN_STATE_MENU);

            planState = PLAN_STATE_MENU;
        }
    }

    /**
     * Tears down whatever sub-state is active.
     */
    public void setPlanStateNone()
    {
        handlePlanStateEnd(planState, PLAN_STATE_NONE);

        planState = PLAN_STATE_NONE;
    }

    /**
     * The plan duration is counted in seconds, so 30 gives an end time 30000 ms from now, shared
     * with the manager for its countdown.
     */
    public void setPlanTime()
    {
        planEndTime = System.currentTimeMillis() + (long)(battle.getPlanDuration() * 1000);
        NewBattleAniManager.instance().setPlanEndTime(planEndTime);
    }

    public void setRoundAnimList(List animList)
    {
        roundAnimList = animList;
    }

    /**
     * Rounds count from 0 here, so round 0 is shown as round 1.
     */
    public void setRoundText(int round)
    {
        String text = String.format("第 %d 回合", (round + 1));
        roundText.a(text);
    }

    /**
     * Passing null only clears the highlight.
     */
    public void setSelectedButton(g button)
    {
        if(selectedButton != null)
        {
            selectedButton.setSelected(false);
        }

        selectedButton = button;

        if(selectedButton != null)
        {
            selectedButton.setSelected(true);
        }
    }

    public void showAutoInfo()
    {
        setAutoSignVisible(true);

        showAutoBattleInfo = true;
    }

    public void showBattleEndDialog()
    {
        BattleDialog.instance().handleBattleEndDialog();
    }

    public void showConfirmView()
    {
        if(confirmView != null)
        {
            setConfirmViewVisible();
        }
    }

    /**
     * Loads the action into the bar (with its player or pet wording), shows the catch sign for
     * type-4 catch actions, and points the bar's tail at the action's button when one exists.
     */
    public void showConfirmView(BattleUIAction action)
    {
        if(action != null)
        {
            if(confirmView == null)
            {
                o.b();
            }
            else
            {
                boolean isPlayerModel = battle.isPlayerModel(currentActor);
                confirmView.setAction(action, isPlayerModel);

                if(action.type == 4)
                {
                    NewBattleAniManager.instance().setCatchSignVisible(true);
                }

                int tailX = getViewTailX(action);
                if(tailX >= 0)
                {
                    confirmView.setTailX(tailX);
                }

                setConfirmViewVisible();

                currentAction = action;
            }
        }
    }

    public void showMsg(String msg)
    {
        AlertHelper.showToast(msg);
    }

    public void showPetHead()
    {
        petHeadView.updateHPMP();

        playerHeadView.setVisibility(INVISIBLE);
        petHeadView.setVisibility(VISIBLE);
    }

    public void showPlanUI()
    {
    }

    public void showPlayerHead()
    {
        playerHeadView.updateHPMP();

        playerHeadView.setVisibility(VISIBLE);
        petHeadView.setVisibility(INVISIBLE);
    }

    public void showSkipButton()
    {
        if(skipButton != null)
        {
            skipButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Works only during ANIM and while the animation control is not paused. Skipping turns
     * animation mode off in BattleHistory, so the toggle stays off afterwards.
     */
    public void skipAnimation()
    {
        if(getBattleState() != Battle.BattleState.ANIM)
        {
            return;
        }

        if(AniControlProcessor.instance().isPaused())
        {
            return;
        }

        setAnimeMode(false);

        hideSkipButton();
    }

    /**
     * Whole seconds left, using integer division and clamped at 0; for example, 2500 ms left gives
     * 2.
     */
    public void updateAutoInfo()
    {
        long current = System.currentTimeMillis();
        long remain = (autoPlanTimeout - current) / 1000;
        remain = remain > 0 ? remain : 0;
        autoPlanRemainSecond = (int)remain;
    }

    /**
     * When the battle allows a catch, the catch button shows the catch item count, or the text "0"
     * when there are none. When no catch is possible, the badge is cleared.
     */
    public void updateCatchItemCount()
    {
        d button = getMenuActionButton(ACT_CATCH);
        if(button == null)
        {
            o.a();
            return;
        }

        // check availability of catchItem & canCatch
        boolean showNum = false;

        int canCatch = BattleUtil.getCatchCount(battle);
        if(canCatch <= 0)
        {
            showNum = false;
        }
        else // 如果有机会可以抓 ...
        {
            int powerCount = World.instance().getCatchItemCount();
            if(powerCount > 0)
            {
                button.setTipValue(powerCount);
            }
            else
            {
                button.setTipText("0");
            }

            showNum = true;
        }

        if(!showNum)
        {
            button.clearTipText();
        }
    }

    public void updateRoundText()
    {
        if(battle != null)
        {
            setRoundText(battle.round);
        }
    }

    /**
     * Receives the UPDATE_ codes; any code without a case, such as 8, is ignored.
     */
    @Override
    public void updateView(int type, Object data)
    {
        switch(type)
        {
            case UPDATE_BATTLE_RESULT:
                updateBattleResult((List)data);
                break;

            case UPDATE_SET_NEXT_ACTOR:
                setNextActor();
                break;

            case UPDATE_HANDLE_TIMEOUT:
                handlePlanTimeout();
                break;

            case UPDATE_HIDE_PLAN_UI:
                hidePlanUI();
                break;

            case UPDATE_INIT_PLAN_UI:
                initPlanUI();
                break;

            case UPDATE_REFRESH_ROUND_TEXT:
                updateRoundText();
                break;

            case UPDATE_SKIP_BUTTON:
            	 changeSkipButton(data);
            	 break;
            case UPDATE_AUTO_PLAN_INFO:
                updateAutoInfo();
                break;

        }
    }

    /**
     * Runs every frame. Chat and battle animations advance first, and the battle logic steps only
     * on frames where the animation manager reports it is finished.
     */
    @Override
    public void viewLogic()
    {
        super.viewLogic();

        if(!hasShown)
        {
            return;
        }
        BattleChatAniMgr.instance().update();
        boolean finished = NewBattleAniManager.instance().update();

        isPlaying = !finished;

        if(finished)
        {
            logic.logic();
        }
    }




}
