/*
 * Shows the player's friends in a FriendMenuView and turns a tap on an entry into a popup of
 * actions from PlayerRelationMgr.getFriendMenu(). The chosen label goes to handleMenu, which
 * either acts at once (chat, team invite, mail) or opens a confirmation. When that confirmation is
 * accepted, confirmListener uses the ConfirmView id to pick teleport or delete. The list comes
 * from PlayerRelationMgr when the view is built, and again on each refresh().
 */
package com.garladex.view.world.Relation;

import a.a.o.o;

import android.content.Context;

import com.garladex.data.PlayerRelationMgr;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.RelationText;
import com.garladex.util.AlertHelper;
import com.garladex.view.common.menuView.FriendMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupView;

import empire.common.data.ao;

import java.util.ArrayList;
import java.util.List;

public class FriendListView extends BaseRelationListView {
	private FriendMenuView menuView;
	/**
	 * The list currently shown by menuView; setFriendList keeps the two in step.
	 */
	private List friendlist;
	
	public FriendListView(Context context) {
		this(context, PlayerRelationMgr.instance().getFriendList());
	}
	
	/**
	 * initMenuView must run after super(context), because it calls getContext() and addView on the
	 * constructed base view.
	 */
	public FriendListView(Context context, List list) {
		super(context);
		friendlist = list;
		initMenuView(friendlist);
		// 提示信息
		initInfoText(RelationText.getViewTips((byte) 1));
	}

	/**
	 * Instance field initializers run right after super(context), before the constructor body. So
	 * this listener already exists when initMenuView attaches it; the same holds for
	 * friendMenuListener and confirmListener.
	 */
	private MenuView.MenuViewListener friendListMenuListener = new MenuView.MenuViewListener() {
		@Override
		public void onMenuViewClick(final MenuView view) {
			Object obj = view.getSelectedObj();

			// Only a selected ao opens the relation popup; anything else, including no selection,
			// goes to o.b().
			if (obj != null && obj instanceof ao) {
				ao friend = (ao) obj;

				/*
				 * 构造MenuString，赋给PopupListView。
				 */

				ArrayList menuTextArray = PlayerRelationMgr.instance().getFriendMenu();
				// 添加在一个Relation相关信息页面 PopupMenu
				addRelationPopupMenu(friend, menuTextArray, friendMenuListener);

			} else {
				o.b();
			}
		}
	};
	/**
	 * 好友 弹出菜单 监听器。
	 */
	PopupListView.PopupListViewListener friendMenuListener = new PopupListView.PopupListViewListener() {
		@Override
		public void onPopupListViewClick(PopupListView view) {
			ao relation = getPlayerRelationIn(view);
			String menuText = getMenuTextIn(view);
			
			// A null relation from the popup is ignored inside handleMenu.
			handleMenu(relation, menuText);
		}
	};
	
	/**
	 * Dispatches on the exact label text, so the labels must match those produced by
	 * getFriendMenu; an unmatched label does nothing. Chat, team invite and teleport check
	 * isOnline first and show a toast for offline targets. Delete and mail run whatever the online
	 * state.
	 */
	final void handleMenu(final ao relation, String menuText) {
		if (relation == null) {
			return;
		}
		
		/*
		 * 根据 Content 和 RelationData 进行后续操作。
		 */
		String text = "friend menuText = " + menuText;
		o.a();
		boolean isOnline = relation.g;
		// 聊天
		if ("聊天".equals(menuText)) {
			if (!isOnline) {
				AlertHelper.showToast("你不能和离线的好友聊天。");
			} else {
				createChatAction(relation);
			}
		}
		// 删除好友
		else if ("删除好友".equals(menuText)) {
			addConfirmDelete(relation, confirmListener);
		}
		// 邀请组队
		else if ("邀请组队".equals(menuText)) {
			if (!isOnline) {
				AlertHelper.showToast("你不能和离线的好友组队。");
			} else {
				createInviteTeamAction(relation);
			}
		}
		// 传送
		else if ("传送".equals(menuText)) {
			if (!isOnline) {
				AlertHelper.showToast(GameText.getText(2131035038));
			} else {
				// Teleport is not started here; it waits for confirmListener's case 2.
				addConfirmJump(relation, confirmListener);
			}
		}
		// 发送邮件
		else if ("发送邮件".equals(menuText)) {
			createSendMail(relation);
		}
	}
	
	private ConfirmView.ConfirmViewListener confirmListener = new ConfirmView.ConfirmViewListener() {
		@Override
		public void onConfirmOKClick(ConfirmView view) {
			if(view == null) {
				return;
			}
			
			// The confirm view's id selects the action: 2 teleports, 1 deletes, and any other id
			// is ignored.
			switch(view.getId()) {
			case 2 :  // 传送
				ao jumpRelation = getPlayerRelationIn(view);
				
				// 在传送时，关闭好友页面
				GameView parentView = getParentGameView();
				// The enclosing popup is removed before the jump action is created, so the friend
				// page is closed while teleporting.
				if(parentView != null && parentView instanceof PopupView) {
					((PopupView)parentView).removeFromParent();
				}
				
				createFriendJumpAction(jumpRelation);
				break;
			case 1 :  // 删除好友
				ao relation = getPlayerRelationIn(view);
				
				createRemoveRelationAction(relation);
				break;
			}
		}
	};
	
	/*
	 * 创建MenuView，并加入父容器。
	 */
	private void initMenuView(List friendlist) {
		// The menu is built from the list passed to the constructor and uses the full popup button
		// size.
		menuView = new FriendMenuView(getContext(), friendlist, MenuButton.MenuSize.POPUP_FULL);
		menuView.setMenuViewListener(friendListMenuListener);
		addView(menuView, getMenuViewLP(menuView));
	}
	
	/**
	 * The list is replaced on both this view and menuView, so later menu selections see the new
	 * entries.
	 */
	public void setFriendList(List friendlist) {
		this.friendlist = friendlist;
		
		menuView.setObjectList(friendlist);
	}

	@Override
	public void refresh() {
		// Fetches the list again rather than reusing the stored reference.
		setFriendList(PlayerRelationMgr.instance().getFriendList());
	}
}
