package com.garladex.text.chat;

public enum ChatTextUtil$ChatInsertType {
	ITEM, FACE, MISSION, PET
}
