/*
 * Lazily created store of relation records of type ao, keyed in a SparseArray by their b_3 field,
 * plus builders for two context menus. Records are added one at a time or from a list, and are
 * grouped by their a field. getFriendList, getEnemyList and getBlackList pass 1, 2 and 3 to
 * getRelationList, which filters on that field. Adding a record whose b_3 is already present
 * replaces the earlier one.
 */
package com.garladex.data;

import a.a.o.o;

import android.util.SparseArray;

import com.garladex.R;
import com.garladex.view.data.TextAndIconData;

import empire.common.data.ao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerRelationMgr
{
	/**
	 * SparseArray keeps int keys sorted, so valueAt walks the records in ascending b_3 order.
	 */
	private SparseArray relationArray = new SparseArray();

	protected static PlayerRelationMgr instance;

	private PlayerRelationMgr()
	{
		
	}

	public static PlayerRelationMgr instance()
	{
		if (instance == null)
		{
			instance = new PlayerRelationMgr();
		}

		return instance;
	}

	public static final String MENU_JUMP = "传送";
	public static final String MENU_DELETE_ENEMY = "删除仇人";
	public static final String MENU_MAIL = "发送邮件";
	public static final String MENU_CHAT = "聊天";
	public static final String MENU_INVITE = "邀请组队";
	public static final String MENU_DELETE_FRIEND = "删除好友";

	/**
	 * Builds a new list on every call, so a caller can change the returned menu without affecting
	 * later calls; each entry pairs a label constant with a drawable.
	 */
	public ArrayList getFriendMenu()
	{
		ArrayList menu = new ArrayList();
		menu.add(new TextAndIconData(MENU_JUMP, R.drawable.command_teleport));
		menu.add(new TextAndIconData(MENU_MAIL, R.drawable.command_mail));
		menu.add(new TextAndIconData(MENU_CHAT, R.drawable.command_chat));
		menu.add(new TextAndIconData(MENU_INVITE, R.drawable.command_teamjoin));
		menu.add(new TextAndIconData(MENU_DELETE_FRIEND, R.drawable.command_friendremove));
		return menu;
	}

	public ArrayList getEnemyMenu()
	{
		ArrayList menu = new ArrayList();
		menu.add(new TextAndIconData(MENU_JUMP, R.drawable.command_teleport));
		menu.add(new TextAndIconData(MENU_DELETE_ENEMY, R.drawable.command_enemyremove));
		return menu;
	}

	public void addRelation(ao data)
	{
		if (data != null)
		{
			// put overwrites any record with the same b_3.
			relationArray.put(data.b_3, data);
		}
	}

	public void clearRelationArray()
	{
		relationArray.clear();
	}

	public List getBlackList()
	{
		return getRelationList((byte) 3);
	}

	public List getEnemyList()
	{
		return getRelationList((byte) 2);
	}

	public List getFriendList()
	{
		return getRelationList((byte) 1);
	}

	public ao getRelation(int ID)
	{
		return (ao) relationArray.get(ID);
	}

	public List getRelationList(byte relationType)
	{
		List list = new ArrayList();
		// Walks every stored record; for type 2, records with a values 1, 2, 2 give a list of the
		// two records with 2.
		for (int i = 0; i < relationArray.size(); i++)
		{
			ao data = (ao) relationArray.valueAt(i);
			if (data != null && data.a == relationType)
			{
				list.add(data);
			}
		}
		return list;
	}

	public String infoRelationList()
	{
		StringBuffer sb = new StringBuffer();
		int size = relationArray.size();
		sb.append("** RelationList size: " + size);
		sb.append("\n");
		for (int i = 0; i < size; i++)
		{
			// Each line starts with the entry's position in key order, not its key.
			sb.append("relation[" + i + "]");
			ao data = (ao) relationArray.valueAt(i);
			if (data == null)
			{
				sb.append("null \n");
			}
			else
			{
				sb.append(data.toString());
				sb.append("\n");
			}
		}
		
		sb.toString();
		o.a();
		return sb.toString();
	}

	public void removeRelation(int ID)
	{
		// Removing a key that is not present leaves the array unchanged.
		relationArray.remove(ID);
	}

	public void removeRelation(ao data)
	{
		if (data != null)
		{
			removeRelation(data.b_3);
		}
	}

	public void setAllRelationToArray(List list)
	{
		// Merges into the current contents without clearing first; a null list does nothing.
		if (list != null)
		{
			for (Iterator iter = list.iterator(); iter.hasNext();)
			{
				ao data = (ao) iter.next();
				if (data != null)
				{
					addRelation(data);
				}
			}
		}
	}
}
