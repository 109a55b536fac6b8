/*
 * Kinds of target that a ChatUrlData entry can point at.
 */
package com.garladex.data;

public enum ChatUrlData$ChatUrlType
{
	PLAYER,
	MISSION,
	ITEM,
	PET,
}
