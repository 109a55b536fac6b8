/*
 * Plain holder that pairs an id and a name with a ChatUrlData$ChatUrlType.
 */
package com.garladex.data;

public class ChatUrlData
{
	public int id;
	public ChatUrlData$ChatUrlType type;
	public String name;
}
