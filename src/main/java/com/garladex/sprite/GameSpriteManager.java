package com.garladex.sprite;

public class GameSpriteManager {
}
