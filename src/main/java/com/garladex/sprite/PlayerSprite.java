package com.garladex.sprite;

public class PlayerSprite {
}
