/*
 * Acts as the root view of the world screen. It owns a WorldUIView overlay, turns numeric update
 * codes received by updateView into overlay refreshes or new popups, and turns the results of its
 * child dialogs into a_2 objects that it passes to b.a. Each frame, viewLogic advances the
 * overlay, the touch manager and the renderer, then picks up pending level-up and mission-tip data
 * left in World. Many refresh methods act only when one particular popup or view is on top, so an
 * update that arrives while another view is on top is dropped. After clean() the overlay field is
 * null, and the null checks elsewhere make later calls skip it.
 */
package com.garladex.view.world;

import a.a.c.c.f;
import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.d.g;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.garladex.data.MailMgr;
import com.garladex.data.PlayerRelationMgr;
import com.garladex.data.ReqDataMgr;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameView;
import com.garladex.main.ViewListener;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.view.mail.MailPopupView;
import com.garladex.view.mail.PlayerEditMailView;
import com.garladex.view.message.InputDialogView;
import com.garladex.view.message.MessageView;
import com.garladex.view.mission.AcceptMissionView;
import com.garladex.view.mission.NPCMenuDialogView;
import com.garladex.view.reward.login.AcceptLoginRewardView;
import com.garladex.view.reward.login.BrowseLoginRewardView;
import com.garladex.view.reward.login.LoginRewardViewNew;
import com.garladex.view.schedule.ScheduleView;
import com.garladex.view.shopsoldier.ShopSoldierView;
import com.garladex.view.team.MyTeamView;
import com.garladex.view.world.Relation.RelationView;
import com.garladex.view.world.ui.WorldMenuUI;
import com.garladex.view.world.ui.WorldUIView;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.view.world.util.WorldActionMgr;
import com.garladex.view.world.util.WorldMenuMgr;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.view.world.util.WorldViewUtil;
import com.garladex.widget.PopupView;
import com.garladex.world.FindPathMgr;
import com.garladex.world.NPCDialogUIHelper;
import com.garladex.world.TargetData;
import com.garladex.world.World;
import com.garladex.world.WorldTouchMgr;

import empire.common.data.ak;
import empire.common.data.ao;
import empire.common.data.h;

import java.util.List;

public class NewWorldView extends GameView implements ViewListener
{
  /**
   * updateView matches these codes through literal case labels, not through these names, so
   * changing a value here without changing the matching case label there breaks that route.
   */
  public static final short UPDATE_NPC_DIALOG = 1;
  public static final short UPDATE_NPC_MENU = 2;
  public static final short UPDATE_ACCEPT_MISSION = 4;
  public static final short UPDATE_DELETE_MISSION = 5;
  public static final short UPDATE_BUFFER_UI = 6;
  public static final short UPDATE_BUFFER_SHOP = 7;
  public static final short UPDATE_COORDINATE = 8;
  public static final short UPDATE_MAP_NAME = 9;
  public static final short UPDATE_ACTIVITY_LIST = 10;
  public static final short UPDATE_NPC_TARGETDATA = 11;
  public static final short UPDATE_REQUEST_NUM = 13;
  public static final short UPDATE_DUNGEON_LIST = 14;
  public static final short UPDATE_RENAME_DIALOG = 15;
  public static final short UPDATE_DUNGEON_VIEW = 16;
  public static final short UPDATE_DUNGEON_REWARD = 17;
  public static final short UPDATE_DUNDEON_MAP = 18;
  public static final short UPDATE_WORLD_MAP = 19;
  public static final short UPDATE_DUNDEON_LIST = 20;
  public static final short UPDATE_SHOW_DUNGEON_REWARD = 21;
  public static final short UPDATE_SHOW_SOLDIER_SHOP = 22;
  public static final short UPDATE_MISSION_EQUIP = 23;
  public static final short UPDATE_ADD_MAIL_VIEW = 24;
  public static final short UPDATE_MAIL_VIEW = 25;
  public static final short UPDATE_MAIL_LIST = 26;
  public static final short UPDATE_MAIL_DETAIL = 27;
  public static final short UPDATE_MAIL_FRIEND_LIST = 28;
  public static final short UPDATE_REFRESH_SOLDIER_SHOP = 29;
  public static final short UPDATE_REFRESH_REMOVE_HELPER = 30;
  public static final short UPDATE_REFRESH_TEAM = 32;
  public static final short UPDATE_RELATION_LIST = 33;
  public static final short UPDATE_RELATION = 34;
  public static final short UPDATE_TO_EDIT_MAIL = 35;
  public static final short UPDATE_NEW_MAIL = 36;
  public static final short UPDATE_BROWSE_DETAILED = 37;
  public static final short UPDATE_PLAYER_UI = 39;
  public static final short UPDATE_PET_UI = 40;
  public static final short UPDATE_NOTICE = 41;
  public static final short UPDATE_PLAYER_LEVEL_UP = 42;
  public static final short UPDATE_PET_LEVEL_UP = 43;
  public static final short UPDATE_REMOVE_NPC_DIALOG = 45;
  public static final short UPDATE_REMOVE_RELATION_VIEW = 46;
  public static final short UPDATE_ADD_CHAT = 47;
  public static final short UPDATE_PLAYER_REBORN = 48;
  public static final short UPDATE_LOGIN_REWARD_FOR_ACCEPT = 50;
  public static final short UPDATE_LOGIN_REWARD_FOR_BROWSE = 51;
  public static final short UPDATE_NOTIFICATION = 52;
  public static final short UPDATE_SHOW_FULL_WORLD_MENU = 53;
  public static final short UPDATE_EXIT_DIALOG_MODE = 54;
  public static final short UPDATE_COLLAPSE_UI = 55;
  public static final short UPDATE_SHOW_LOGIN_REWARD_NEW = 56;
  public static final short UPDATE_REFRESHLOGIN_REWARD_NEW = 57;
  public static final short UPDATE_MAIL_COUNT_MARKER = 58;
  public static final short UPDATE_RESET_ALL_WORLDBUTTON = 103;
  public static final short UPDATE_SET_PROHIBITED = 105;
  public static final short UPDATE_DOWNLOAD_INDICATOR = 104;
  public static final short UPDATE_INIT_ALL_UI = 100;
  public static final short UPDATE_OPENING_TEXT = 101;
  public static final short UPDATE_OPENING_BG = 102;
  /**
   * Compared against getId() in processViewAction and processViewClose; ids 1 to 4 overlap the
   * first UPDATE_ values but are matched separately.
   */
  public static final short SUB_VIEW_ID_NPC_DIALOG = 1;
  public static final short SUB_VIEW_ID_NPC_MENU = 2;
  public static final short SUB_VIEW_ID_ACCEPT_MISSION = 3;
  public static final short SUB_VIEW_ID_RENAME = 4;
  /**
   * Assigned in the constructor and set to null by clean. Every other method checks it for null
   * first, but clean dereferences it directly, so clean must run only once.
   */
  private WorldUIView worldUIView;
  /**
   * Created on the first code-50 update that carries a List, then reused for later accept-reward
   * popups.
   */
  private AcceptLoginRewardView acceptRewardView;
  /**
   * Created on the first code-51 update, even when its object is not a List, then reused for later
   * browse popups.
   */
  private BrowseLoginRewardView browseRewardView;
  /**
   * Holds the view that WorldViewHelper returns for code 56, so that code 57 can refresh it. It
   * stays null until code 56 arrives; before that, code 57 only calls o.a().
   */
  private LoginRewardViewNew loginRewardViewNew;

  public NewWorldView(Context context)
  {
    super(context);
    this.worldUIView = new WorldUIView(context);
    addView(this.worldUIView, k.c);
    // Runs after worldUIView is assigned. Both refreshes push values into the overlay, and their
    // null checks would skip that work if they ran any earlier.
    refreshNpcTargetUI();
    refreshNewMailFlag();
    WorldViewHelper.addSysMsgPopupView(this);
    // Registers this view with the NPC dialog helper and the menu manager so that they can add
    // their views to it.
    NPCDialogUIHelper.instance().setWorldView(this);
    WorldMenuMgr.instance().setViewParent(this);
  }

  /**
   * Called every frame from viewLogic. Clearing the tip after showing it makes each tip appear as
   * a single toast rather than one per frame.
   */
  private void checkMissionTargetToast()
  {
    if (World.instance().missionTargetTips != null)
    {
      AlertHelper.showToast(World.instance().missionTargetTips);
      World.instance().missionTargetTips = null;
    }
  }

  private void handleBrowseLoginReward(Object object)
  {
    if (this.browseRewardView == null)
      this.browseRewardView = new BrowseLoginRewardView(getContext());
    // The instanceof test already rejects null. Any non-List object leaves the popup unshown,
    // although the view was created above.
    if ((object != null) && ((object instanceof List)))
    {
      List list = (List)object;
      this.browseRewardView.updateItemByList(list);
      addPopupView(this.browseRewardView);
    }
  }

  private void handleLoginReward(Object object)
  {
    // Unlike the browse handler, this one creates the view only once a List actually arrives.
    if ((object != null) && ((object instanceof List)))
    {
      List list = (List)object;
      if (this.acceptRewardView == null)
        this.acceptRewardView = new AcceptLoginRewardView(getContext());
      this.acceptRewardView.updateItemByList(list);
      addPopupView(this.acceptRewardView);
    }
  }

  private void handleTouchMapEvent(MotionEvent event)
  {
    // Touches are dropped only when path-finding is active and the player is on the newbie map at
    // the same time; either condition alone still lets them through.
    if (((!FindPathMgr.instance().isFindPath()) || (!World.instance().isNewbieMap())) && (event != null))
    {
      // Masking with 0xFF removes the pointer index from the action. For example, a second finger
      // down gives 0x0105, which masks to 5 (pointer down) and is handled like 0 (down). Up,
      // pointer up and move map to 1, 6 and 2, and cancel (3) is ignored.
      switch (0xFF & event.getAction())
      {
      case 0:
      case 5:
        WorldTouchMgr.instance().mapTouchesBegan(event);
        break;
      case 1:
      case 6:
        WorldTouchMgr.instance().mapTouchesEnded(event);
        break;
      case 2:
        WorldTouchMgr.instance().mapTouchesMoved(event);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Called for sub-view id 3. The view is removed from the NPC dialog helper before anything else,
   * so it is gone whatever the outcome. For example, action 1 sends code 26 and action 2 sends
   * code 27, each carrying mission.a(), the view's int0 and its tag. Any other action sends code
   * 37 with only the tag.
   */
  private void processAcceptMissionView(AcceptMissionView view, int action)
  {
    NPCDialogUIHelper.instance().removeAcceptMissionView(view);
    int eventType;
    if (action == 2)
    {
      eventType = 27;
    }
    else
    {
      if (action != 1)
      {
        a_2 closeEvent = new a_2(37);
        closeEvent.object0 = view.getTag();
        b.a(closeEvent);
        return;
      }
      eventType = 26;
    }
    a.a.g.a.a_2 mission = view.getMission();
    if (mission == null)
    {
      // With no mission attached, o.b() is called and no mission object reaches b.a.
      o.b();
    }
    else
    {
      int value = view.int0;
      a_2 missionEvent = new a_2(eventType);
      missionEvent.int0 = mission.a();
      missionEvent.int1 = value;
      missionEvent.object0 = view.getTag();
      b.a(missionEvent);
    }
  }

  private void processNPCMenuDialogView(NPCMenuDialogView view, int action)
  {
    // Menu choices arrive offset by 1000; anything below means no choice
    int choice = action >= 1000 ? action - 1000 : -1;
    // Code 20 carries the choice; a value of -1 is the same one processViewClose sends when the
    // menu is closed without a choice.
    a_2 menuEvent = new a_2(20);
    menuEvent.object0 = view.getTag();
    menuEvent.int0 = choice;
    b.a(menuEvent);
  }

  /**
   * Sends the same code 19 with the view's tag that processViewClose sends when this dialog is
   * closed.
   */
  private void processNPCTextDialogView(MessageView view)
  {
    a_2 dialogEvent = new a_2(19);
    dialogEvent.object0 = view.getTag();
    b.a(dialogEvent);
  }

  /**
   * Handles code 33. If a mail popup is on top, that popup is refreshed in place; otherwise a new
   * relation view is opened.
   */
  private void refreshByRelationList()
  {
    PopupView topPopupView = getTopPopupView();
    if ((topPopupView != null) && ((topPopupView instanceof MailPopupView)))
      ((MailPopupView)topPopupView).updateView(0, null);
    else
      WorldViewHelper.addRelationView(this);
  }

  private void refreshMailDetail()
  {
    PopupView topPopupView = getTopPopupView();
    if ((topPopupView != null) && ((topPopupView instanceof MailPopupView)))
      ((MailPopupView)topPopupView).refreshAllPopupView();
  }

  /**
   * Makes the same call as the first branch of refreshByRelationList, but never opens a view when
   * no mail popup is on top.
   */
  private void refreshMailFriendList()
  {
    PopupView topPopupView = getTopPopupView();
    if ((topPopupView != null) && ((topPopupView instanceof MailPopupView)))
      ((MailPopupView)topPopupView).updateView(0, null);
  }

  /**
   * Handles code 26. The mail list is refreshed before loading stops, and then the money bar and
   * count marker are updated from the new state.
   */
  private void refreshMailView()
  {
    PopupView topPopupView = getTopPopupView();
    if ((topPopupView != null) && ((topPopupView instanceof MailPopupView)))
    {
      MailPopupView mailPopupView = (MailPopupView)topPopupView;
      mailPopupView.refreshMailList();
      mailPopupView.stopLoading();
      mailPopupView.refreshMoneyBar();
      mailPopupView.updateMailCountMarker();
    }
  }

  private void refreshMapName()
  {
    if (this.worldUIView != null)
      this.worldUIView.refreshMapName();
  }

  /**
   * Shared by codes 9, 18 and 19, so a map change also updates the NPC finder button.
   */
  private void refreshMapUI()
  {
    refreshMapName();
    refreshNpcTargetUI();
  }

  private void refreshNotificationPanel()
  {
    if (this.worldUIView != null)
      this.worldUIView.refreshNotificationPanel();
  }

  private void refreshNpcTargetUI()
  {
    // The target is fetched even when the overlay is gone; only the push into the overlay is
    // skipped.
    TargetData findPathTarget = WorldViewUtil.getFindPathTarget();
    if (this.worldUIView != null)
      this.worldUIView.refreshNPCFinderButton(findPathTarget);
  }

  private void refreshPetHeadView()
  {
    if (this.worldUIView != null)
      this.worldUIView.refreshPetHeadView();
  }

  private void refreshPlayerCoordinate(Point point)
  {
    if (this.worldUIView != null)
      this.worldUIView.refreshCoordinate(point);
  }

  private void refreshPlayerHeadView()
  {
    if (this.worldUIView != null)
      this.worldUIView.refreshPlayerHeadView();
  }

  /**
   * Passes updateType (code 34) and the object through to the relation view unchanged. Nothing
   * happens unless a RelationView is on top.
   */
  private void refreshRelationView(int updateType, Object object)
  {
    PopupView topPopupView = getTopPopupView();
    if ((topPopupView != null) && ((topPopupView instanceof RelationView)))
    {
      RelationView relationView = (RelationView)topPopupView;
      if (relationView != null)
        relationView.updateView(updateType, object);
    }
  }

  private void setProhibitedWorldButton()
  {
    if (this.worldUIView != null)
      this.worldUIView.setProhibitedWorldButton();
  }

  /**
   * Handles code 35. An unknown relation id comes back from PlayerRelationMgr as null here; in
   * that case o.b() is called and no editor opens.
   */
  private void toEditMail(ao relation)
  {
    if (relation == null)
    {
      o.b();
      return;
    }
    PlayerEditMailView editMailView = new PlayerEditMailView(getContext());
    // Passes relation.c with false to preset the editor's selected name before the popup is added.
    editMailView.refreshSelectedName(relation.c, false);
    addPopupView(editMailView);
  }

  /**
   * Called every frame from viewLogic. While a tutorial or game event runs, level-up info stays in
   * World and is shown on the first frame after both have ended.
   */
  public void checkLevelupInfo()
  {
    if ((!TutorialMgr.instance().isTutorialMode()) && (!GameEventManager.instance().isEventStarted()))
    {
      World world = World.instance();
      g defaultView = d.b().e();
      // Pet info is sent before player info using codes 43 and 42, the same codes that updateView
      // handles by opening the level-up view. Each field is cleared once sent, and tutorial start
      // stays blocked until updateView enables it again.
      if (world.petLevelUpInfo != null)
      {
        defaultView.updateDefaultView(UPDATE_PET_LEVEL_UP, world.petLevelUpInfo);
        world.petLevelUpInfo = null;
        TutorialMgr.instance().setCanStartTutorial(false);
      }
      if (world.playerLevelUpInfo != null)
      {
        defaultView.updateDefaultView(UPDATE_PLAYER_LEVEL_UP, world.playerLevelUpInfo);
        world.playerLevelUpInfo = null;
        TutorialMgr.instance().setCanStartTutorial(false);
      }
    }
  }

  /**
   * Releases the overlay and clears the field. Other methods then see null and skip it, and
   * getUIMode reports COLLAPSE.
   */
  @Override
  public void clean()
  {
    this.worldUIView.clean();
    this.worldUIView = null;
  }

  public WorldMenuUI.WorldUIMode getUIMode()
  {
    if (this.worldUIView != null)
      return this.worldUIView.getUIMode();
    return WorldMenuUI.WorldUIMode.COLLAPSE;
  }

  /**
   * Handles code 48: redraws the player head view, then offers a tip if the game event has
   * finished.
   */
  public void handlePlayerReborn()
  {
    refreshPlayerHeadView();
    showSuggestedHint();
  }

  /**
   * Always returns true, so this view consumes every touch even when the world is not touchable.
   * When it is touchable, the end-find-path action is created before the touch is dispatched to
   * the map.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (World.instance().isTouchable())
    {
      WorldActionMgr.createEndFindPathAction();
      handleTouchMapEvent(event);
    }
    return true;
  }

  @Override
  public void processViewAction(GameView view, int action)
  {
    // Dispatches on the view's id, which is one of the SUB_VIEW_ID values. The casts assume each
    // id belongs to its matching dialog class. Ids 1 to 3 are not removed here.
    if (view != null)
    {
      switch (view.getId())
      {
      case 1:
        processNPCTextDialogView((MessageView)view);
        break;
      case 2:
        processNPCMenuDialogView((NPCMenuDialogView)view, action);
        break;
      case 3:
        processAcceptMissionView((AcceptMissionView)view, action);
        break;
      case 4:
        // Code 57 is sent with the typed text only when OK is pressed. The dialog is removed on
        // any action, including cancel.
        if (action == InputDialogView.ACTION_BUTTON_OK)
        {
          a_2 renameAction = new a_2(57);
          renameAction.string0 = ((InputDialogView)view).getInputText();
          b.a(renameAction);
        }
        removeView(view);
        break;
      default:
        removeView(view);
        break;
      }
    }
  }

  @Override
  public void processViewClose(GameView view)
  {
    // Only PopupViews are handled. Ids 1 and 2 return before removePopupView runs, so this method
    // does not remove those popups; id 3 sends code 37 and is then removed like any other id.
    if ((view != null) && ((view instanceof PopupView)))
    {
      PopupView popupView = (PopupView)view;
      switch (view.getId())
      {
      case 1:
      {
        a_2 dialogEvent = new a_2(19);
        dialogEvent.object0 = view.getTag();
        b.a(dialogEvent);
        return;
      }
      case 2:
      {
        a_2 menuEvent = new a_2(20);
        menuEvent.object0 = view.getTag();
        // A -1 choice matches what processNPCMenuDialogView sends for an action below 1000.
        menuEvent.int0 = -1;
        b.a(menuEvent);
        return;
      }
      case 3:
      {
        a_2 missionEvent = new a_2(37);
        missionEvent.object0 = view.getTag();
        b.a(missionEvent);
        break;
      }
      default:
        break;
      }
      removePopupView(popupView);
    }
  }

  public void refreshNearyReqFlag()
  {
    // The count is read even without an overlay, and the PK and team-invite notifications are
    // checked in either case.
    int newReqCount = ReqDataMgr.instance().getNewReqCount();
    if (this.worldUIView != null)
      this.worldUIView.refreshNearyReqFlag(newReqCount);
    World.instance().checkNotificationByType(NotificationMgr.NotificationType.PK);
    World.instance().checkNotificationByType(NotificationMgr.NotificationType.TEAM_INVITE);
  }

  public void refreshNewMailFlag()
  {
    // Same pattern as the request flag, but checks only the MAIL notification type.
    int newMailCount = MailMgr.instance().getNewMailCount();
    if (this.worldUIView != null)
      this.worldUIView.refreshNewMailFlag(newMailCount);
    World.instance().checkNotificationByType(NotificationMgr.NotificationType.MAIL);
  }

  /**
   * Handles code 30. Like the refresh methods after it, it acts only when the matching view is the
   * top view, so the update is dropped otherwise.
   */
  public void refreshRemoveHelper()
  {
    View topView = getTopView();
    if ((topView != null) && ((topView instanceof MyTeamView)))
      ((MyTeamView)topView).refreshHelperBasePopupView();
  }

  /**
   * Subview 1 comes from code 10 and subview 2 from code 20.
   */
  public void refreshScheduleView(int subView)
  {
    View topView = getTopView();
    if ((topView != null) && ((topView instanceof ScheduleView)))
      ((ScheduleView)topView).refreshSubView(subView);
  }

  public void refreshSolderShopView()
  {
    View topView = getTopView();
    if ((topView != null) && ((topView instanceof ShopSoldierView)))
      ((ShopSoldierView)topView).refresh();
  }

  public void refreshTeam()
  {
    View topView = getTopView();
    if ((topView != null) && ((topView instanceof MyTeamView)))
      ((MyTeamView)topView).refreshTeamView();
  }

  /**
   * Drawing order is overlay, then world renderer, then popups, so popups are painted last.
   */
  @Override
  public void render(j graphics)
  {
    if (this.worldUIView != null)
      this.worldUIView.render(graphics);
    WorldViewRenderer.instance().render(graphics);
    renderAllPopupView(graphics);
  }

  public void resetAllWorldButton()
  {
    if (this.worldUIView != null)
      this.worldUIView.resetAllWorldButton();
  }

  public void setMenuCollapse()
  {
    if (this.worldUIView != null)
      this.worldUIView.setMenuCollapse();
  }

  /**
   * Only once the game event has finished. The tip dialog is added before setNextTip is called on
   * it.
   */
  public void showSuggestedHint()
  {
    if (GameEventManager.instance().isEventFinished())
    {
      TipDialogView tipDialogView = new TipDialogView(getContext());
      addPopupView(tipDialogView);
      tipDialogView.setNextTip();
    }
  }

  @Override
  public void updateView(int updateType, Object object)
  {
    // Any code without a case falls into default and is ignored.
    switch (updateType)
    {
    case 1:
      WorldViewHelper.addNPCDialog(object);
      break;
    case 2:
      // Passes UPDATE_NPC_MENU along with the object to the helper that adds the NPC menu.
      WorldViewHelper.addNPCMenu(object, UPDATE_NPC_MENU);
      break;
    case 4:
      WorldViewHelper.addAcceptMissionView(object);
      break;
    // Code 5 opens the schedule view.
    case 5:
      WorldViewHelper.addScheduleView(this);
      break;
    case 8:
      if ((object != null) && ((object instanceof Point)))
        refreshPlayerCoordinate((Point)object);
      break;
    case 9:
    case 18:
    case 19:
      refreshMapUI();
      break;
    case 10:
      refreshScheduleView(1);
      break;
    case 11:
      refreshNpcTargetUI();
      break;
    case 13:
      refreshNearyReqFlag();
      break;
    case 15:
    {
      // The rename event ends as the name input opens; a refused name (CHandlerResponseRename)
      // opens the input again.
      GameEventManager manager = GameEventManager.instance();
      manager.completeEvent(manager.getCurrentEvent());
      // Built with SUB_VIEW_ID_RENAME so that its button action reaches case 4 of
      // processViewAction.
      InputDialogView renameView = new InputDialogView(getContext(), SUB_VIEW_ID_RENAME, "改名", "请输入新的角色名", "确定");
      renameView.setListener(this);
      addPopupView(renameView);
      break;
    }
    case 16:
      WorldViewHelper.addDungeonView(this, object);
      break;
    case 17:
      // The object is cast to List without a type check, so code 17 requires either a List or
      // null.
      if (object != null)
        WorldViewHelper.setLotteryViewOpen(this, (List)object);
      break;
    case 20:
      refreshScheduleView(2);
      break;
    case 21:
      if ((object != null) && ((object instanceof Integer)))
        WorldViewHelper.addLotteryView(this, (Integer)object);
      break;
    case 22:
      WorldViewHelper.addSolderShopView(this);
      break;
    case 24:
      WorldViewHelper.addMailView(this);
      break;
    case 26:
      refreshMailView();
      break;
    case 27:
      refreshMailDetail();
      break;
    case 28:
      refreshMailFriendList();
      break;
    case 29:
      refreshSolderShopView();
      break;
    case 30:
      refreshRemoveHelper();
      break;
    case 32:
      refreshTeam();
      break;
    case 33:
      refreshByRelationList();
      break;
    case 34:
      refreshRelationView(updateType, object);
      break;
    case 35:
      if ((object != null) && ((object instanceof Integer)))
      {
        int relationId = ((Integer)object).intValue();
        toEditMail(PlayerRelationMgr.instance().getRelation(relationId));
      }
      break;
    case 36:
      refreshNewMailFlag();
      break;
    case 37:
      if ((object != null) && ((object instanceof ak)))
        WorldViewHelper.addBrowseDetailedView(this, (ak)object);
      break;
    case 39:
      refreshPlayerHeadView();
      break;
    case 40:
      refreshPetHeadView();
      break;
    case 41:
      if ((object != null) && ((object instanceof String)))
        WorldViewHelper.addNoticeView(this, (String)object);
      break;
    case 42:
    case 43:
      // updateType is passed on so the helper can tell the player level-up (42) from the pet
      // level-up (43). Tutorial start is allowed again only after the view is added, undoing the
      // block set in checkLevelupInfo.
      if ((object != null) && ((object instanceof empire.common.data.o)))
      {
        WorldViewHelper.addLevelUpView(this, (empire.common.data.o)object, updateType);
        TutorialMgr.instance().setCanStartTutorial(true);
      }
      break;
    case 45:
    {
      // Objects that are not of type f are turned into null before being passed to removeCurView.
      f dialogView = ((object != null) && ((object instanceof f))) ? (f)object : null;
      NPCDialogUIHelper.instance().removeCurView(dialogView);
      break;
    }
    case 46:
      // Code 46 removes every popup, not only relation views.
      removeAllPopupView();
      break;
    case 47:
      if ((object != null) && ((object instanceof h)))
      {
        h chatMsg = (h)object;
        if (this.worldUIView != null)
          this.worldUIView.addChatMsg(chatMsg);
      }
      break;
    case 48:
      handlePlayerReborn();
      break;
    case 50:
      handleLoginReward(object);
      break;
    case 51:
      handleBrowseLoginReward(object);
      break;
    case 52:
      refreshNotificationPanel();
      break;
    case 54:
      NPCDialogUIHelper.instance().exitDialogMode();
      break;
    case 55:
      setMenuCollapse();
      break;
    case 56:
      // The returned view is stored so that code 57 can refresh it later.
      this.loginRewardViewNew = WorldViewHelper.addLoginRewardViewNew(this, object);
      break;
    case 57:
      // o.a() is called whether or not a new login reward view exists.
      o.a();
      if (this.loginRewardViewNew != null)
        this.loginRewardViewNew.refreshByGotRewardSuccess();
      break;
    case 103:
      resetAllWorldButton();
      break;
    case 105:
      setProhibitedWorldButton();
      break;
    default:
      break;
    }
  }

  /**
   * Called once per frame. The overlay runs first; the value from d.b().d() is then passed as
   * elapsed to the touch manager before the renderer updates. Pending level-up and tip data is
   * checked next, and popups run last.
   */
  @Override
  public void viewLogic()
  {
    if (this.worldUIView != null)
      this.worldUIView.viewLogic();
    float elapsed = d.b().d();
    WorldTouchMgr.instance().update(elapsed);
    WorldViewRenderer.instance().update();
    checkLevelupInfo();
    checkMissionTargetToast();
    viewLogicAllPopupView();
  }
}
