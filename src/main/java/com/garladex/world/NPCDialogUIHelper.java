/*
 * Manages the popup dialogs the world view shows for NPC events. One shared instance holds the
 * world view, reuses one icon dialog, one menu dialog and one black-screen dialog across events,
 * and remembers the last popup shown in curDialogView. toDialogMode turns dialog mode on and lays
 * a blank view over the world view once. The add methods pick and fill a popup from the event.
 * removeCurView, given the next event, keeps, hides or tears down the current popup, and
 * exitDialogMode removes the three reusable popups and the blank view. setWorldView must be called
 * first, since every popup step returns without effect while worldView is null.
 */
package com.garladex.world;

import a.a.c.c.c;
import a.a.c.c.f;
import a.a.c.c.i;
import a.a.g.b.b;
import a.a.o.k;
import a.a.o.o;

import android.view.View;

import com.garladex.data.CNPC;
import com.garladex.event.ChoiceMenuParam;
import com.garladex.main.GameView;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.mission.AcceptMissionView;
import com.garladex.view.mission.BlackScreenDialogView;
import com.garladex.view.mission.IconDialogView;
import com.garladex.view.mission.NPCMenuDialogView;
import com.garladex.view.world.NewWorldView;
import com.garladex.widget.PopupView;

public class NPCDialogUIHelper {

    private static NPCDialogUIHelper instance;

    /**
     * Created on the first call and shared afterwards.
     */
    public static NPCDialogUIHelper instance() {
        if (null == instance) {
            instance = new NPCDialogUIHelper();
        }

        return instance;
    }

    /**
     * Guards toDialogMode so the blank view is added once per dialog session; exitDialogMode
     * clears it.
     */
    private boolean isDialogMode = false;

    private IconDialogView iconDialogView;

    private NPCMenuDialogView npcMenuDialogView;

    private BlackScreenDialogView blackScreenDialogView;

    private GameView curDialogView;

    /**
     * setOnClickListener(null) still marks an Android View clickable, so this view takes taps
     * meant for what lies beneath it while dialog mode lasts.
     */
    private View emptyView;

    private NewWorldView worldView;

    /**
     * 以黑屏方式显示对话
     */
    private void addBlackScreenDialog(String msg, c e) {
        // The first call creates and adds the popup; later calls refresh the text on the same
        // instance. The event is kept as the view's tag.
        if (null != worldView) {
            if (null == blackScreenDialogView) {
                blackScreenDialogView = new BlackScreenDialogView(
                        worldView.getContext(), msg);

                worldView.addPopupView(blackScreenDialogView);
            } else {
                blackScreenDialogView.refresh(msg);
            }

            blackScreenDialogView.setVisibility(View.VISIBLE);
            blackScreenDialogView.setTag(e);

            curDialogView = blackScreenDialogView;
        }
    }

    private void addNPCDialog(String npcName, String msg, String portraitId,
            boolean isSelf, c event) {
        if (null != worldView) {
            String message = "npcdialog: addNPCDialog: name=" + npcName
                    + " msg=" + msg;
            o.a();

            // A reused view is made visible again, because removeCurView may have hidden it with
            // GONE.
            if (null == iconDialogView) {
                iconDialogView = new IconDialogView(worldView.getContext(),
                        npcName, msg, portraitId, isSelf);
                worldView.addPopupView(iconDialogView);

            } else {
                iconDialogView.refreshView(npcName, msg, portraitId, isSelf);
                iconDialogView.setVisibility(View.VISIBLE);
            }

            iconDialogView.setTag(event);

            curDialogView = iconDialogView;
        }
    }

    public void addAcceptMissionView(int level, CNPC npc,
            b mission, i missionView) {
        if (null == worldView) {
            return;
        }

        // A new popup is built on every call rather than reused, with the world view as listener
        // and the mission view object as tag.
        AcceptMissionView acceptMissionView = new AcceptMissionView(
                worldView.getContext(), 3, mission, level, npc);
        acceptMissionView.setTag(missionView);
        acceptMissionView.setListener(worldView);
        worldView.addPopupView(acceptMissionView);

        curDialogView = acceptMissionView;
    }

    /**
     * Routes by e.c: 0 shows the icon dialog with no portrait, 1 shows it with portrait e.b, 2
     * shows it with portrait e.b and isSelf true, 4 shows the black-screen dialog, and any other
     * value shows a one-option menu. e must not be null.
     */
    public void addNPCDialog(String npcName, String npcGiveMsg, c e) {
        toDialogMode();

        // 显示对话框
        switch (e.c) {
        case 0:
            addNPCDialog(npcName, npcGiveMsg, null, false, e);
            break;

        case 1:
            addNPCDialog(npcName, npcGiveMsg, e.b, false, e);
            break;

        case 2:
            addNPCDialog(npcName, npcGiveMsg, e.b, true, e);
            break;

        case 4:
            addBlackScreenDialog(npcGiveMsg, e);
            break;

        default: {
            // 其它情况以单选项菜单显示
            ChoiceMenuParam menuParam = new ChoiceMenuParam();
            String npcGiveStr = "";
            // Only type 6 supplies its own option text, from e.d; other types, or type 6 with an
            // empty e.d, fall back to "请继续". The menu sign value equals NPCSign.SIGN_DIALOG.
            if (e.c == 6) {
                npcGiveStr = e.d;
            }
            if (npcGiveStr.length() == 0) {
                npcGiveStr = "请继续";
            }
            menuParam.optionArray = new String[] { npcGiveStr };
            menuParam.menuSignArray = new int[] { 2130837843 };
            menuParam.event = e;
            // addNPCMenu calls toDialogMode again; the flag set above makes that second call skip
            // re-adding the blank view.
            addNPCMenu(menuParam, (short) 1);
        }
            break;
        }
    }

    /**
     * 主要用于选择菜单
     * 
     */
    public void addNPCMenu(ChoiceMenuParam menuParam, short type) {
        o.a();
        toDialogMode();

        // Dialog mode is entered before these checks, so a missing worldView or menuParam still
        // leaves isDialogMode true.
        if (null == worldView || null == menuParam) {
            return;
        }

        if (null == npcMenuDialogView) {
            npcMenuDialogView = new NPCMenuDialogView(worldView.getContext(),
                    type, menuParam);

            worldView.addPopupView(npcMenuDialogView);

        } else {
            npcMenuDialogView.refreshView(menuParam);
            npcMenuDialogView.setVisibility(View.VISIBLE);
        }

        // The view id is overwritten with type on each call, even when the view was created for
        // another type.
        npcMenuDialogView.setId(type);
        npcMenuDialogView.setTag(menuParam.event);
        npcMenuDialogView.setListener(worldView);

        curDialogView = npcMenuDialogView;
    }

    /**
     * The three reusable popups are nulled after removal, so the next dialog creates fresh ones.
     * An accept-mission popup is not removed here, and curDialogView keeps pointing at the removed
     * view. With no world view, only the flag is cleared.
     */
    public void exitDialogMode() {
        o.a();
        isDialogMode = false;

        if (null == worldView) {
            o.b();
            return;
        }
        removeFromWorldView(this.iconDialogView);
        removeFromWorldView(this.npcMenuDialogView);
        removeFromWorldView(this.blackScreenDialogView);
        iconDialogView = null;
        npcMenuDialogView = null;
        blackScreenDialogView = null;

        if (null != emptyView) {
            worldView.removeView(emptyView);
            emptyView = null;
        }

    }

    public boolean isDialogEvent(f e) {
        boolean ret = false;
        if (null != e) {
            final int eventType = e.a();
            // Null, or any other type, counts as not a dialog event.
            ret = eventType == 2
                    || eventType == 4
                    || eventType == 8;
        }

        return ret;
    }

    /**
     * 判断当前是否是已经可以显示的界面
     * 
     */
    public boolean isSameUI(GameView curView, f nextEvent) {
        // Follows addNPCDialog's routing: for type 2 the prompt type picks the popup that would
        // show it, and the result is whether curView is that popup; type 4 expects the menu; any
        // other type, 8 included, gives false.
        boolean ret = false;

        if (null != curView && null != nextEvent) {
            int nextEventType = nextEvent.a();

            String message = "npcdialog: isSameUI: " + "curView=" + curView
                    + "_ nextEvent=" + nextEvent;

            o.a();

            if (nextEventType == 2) {
                int promptType = ((c) nextEvent).c;
                switch (promptType) {
                case 0:
                case 1:
                case 2:
                    ret = (curView == iconDialogView);
                    break;

                case 4:
                    ret = (curView == blackScreenDialogView);
                    break;

                default:
                    ret = (curView == npcMenuDialogView);
                    break;
                }

            } else if (nextEventType == 4) {
                ret = (curView == npcMenuDialogView);
            }
        }

        return ret;
    }

    public void removeAcceptMissionView(AcceptMissionView acceptMissionView) {
        if (null == worldView || null == acceptMissionView) {
            return;
        }

        curDialogView.setVisibility(View.GONE);

        worldView.removePopupView(acceptMissionView);
    }

    private void removeFromWorldView(PopupView view) {
        if (null != worldView && null != view) {
            worldView.removePopupView(view);
        }
    }

    /**
     * 移除当前的View
     * 
     */
    public void removeCurView(f nextEvent) {
        // Three outcomes: the current popup already fits the next event, so it stays; the next
        // event is another dialog event, so the popup is only hidden for reuse; otherwise dialog
        // mode ends and the popups are removed. E.g. after a type-0 prompt, a type-1 prompt keeps
        // the icon dialog, a type-4 prompt hides it, and a type-3 event exits dialog mode.
        final boolean isSameUI = isSameUI(curDialogView, nextEvent);
        String message = "npcdialog: " + " removeCurView, " + " isSameUI="
                + isSameUI;
        o.a();

        if (!isSameUI) {
            if (!isDialogEvent(nextEvent)) {
                exitDialogMode();
            } else if (null != curDialogView) {
                curDialogView.setVisibility(View.GONE);
            }
        }
    }

    public void setWorldView(NewWorldView worldView) {
        this.worldView = worldView;
    }

    public void toDialogMode() {
        // Tutorial mode is exited on every call, before the already-in-dialog-mode check.
        TutorialMgr.instance().exitTutorialMode();

        if (isDialogMode) {
            o.a();
            return;
        }

        o.a();
        isDialogMode = true;

        // The flag is already set, so later calls return at the flag check and no blank view is
        // added until exitDialogMode resets it.
        if (null == worldView) {
            o.b();
            return;
        }
        if (null == emptyView) {
            emptyView = new View(worldView.getContext());
            emptyView.setOnClickListener(null);
            worldView.addView(emptyView, k.c);
        }
    }

}
