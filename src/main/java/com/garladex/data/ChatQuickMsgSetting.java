/*
 * Keeps six quick chat strings in one lazily created instance. The defaults come from GameText,
 * and the constructor then loads any stored copy over them. toByte and fromByte use the same
 * layout: six writeUTF strings in slot order, index 0 to 5 mapping to quickMsg1 to quickMsg6.
 * saveSetting passes toByte's output to f.a under FILE_GAME_QUICK_MSG, and loadSetting hands f.j's
 * result for the same name to fromByte. setQuickChatMsg changes only memory, so saveSetting must
 * follow for the change to be stored.
 */
package com.garladex.data;

import com.garladex.R;
import a.a.o.FileUtil;
import a.a.o.f;

import com.garladex.text.GameText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 快速聊天信息的保存
 */
public class ChatQuickMsgSetting
{
	public static final int		MAX_QUICK_MSG_COUNT			= 6;				// 最多设置6条
	public static final int		MAX_QUICK_MSG_CHAR_SIZE		= 20;				// 最多设置字符数量
	public static final String	FILE_GAME_QUICK_MSG			= "chatQuick";
	
	private static ChatQuickMsgSetting instance = null;
	
	/** 第零条默认消息 */
	public String quickMsg1 = GameText.getText(R.string.chat_quick_1);
	public String quickMsg2 = GameText.getText(R.string.chat_quick_2);
	public String quickMsg3 = GameText.getText(R.string.chat_quick_3);
	public String quickMsg4 = GameText.getText(R.string.chat_quick_4);
	public String quickMsg5 = GameText.getText(R.string.chat_quick_5);
	public String quickMsg6 = GameText.getText(R.string.chat_quick_6);
	
	public static ChatQuickMsgSetting instance()
	{
		if ( instance == null )
		{
			instance = new ChatQuickMsgSetting();
		}
		return instance;
	}
	
	private ChatQuickMsgSetting()
	{
		// Field initializers run before this body, so the GameText defaults exist first and are
		// kept when nothing is loaded.
		loadSetting();
	}
	
	public void fromByte(byte[] src)
	{
		// A null input leaves every field unchanged.
		if ( src != null )
		{
			ByteArrayInputStream byteIn = new ByteArrayInputStream(src);
			DataInputStream in = new DataInputStream(byteIn);
			
			try
			{
				
				// The read order must match the write order in toByte. If the data ends early, the
				// IOException is caught: slots already read keep their new values, and the rest
				// keep their old ones.
				quickMsg1 = in.readUTF();
				quickMsg2 = in.readUTF();
				quickMsg3 = in.readUTF();
				quickMsg4 = in.readUTF();
				quickMsg5 = in.readUTF();
				quickMsg6 = in.readUTF();
				
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			// Runs after the catch, so the streams are closed whether or not reading failed.
			FileUtil.closeQuietly(in);
			FileUtil.closeQuietly(byteIn);
		}
	}
	
	public String getQuickChatMsg(int index)
	{
		String result;
		
		// Indexes outside 0 to 5, such as -1 or 6, give "".
		switch ( index )
		{
			default:
				result = "";
				break;
				
			case 0:
				result = quickMsg1;
				break;
				
			case 1:
				result = quickMsg2;
				break;
				
			case 2:
				result = quickMsg3;
				break;
				
			case 3:
				result = quickMsg4;
				break;
				
			case 4:
				result = quickMsg5;
				break;
				
			case 5:
				result = quickMsg6;
				break;
		}
		
		return result;
	}
	
	public ArrayList getQuickChatMsgArray()
	{
		ArrayList list = new ArrayList();
		// The list always has MAX_QUICK_MSG_COUNT entries, in slot order.
		for ( int i = 0 ; i < MAX_QUICK_MSG_COUNT; i ++ )
		{
			list.add(getQuickChatMsg(i));
		}
		
		return list;
	}
	
	public String infoSetting()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("--- ChatQuickMsgSetting ---");
		sb.append("\n");
		sb.append(quickMsg1);
		sb.append("\n");
		sb.append(quickMsg2);
		sb.append("\n");
		sb.append(quickMsg3);
		sb.append("\n");
		sb.append(quickMsg4);
		sb.append("\n");
		sb.append(quickMsg5);
		sb.append("\n");		
		sb.append(quickMsg6);
		sb.append("\n");
		
		return sb.toString();
	}

	public void loadSetting()
	{
		fromByte(f.j(FILE_GAME_QUICK_MSG));
	}
	
	public void saveSetting()
	{
		f.a(FILE_GAME_QUICK_MSG, toByte());
	}
	
	/**
	 * 设置快速聊天信息
	 * @param msg 消息内容，如果msg为null的话，将重置为空字符串
	 * @param index 需要设置的消息编号
	 */
	public void setQuickChatMsg(String msg,int index)
	{
		// Keeps null out of the fields that toByte passes to writeUTF.
		if ( msg == null )
		{
			msg = "";
		}
		
		// An out-of-range index changes nothing.
		switch ( index )
		{			
			case 0:
				quickMsg1 = msg;
				break;
				
			case 1:
				quickMsg2 = msg;
				break;
				
			case 2:
				quickMsg3 = msg;
				break;
				
			case 3:
				quickMsg4 = msg;
				break;
				
			case 4:
				quickMsg5 = msg;
				break;
				
			case 5:
				quickMsg6 = msg;
				break;
			default:
				break;
		}
	}
	
	public byte[] toByte()
	{
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bo);
		
		try
		{
			
			// writeUTF puts a two-byte length before each string. A string longer than 65535
			// encoded bytes throws UTFDataFormatException, and the catch below then returns only
			// the slots written before it.
			out.writeUTF(quickMsg1);
			out.writeUTF(quickMsg2);
			out.writeUTF(quickMsg3);
			out.writeUTF(quickMsg4);
			out.writeUTF(quickMsg5);
			out.writeUTF(quickMsg6);
			
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// DataOutputStream writes straight into bo without buffering, so the bytes are complete
		// before the streams are closed.
		byte[] result = bo.toByteArray();
		
		FileUtil.closeQuietly(out);
		FileUtil.closeQuietly(bo);
		
		return result;
	}
}
