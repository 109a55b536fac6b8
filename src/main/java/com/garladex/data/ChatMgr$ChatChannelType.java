/*
 * Chat channel kinds; ChatMgr's displayChannelType starts at ALL.
 */
package com.garladex.data;

public enum ChatMgr$ChatChannelType
{
	ALL,
	AREA,
	PRIVATE,
	WORLD,
	TEAM,
	COUNTRY,
	SYSTEM,
}
