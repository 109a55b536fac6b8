/*
 * Holds the account's login state in one lazily created shared instance: credentials, the uid,
 * cpid and session fields, the list of player entries and a login status. addNewPlayer appends an
 * entry and selects it through loginPlayerID. getLoginPlayer and deletePlayer scan the list,
 * comparing each entry's id field with loginPlayerID or deletePlayerID, which callers set
 * beforehand. canQuickLogin combines the stored credentials, NetworkInfo's lastLoginRegion and
 * loginPlayerID. setNameAndPassword stores the credentials and then calls GameRMS.save().
 */
package com.garladex.data;

import com.garladex.network.LoginNetHelper.LoginStatus;
import com.garladex.network.NetworkInfo;
import com.garladex.util.GameRMS;

import empire.common.data.ai;
import empire.common.data.aq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CUser 
{
	/**
	 * Values of zero or below mean no selection: getLoginPlayer returns null and canQuickLogin
	 * returns false.
	 */
	public int loginPlayerID = 0;		
	/**
	 * Must be set before deletePlayer is called; zero or below makes it return false without
	 * searching.
	 */
	public int deletePlayerID = 0;
	/**
	 * Stays null until the first addNewPlayer and becomes null again after cleanLoginInfo, so
	 * every reader checks for null first.
	 */
	public List playerList;
	//登录信息
	public String username = "";
	public String password = "";
	public String uid = "";
	public String cpid = "";				
	public int userSession;
	
	private static CUser instance = null;
	private LoginStatus	loginStatus	= null;

	
	public static CUser instance()
	{
		if ( instance == null )
		{
			instance = new CUser();
		}
		return instance;
	}
	
	/**
	 * 添加新玩家
	 * @param player
	 */
	public void addNewPlayer(ai player)
	{
		if ( player != null )
		{
			if ( playerList == null )
			{
				playerList = new ArrayList();
			}
			playerList.add(player);
			// Each newly added entry becomes the selected one, replacing any earlier
			// loginPlayerID.
			loginPlayerID = player.id ;
			
		} 
	}

	/**
	 * 能否快速进入游戏
	 * @return
	 */
	public boolean canQuickLogin()
	{
		//last user name, password
		return username != null && !"".equals(username) &&
				password != null && !"".equals(password) &&
				NetworkInfo.instance().lastLoginRegion != null &&//last region info
				loginPlayerID > 0;//last player
	}

	/**
	 * 清除登录信息
	 */
	public void cleanLoginInfo()
	{
		if ( playerList != null )
		{
			playerList.clear();
			playerList = null;
		}
		
		// Credentials, loginPlayerID and deletePlayerID are kept, so canQuickLogin can still
		// return true afterwards.
		loginStatus = null;
	}
	
	/**
	 * 删除角色
	 * @return true if success
	 */
	public boolean deletePlayer()
	{
		ai info;
		
		if ( deletePlayerID <= 0 || playerList == null ) return false;

		info = null;
		for ( Iterator it = playerList.iterator(); it.hasNext(); )
		{
			info = (ai) it.next();
			if ( info != null )
			{
				if ( info.id == deletePlayerID )
				{
					break;
				}
			}
			// Reached only when the entry did not match, so after the loop info is non-null only
			// if a match was found. With ids 5 and 7 and deletePlayerID 7, the second entry is
			// removed and true is returned; with 9, the result is false.
			info = null;
		}
		
		return info == null ? false : playerList.remove(info);
	}
	
	public String getLoginInfo()
	{
		ai info;
		StringBuilder sb = new StringBuilder();
		// Uses selectedRegion, not the lastLoginRegion that canQuickLogin checks.
		aq region = NetworkInfo.instance().selectedRegion;
		
		if ( region == null )
		{
			return "错误：没有区";
		}
		
		sb.append("【" + region.b + "】").append("<br/>");
		info = getLoginPlayer();
		if ( info == null )
		{
			// The region text already built is discarded in this case.
			return "错误：没有角色";
		}
		sb.append(info.name);
		
		return sb.toString();
	}
	
	public ai getLoginPlayer()
	{
		ai player;
		
		if ( playerList == null ) return null;
		if ( loginPlayerID <= 0 ) return null;
		
		// Returns the first matching entry, so if ids repeat, the earliest added entry wins.
		for ( Iterator it = playerList.iterator(); it.hasNext();  )
		{
			player = (ai) it.next();
			if ( player != null )
			{
				if ( player.id == loginPlayerID )
				{
					return player;
				}
			}
		}
		return null;
	}
	
	public LoginStatus getLoginStatus()
	{
		return loginStatus;
	}
	
	public boolean hasLastUserAndPwd()
	{
		// Trims before testing, unlike canQuickLogin: a username of three spaces counts as missing
		// here but as present there.
		return username != null && !"".equals(username.trim()) &&
				password != null && !"".equals(password.trim());
	}

	public String infoCUser()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("username=" + username);
		sb.append("\n");
		sb.append("password=" + password);
		sb.append("\n");
		sb.append("uid=" + uid);
		sb.append("\n");
		sb.append("cpid=" + cpid);
		sb.append("\n");
		sb.append("userSession=" + userSession);
		sb.append("\n");
		sb.append("lastPlayerID=" + loginPlayerID);
		sb.append("\n");
		sb.append("loginStatus=" + loginStatus);
		sb.append("\n");
		if ( playerList != null )
		{
			for ( Iterator it = playerList.iterator(); it.hasNext(); )
			{
				ai p = (ai) it.next();
				if ( p != null )
				{
					sb.append(p.toString());
					sb.append("\n");
				}
			}
		} 
		else
		{
			sb.append("No playerList");
			sb.append("\n");
		}
		
		sb.append("\n");
		
		return sb.toString();
	}
	
	/**
	 * 设置登录状态
	 * @param loginStatus
	 */
	public void setLoginStatus(LoginStatus loginStatus)
	{
		this.loginStatus = loginStatus;
	}
	
	/**
	 * 设置登录账号密码
	 * @param password
	 */
	public void setNameAndPassword(String username,String password)
	{
		// Null values are stored as given and make both hasLastUserAndPwd and canQuickLogin return
		// false.
		this.username = username;
		this.password = password;

		//save local
		GameRMS.save();
	}
}
