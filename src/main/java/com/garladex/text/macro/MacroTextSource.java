/*
 * Supplies the names MacroText substitutes for macros, looked up by id except for the local
 * player's name.
 */
package com.garladex.text.macro;

public interface MacroTextSource {

	public String getItemName(int id);
	public String getMapName(int id);
	public String getMissionName(int id);
	public String getMonsterName(int id);
	public String getMyPlayerName();
	public String getNPCName(int id);
	public String getSkillName(int id);

}
