/*
 * Holds one mutable global client flag, false until assigned.
 */
package com.garladex.common;

public class ClientCfg 
{
	/**
	 * 镜头缩放模式
	 */
	public static boolean scaleCameraMode = false;
}
