/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.garladex.view.world.ui;

public class WorldChatPanel {}
