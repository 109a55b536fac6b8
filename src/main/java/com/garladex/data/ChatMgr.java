/*
 * Keeps the chat history in one lazily created instance and converts chat text between HTML img
 * tags and short icon macros. On the way out, convertToChatData turns a Spanned into HTML and
 * replaces each img tag with a macro such as "<i5/>", going through parseResIDFromImgTag and
 * getIconIDFromResource. On the way in, convertIconMacro replaces each macro with an img tag
 * holding a drawable id, going through getMacroResourceTag and getIconResource. The two lookup
 * tables mirror each other: icon ids 1 to 56 and 101 to 103 pair with drawables, and anything else
 * maps to 0. addSystemChatMsg stores a message and then pushes it to the current stage through
 * refreshChatUI.
 */
package com.garladex.data;

import com.garladex.R;
import a.a.d.d;
import a.a.o.o;
import a.a.o.w;
import com.garladex.main.GameStage;

import android.text.Html;
import android.text.Spanned;

import com.garladex.battle.BattleChatAniMgr;
import com.garladex.text.chat.ChatTextUtil;

import empire.common.data.h;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

public class ChatMgr
{
	/**
	 * Non-greedy, so a match ends at the first quote followed by >, for example <img src="123">.
	 */
	public static final String IMG_TAG_PATTERN_STR  = "<img src=\".*?\">"; 
	public static final Pattern IMG_TAG_PATTERN = Pattern.compile(IMG_TAG_PATTERN_STR); 
	/**
	 * Matches from "<i" up to the first "/>"; filling ICON_TAG with 5 gives "<i5/>", which this
	 * pattern matches.
	 */
	public static final String ICON_PATTERN_STR = "<i.*?\\/>";
	public static final String ICON_TAG = "<i#id#/>";
	public static final Pattern ICON_PATTERN = Pattern.compile(ICON_PATTERN_STR);
	/**
	 * Icon ids 1 to 56 and the three ids below are the only values the two lookup tables
	 * translate; all others give 0.
	 */
	public static final int	CHAT_ICON_EMO_START = 1;	 
	public static final int	CHAT_ICON_EMO_END = 56;
	public static final int	CHAT_ICON_ITEM = 101;
	public static final int	CHAT_ICON_MISSION = 102;
	public static final int	CHAT_ICON_PET = 103;

	
	/**
	 * packagePrivateMsg adds its prefix only when this is 2.
	 */
	public byte	inputChannel = 3;            //输入频道
	public ChatMgr$ChatChannelType	displayChannelType = ChatMgr$ChatChannelType.ALL;	//全部聊天频道,包含system,all,area,world,team,country,private
	
	/**
	 * -1 means no player is chosen; packagePrivateMsg passes both fields to
	 * ChatTextUtil.getPlayerNameUrl as they are.
	 */
	public int		privateChatPlayerID = -1;// 私人消息
	public String privateChatPlayerName=null;// 私人消息
	
	/**
	 * isSystemMsg needs an exact match with 10; the speaker checks split on PLAYER_SENDER_ID_START
	 * instead.
	 */
	public final static int SYSTEM_SENDER_ID=10;// server send id
	public static final int PLAYER_SENDER_ID_START = 10000;//普通玩家
	protected static ChatMgr instance;
	public boolean	isSpeaker = false;			 //带大喇叭 

	
	/**
	 * Setting it through setChatList can make it null, which is why addChatMsg and cleanAllChatMsg
	 * test for null.
	 */
	private Vector chatList = new Vector();//所有频道的chat都保存在这里	
	public static final int MAX_CHAT_LIST_COUNT = 100;//最多100条

	public static final int MAX_DISPLAY_CHAT_LINE = 3;
	
	/**
	 * Private, so instance() is the only way to obtain one.
	 */
	private ChatMgr()
	{
		
	}
	
	/**
	 * Each string in the set that w.a returns for IMG_TAG_PATTERN is swapped for replace, and
	 * String.replace changes every occurrence. A null set leads to o.b(), and the input comes back
	 * unchanged.
	 */
	public static String clearImageTag(String htmlSrc,String replace)
	{
		Set findAll = w.a(IMG_TAG_PATTERN, htmlSrc);
		if ( findAll ==  null )
		{
			o.b();
		}
		else
		{
			Iterator ir = findAll.iterator();
			while ( ir.hasNext() )
			{
				String tag = (String) ir.next();
				htmlSrc = htmlSrc.replace(tag, replace);
			}
		}
		return htmlSrc;
	}
	
	/**
	 * A macro whose id has no drawable becomes an empty string, so it is removed from the text
	 * instead of being left as raw macro text.
	 */
	public static String convertIconMacro(String src)
	{
		Set findAll = w.a(ICON_PATTERN, src);
		if ( findAll == null )
		{
			o.b();
		}
		else
		{
			Iterator ir = findAll.iterator();
			while ( ir.hasNext() )
			{
				String macro = (String) ir.next();
				src = src.replace(macro, getMacroResourceTag(macro));
			}
		}
		return src;
	}	
	
	/**
	 * If the quoted value is the drawable id R.drawable.emo7, the result is "<i7/>". A value that
	 * parses to 0 or has no icon id gives "", so the img tag disappears from the output.
	 */
	public static String convertImgToIconTag(String imgTag)
	{
		int parseResIDFromImgTag = parseResIDFromImgTag(imgTag);
		if ( parseResIDFromImgTag == 0 )
		{
			return "";
		}
		
		int iconIDFromResource = getIconIDFromResource(parseResIDFromImgTag);
		if ( iconIDFromResource <= 0 )
		{
			return "";
		}
		return ICON_TAG.replace("#id#", String.valueOf(iconIDFromResource));
	}
	
	public static String convertToChatData(Spanned src2)
	{
		 // The Spanned is turned into HTML first, so the img tags that IMG_TAG_PATTERN looks for
		 // are present before they are replaced.
		 String html = Html.toHtml(src2);
		 //process image tag
		 Set findAll = w.a(IMG_TAG_PATTERN, html);
		 if ( findAll == null )
		 {
			 o.b();
		 }
		 else
		 {
			 Iterator ir = findAll.iterator();
			 while ( ir.hasNext() )
			 {
				 String imgTag = (String) ir.next();
				 // Img tags that do not map to an icon are replaced with "", so they are dropped
				 // from the chat data.
				 html = html.replace(imgTag, convertImgToIconTag(imgTag));
			 }
		 }
		 return html;
	}
	
	/**
	 * The reverse of getIconResource: a drawable id gives its icon id, and any unlisted drawable
	 * gives 0.
	 */
	public static int getIconIDFromResource(int ID)
	{
		int result;
		switch (ID)
		{
			default:
				result = 0;
				break;
	
			case R.drawable.emo1:
				result = 1;
				break;
	
			case R.drawable.emo2:
				result = 2;
				break;
	
			case R.drawable.emo3:
				result = 3;
				break;
	
			case R.drawable.emo4:
				result = 4;
				break;
	
			case R.drawable.emo5:
				result = 5;
				break;
	
			case R.drawable.emo6:
				result = 6;
				break;
	
			case R.drawable.emo7:
				result = 7;
				break;
	
			case R.drawable.emo8:
				result = 8;
				break;
	
			case R.drawable.emo9:
				result = 9;
				break;
	
			case R.drawable.emo10:
				result = 10;
				break;
	
			case R.drawable.emo11:
				result = 11;
				break;
			case R.drawable.emo12:
				result = 12;
				break;
			case R.drawable.emo13:
				result = 13;
				break;
			case R.drawable.emo14:
				result = 14;
				break;
			case R.drawable.emo15:
				result = 15;
				break;
			case R.drawable.emo16:
				result = 16;
				break;
			case R.drawable.emo17:
				result = 17;
				break;
			case R.drawable.emo18:
				result = 18;
				break;
			case R.drawable.emo19:
				result = 19;
				break;
			case R.drawable.emo20:
				result = 20;
				break;
			case R.drawable.emo21:
				result = 21;
				break;
			case R.drawable.emo22:
				result = 22;
				break;
			case R.drawable.emo23:
				result = 23;
				break;				
			case R.drawable.emo24:
				result = 24;
				break;				
			case R.drawable.emo25:
				result = 25;
				break;				
			case R.drawable.emo26:
				result = 26;
				break;				
			case R.drawable.emo27:
				result = 27;
				break;				
			case R.drawable.emo28:
				result = 28;
				break;			
			case R.drawable.emo29:
				result = 29;
				break;			
			case R.drawable.emo30:
				result = 30;
				break;		
			case R.drawable.emo31:
				result = 31;
				break;	
			case R.drawable.emo32:
				result = 32;
				break;	
			case R.drawable.emo33:
				result = 33;
				break;	
			case R.drawable.emo34:
				result = 34;
				break;	
			case R.drawable.emo35:
				result = 35;
				break;	
			case R.drawable.emo36:
				result = 36;
				break;	
			case R.drawable.emo37:
				result = 37;
				break;	
				
			case R.drawable.emo38:
				result = 38;
				break;	
				
			case R.drawable.emo39:
				result = 39;
				break;	
			case R.drawable.emo40:
				result = 40;
				break;	
			case R.drawable.emo41:
				result = 41;
				break;	
			case R.drawable.emo42:
				result = 42;
				break;	
			case R.drawable.emo43:
				result = 43;
				break;	
			case R.drawable.emo44:
				result = 44;
				break;	
			case R.drawable.emo45:
				result = 45; 
				break;	
			case R.drawable.emo46:
				result = 46;
				break;	
			case R.drawable.emo47:
				result = 47;
				break;	
			case R.drawable.emo48:
				result = 48;
				break;	
			case R.drawable.emo49:
				result = 49;
				break;	
			case R.drawable.emo50:
				result = 50;
				break;	
			case R.drawable.emo51:
				result = 51;
				break;	
			case R.drawable.emo52:
				result = 52;
				break;	
			case R.drawable.emo53:
				result = 53;
				break;	
			case R.drawable.emo54:
				result = 54;
				break;	
			case R.drawable.emo55:
				result = 55;
				break;	
			case R.drawable.emo56:
				result = 56;
				break;	
			case R.drawable.emo_item:
				result = CHAT_ICON_ITEM;
				break;	
			case R.drawable.emo_mission:
				result = CHAT_ICON_MISSION;
				break;	
			case R.drawable.emo_pet:
				result = CHAT_ICON_PET;
				break;	
		}
		return result;
	}
	/**
	 * Ids outside 1 to 56 and 101 to 103 fall to the default, so 57 and 100 both give 0.
	 */
	public static int getIconResource(int iconID)
	{
		int ID;
		switch (iconID)
		{
			default:
				ID = 0;
				break;
			case 1:
				ID = R.drawable.emo1;
				break;
			case 2:
				ID = R.drawable.emo2;
				break;
			case 3:
				ID = R.drawable.emo3;
				break;
			case 4:
				ID = R.drawable.emo4;
				break;
			case 5:
				ID = R.drawable.emo5;
				break;
			case 6:
				ID = R.drawable.emo6;
				break;
			case 7:
				ID = R.drawable.emo7;
				break;
			case 8:
				ID = R.drawable.emo8;
				break;
			case 9:
				ID = R.drawable.emo9;
				break;
			case 10:
				ID = R.drawable.emo10;
				break;
			case 11:
				ID = R.drawable.emo11;
				break;
			case 12:
				ID = R.drawable.emo12;
				break;
			case 13:
				ID = R.drawable.emo13;
				break;
			case 14:
				ID = R.drawable.emo14;
				break;
			case 15:
				ID = R.drawable.emo15;
				break;
			case 16:
				ID = R.drawable.emo16;
				break;
			case 17:
				ID = R.drawable.emo17;
				break;
			case 18:
				ID = R.drawable.emo18;
				break;
			case 19:
				ID = R.drawable.emo19;
				break;
			case 20:
				ID = R.drawable.emo20;
				break;
			case 21:
				ID = R.drawable.emo21;
				break;
			case 22:
				ID = R.drawable.emo22;
				break;
			case 23:
				ID = R.drawable.emo23;
				break;				
				
			case 24:
				ID = R.drawable.emo24;
				break;				
			case 25:
				ID = R.drawable.emo25;
				break;				
			case 26:
				ID = R.drawable.emo26;
				break;				
			case 27:
				ID = R.drawable.emo27;
				break;				
			case 28:
				ID = R.drawable.emo28;
				break;			
			case 29:
				ID = R.drawable.emo29;
				break;			
			case 30:
				ID = R.drawable.emo30;
				break;		
			case 31:
				ID = R.drawable.emo31;
				break;	
			case 32:
				ID = R.drawable.emo32;
				break;	
			case 33:
				ID = R.drawable.emo33;
				break;	
			case 34:
				ID = R.drawable.emo34;
				break;	
			case 35:
				ID = R.drawable.emo35;
				break;	
			case 36:
				ID = R.drawable.emo36;
				break;	
			case 37:
				ID = R.drawable.emo37;
				break;				
			case 38:
				ID = R.drawable.emo38;
				break;				
			case 39:
				ID = R.drawable.emo39;
				break;			
			case 40:
				ID = R.drawable.emo40;
				break;		
			case 41:
				ID = R.drawable.emo41;
				break;	
			case 42:
				ID = R.drawable.emo42;
				break;	
			case 43:
				ID = R.drawable.emo43;
				break;	
			case 44:
				ID = R.drawable.emo44;
				break;	
			case 45:
				ID = R.drawable.emo45;
				break;	
			case 46:
				ID = R.drawable.emo46;
				break;	
			case 47:
				ID = R.drawable.emo47;
				break;				
			case 48:
				ID = R.drawable.emo48;
				break;				
			case 49:
				ID = R.drawable.emo49;
				break;			
			case 50:
				ID = R.drawable.emo50;
				break;		
			case 51:
				ID = R.drawable.emo51;
				break;	
			case 52:
				ID = R.drawable.emo52;
				break;	
			case 53:
				ID = R.drawable.emo53;
				break;	
			case 54:
				ID = R.drawable.emo54;
				break;	
			case 55:
				ID = R.drawable.emo55;
				break;	
			case 56:
				ID = R.drawable.emo56;
				break;
				
			case CHAT_ICON_ITEM:
				ID = R.drawable.emo_item;
				break;
			case CHAT_ICON_MISSION:
				ID = R.drawable.emo_mission;
				break;			
			case CHAT_ICON_PET:
				ID = R.drawable.emo_pet;
				break;	
		}
		return ID;
	}						
	
	private static String getMacroResourceTag(String macro)
	{
		String result;
		String idValueStr;
		int id;
		int iconID;
	
		// Four characters is exactly "<i" plus "/>", so "<i/>" and anything shorter carry no id
		// and give "".
		if ( macro == null || macro.length() <= 4 )
		{
			return "";
		}
		//strip the "<i" prefix and "/>" suffix to get the icon ID
		idValueStr = macro.substring(2, macro.length() - 2);
		// The default argument 0 is the value getIconResource turns into 0, so such a macro ends
		// up as "".
		iconID = w.c(idValueStr, 0);
		id = getIconResource(iconID);
		// A result of zero or below means getIconResource found no icon id.
		if ( id <= 0 )
		{
			result = "";
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			sb.append("<img src=\"").append(id).append("\">");
			result = sb.toString();
		}
		return result;
	}	
	
	public static ChatMgr instance()
	{
		if ( instance == null )
		{
			instance = new ChatMgr();
		}
		return instance;
	}
	
	public static int parseResIDFromImgTag(String imgTag)
	{
		if ( imgTag == null ) return 0;
		
		// The value is the text between the first and last double quote: <img src="123"> yields
		// "123".
		int indexOf = imgTag.indexOf('\"');
		int lastIndexOf = imgTag.lastIndexOf('\"');
		if ( indexOf >= 0 && lastIndexOf >= 0 )
		{
			String sub = imgTag.substring(indexOf + 1, lastIndexOf);
			String info = "sub=" + sub;
			o.a();
			return w.c(sub, 0);
		}
		
		return 0;
	}	
	
	/**
	 * 添加聊天记录到历史消息条目
	 * @param chatMsg
	 */
	public void addChatMsg(h chatMsg)
	{
		if (chatList != null)
		{
			chatList.add(chatMsg);
			// Size is checked after adding. Once it exceeds 100 the oldest entry at index 0 is
			// dropped, so at most 100 entries remain after each call.
			if (getChatListCount() > MAX_CHAT_LIST_COUNT)
			{
				chatList.remove(0);
			}
		}
	}
	
	public void addSystemChatMsg(String src)
	{
		// The message is stored in the history before the stage is refreshed.
		h msg = new h("系统", src);
		addChatMsg(msg);
		refreshChatUI(msg);
	}
	
	/**
	 * 清除所有聊天信息
	 */
	public void cleanAllChatMsg()
	{
		if(chatList != null)
		{
			chatList.clear();
		}
	}	
	
	
	/**
	 * 得到所有聊天记录
	 */
	public Vector getAllChatMsgList()
	{
		// Returns the stored Vector itself, so changes made by a caller alter the history.
		return chatList;
	}	
	
	public int getChatListCount() {
		return chatList.size();
	}
	
	/*
	 * 是否是玩家喇叭
	 */
	public boolean isPlayerSpeakerMsg(h chatMsg) {
		// Speaker messages are split by sender ID: 10000 and above counts as a player, below 10000 as
		// system.
		return chatMsg != null && (chatMsg.msgType == 1) &&( chatMsg.senderId >= PLAYER_SENDER_ID_START);
	}
	public boolean isSystemMsg(h chatMsg){
		// Only an exact sender id of 10 counts; msgType is not checked here.
		return chatMsg != null && (chatMsg.senderId == SYSTEM_SENDER_ID);
	}
	/**
	 * 是否是系统喇叭
	 */
	public boolean isSystemSpeakerMsg(h chatMsg) {
		// A message of type 1 from sender 10 passes this check and also isSystemMsg.
		return chatMsg != null && (chatMsg.msgType == 1) && (chatMsg.senderId < PLAYER_SENDER_ID_START);
	}
	
	/**
	 * 包装私人消息
	 * @return
	 */
	public String packagePrivateMsg()
	{
		if (inputChannel == 2)
		{
			// The prefix wraps the chosen player's name in the form ChatTextUtil.getPlayerNameUrl
			// builds from the id and name.
			return  "对" + ChatTextUtil.getPlayerNameUrl(privateChatPlayerID, privateChatPlayerName) + "说:";
		}
		return "";
	}
	
	public void refreshChatUI(h chatMsg)
	{
		// The result of d.b().e() is cast to GameStage; when it is null, nothing is updated.
		GameStage stage = (GameStage) d.b().e();
		if ( stage != null )
		{
			if ( stage.stageID == GameStage.STAGE_CHAT )
			{
				// Each stage check is a separate if, so the codes 0 and 47 go to updateDefaultView
				// only for their matching stageID.
				stage.updateDefaultView(0, chatMsg);
			}
			if ( stage.stageID == GameStage.STAGE_WORLD )
			{
				stage.updateDefaultView(47, chatMsg);
			}
			if ( stage.stageID == GameStage.STAGE_BATTLE )
			{
				// In battle the message goes to BattleChatAniMgr instead of updateDefaultView.
				BattleChatAniMgr.instance().addAniControl(chatMsg);
			}			
		}
	}

	/*
	 * 直接把需要显示的chat msg传进来
	 */
	public void setChatList(Vector chatList)
	{
		// The given Vector is stored by reference; passing null turns addChatMsg and
		// cleanAllChatMsg into no-ops.
		this.chatList = chatList;
	}
	
	
	public void updateDisplayeChatList(float deltaTime)
	{
	}

	
}
