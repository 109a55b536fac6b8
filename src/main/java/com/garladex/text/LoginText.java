/*
 * Chooses update prompt and button text from hasPL. The wifi advice is appended only when hasPL is
 * true and isWifi is false.
 */
package com.garladex.text;

public class LoginText {
	/**
	 * 检查版本更新之后。返回要显示的资源更新信息。
	 */
	public static String getResUpdateInfo(boolean hasPL, boolean isWifi){
		String info = "盟盟又更新了哟，快下载嘛~";
		if (hasPL) {
			info = "下载完整资源送极品礼包！还有盟盟陪你一起冒险哟~";
			if(!isWifi)
				info+="（资源包较大，建议使用wifi 进行下载）";
		}
		return info;
	}
	
	/**
	 * 检查版本更新之后。返回要显示的更新按钮文字信息。
	 */
	public static String getResUpdateButtonInfo(boolean hasPL){
		String info = "下载";
		if (hasPL) {
			info = "拿礼包";
		}
		return info;
	}
}
