/*
 * Turns a GameStage stage ID into a new instance of the matching stage class. Each call builds a
 * fresh object, and nothing is cached or reused between calls. It only constructs stages;
 * switching to and running them is done by the caller that uses this creator through the `h`
 * interface.
 */
package com.garladex.main;

import a.a.d.g;
import a.a.d.h;

import com.garladex.stage.BattleRecordStage;
import com.garladex.stage.ChatStage;
import com.garladex.stage.ForgeStage;
import com.garladex.stage.LadderStage;
import com.garladex.stage.NPCShopStage;
import com.garladex.stage.NewBattleStage;
import com.garladex.stage.PetComposeAniStage;
import com.garladex.stage.PetStage;
import com.garladex.stage.PlayerInfoStage;
import com.garladex.stage.ShopStage;
import com.garladex.stage.TradeStage;
import com.garladex.stage.WorldMapStage;
import com.garladex.stage.WorldStage;
import com.garladex.stage.login.CheckSDStage;
import com.garladex.stage.login.CheckVersionStage;
import com.garladex.stage.login.CreatePlayerStage;
import com.garladex.stage.login.ResUpdateStage;
import com.garladex.stage.login.SelectPlayerStage;
import com.garladex.stage.login.TitleStage;
import com.garladex.stage.login.old.LoginStageOld;

//只负责创建
public class GameStageCreator implements h {
	@Override
	public g create(int stageID) {
		g stage = null;
		// IDs with no case here return null, for example STAGE_TITLE_OLD (101) and
		// STAGE_BATTLE_LOCAL_ANI_TEST (116). A new stage constant needs a matching case to be
		// creatable.
		switch (stageID) {
		case GameStage.STAGE_PLAYER_INFO:
			stage = new PlayerInfoStage();
			break;
		case GameStage.STAGE_WORLD:
			stage = new WorldStage();
			break;
		case GameStage.STAGE_BATTLE:
			stage = new NewBattleStage();
			break;
		// STAGE_LOGIN (102) is served by the class in the `login.old` package.
		case GameStage.STAGE_LOGIN:
			stage = new LoginStageOld();
			break;
			
		case GameStage.STAGE_CHAT:
			stage = new ChatStage();
			break;
		case GameStage.STAGE_PET:
			stage = new PetStage();
			break;
		case GameStage.STAGE_PET_COMPOSE_ANI:
			stage = new PetComposeAniStage();
			break;
			
		case GameStage.STAGE_TRADE:
			stage = new TradeStage();
			break;
		case GameStage.STAGE_SHOP:
			stage = new ShopStage();
			break;
		case GameStage.STAGE_NPC_SHOP:
			stage = new NPCShopStage();
			break;
		case GameStage.STAGE_FORGE:
			stage = new ForgeStage();
			break;
			
		case GameStage.STAGE_CHECK_CLIENT_VER:
			stage = new CheckVersionStage();
			break;	
			
		case GameStage.STAGE_CHECK_SD:
			stage = new CheckSDStage();
			break;

		case GameStage.STAGE_RES_UPDATE:
			stage = new ResUpdateStage();
			break;
			
		case GameStage.STAGE_BATTLE_RECORD:
			stage = new BattleRecordStage();
			break;
			
		case GameStage.STAGE_TITLE:
			stage = new TitleStage();
			break;
			
		case GameStage.STAGE_CREATE_PLAYER:
			stage = new CreatePlayerStage();
			break;
			
		case GameStage.STAGE_SELECT_PLAYER:
			stage = new SelectPlayerStage();
			break;	
			
		case GameStage.STAGE_WORLD_MAP: 
			stage = new WorldMapStage();
			break;	
			
		case GameStage.STAGE_LADDER: 
			stage = new LadderStage();
			break;
		
		}
		return stage;
	}
}
