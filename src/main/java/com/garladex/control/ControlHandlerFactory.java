/*
 * Turns a received message into the object that acts on it. create reads the message's type code
 * with a(), picks one handler class for that code in a single switch, and constructs it around the
 * same message. Codes 1 to 53 yield CHandlerResponse classes from the response package, and codes
 * 100 to 138 yield CHandler classes from this package. The class holds no state and caches
 * nothing, so every call builds a new handler. create only builds the handler; running it is left
 * to the caller.
 */
package com.garladex.control;

import com.garladex.control.response.CHandlerResponseAlterCP;
import com.garladex.control.response.CHandlerResponseBag;
import com.garladex.control.response.CHandlerResponseBattlePlan;
import com.garladex.control.response.CHandlerResponseBattleSetting;
import com.garladex.control.response.CHandlerResponseBattleStart;
import com.garladex.control.response.CHandlerResponseBattleSync;
import com.garladex.control.response.CHandlerResponseBrowseActivity;
import com.garladex.control.response.CHandlerResponseBrowseItemShop;
import com.garladex.control.response.CHandlerResponseBrowseNotice;
import com.garladex.control.response.CHandlerResponseBrowseSoldierShop;
import com.garladex.control.response.CHandlerResponseBuyShopItem;
import com.garladex.control.response.CHandlerResponseBuySoldier;
import com.garladex.control.response.CHandlerResponseCheckVersion;
import com.garladex.control.response.CHandlerResponseCreatePayOrder;
import com.garladex.control.response.CHandlerResponseCreatePlayer;
import com.garladex.control.response.CHandlerResponseDeletePlayer;
import com.garladex.control.response.CHandlerResponseDungeon;
import com.garladex.control.response.CHandlerResponseExchangeMoney;
import com.garladex.control.response.CHandlerResponseFindPath;
import com.garladex.control.response.CHandlerResponseGemItem;
import com.garladex.control.response.CHandlerResponseGetPayInfo;
import com.garladex.control.response.CHandlerResponseGetRegionList;
import com.garladex.control.response.CHandlerResponseImproveItem;
import com.garladex.control.response.CHandlerResponseJump;
import com.garladex.control.response.CHandlerResponseLadder;
import com.garladex.control.response.CHandlerResponseLoginGame;
import com.garladex.control.response.CHandlerResponseLoginPayReward;
import com.garladex.control.response.CHandlerResponseLoginRegion;
import com.garladex.control.response.CHandlerResponseLoginReward;
import com.garladex.control.response.CHandlerResponseLogout;
import com.garladex.control.response.CHandlerResponseMail;
import com.garladex.control.response.CHandlerResponseMakeItem;
import com.garladex.control.response.CHandlerResponseMission;
import com.garladex.control.response.CHandlerResponsePK;
import com.garladex.control.response.CHandlerResponsePet;
import com.garladex.control.response.CHandlerResponsePetInfo;
import com.garladex.control.response.CHandlerResponsePlayerInfo;
import com.garladex.control.response.CHandlerResponseReborn;
import com.garladex.control.response.CHandlerResponseRelation;
import com.garladex.control.response.CHandlerResponseRemoveItemFormula;
import com.garladex.control.response.CHandlerResponseRemoveSoldier;
import com.garladex.control.response.CHandlerResponseRename;
import com.garladex.control.response.CHandlerResponseResetMap;
import com.garladex.control.response.CHandlerResponseSellItem;
import com.garladex.control.response.CHandlerResponseSetAutoSkill;
import com.garladex.control.response.CHandlerResponseSkill;
import com.garladex.control.response.CHandlerResponseSync;
import com.garladex.control.response.CHandlerResponseTeam;
import com.garladex.control.response.CHandlerResponseTrade;
import com.garladex.control.response.CHandlerResponseWorldBuff;

import empire.common.c.a_2;
import empire.common.g.d;

// 封包處理控制器
public class ControlHandlerFactory {
	/**
	 * ERROR and SUCCESS hold 0 and 1. create neither reads nor returns them, since its result is a
	 * handler object and not a code.
	 */
	public static final int ERROR = 0;
	public static final int SUCCESS  = 1;
	
	/**
	 * Returns null in two cases: a null message, or a type code with no case. A caller must
	 * therefore check for null before running the handler. The message is passed unchanged to the
	 * chosen constructor. To support a new code, add a case with its own break. A repeated label
	 * fails to compile, and a missing break falls into the next case, whose assignment replaces
	 * the handler.
	 */
	public static a_2 create(empire.common.b.a_2 response) {
		// Stays null unless a case assigns it; the default branch never does.
		a_2 handler = null;
		
		// A null message skips the switch, so d.a is not called and null is returned.
		if(response != null) {
			// a() is evaluated once, and each case ends in break, so at most one handler is built
			// per call. Example: a() returning 7 builds and returns a CHandlerResponseBag, while
			// 26 matches no label, ends in default and gives a null result.
			switch (response.a()) {
			// From here up to 53, each code maps to a CHandlerResponse class, each constructed
			// with the same message.
			case 1:
				handler = new CHandlerResponseGetRegionList(response);
				break;
			case 2:
				handler = new CHandlerResponseLoginRegion(response);
				break;
			case 3:
				handler = new CHandlerResponseCreatePlayer(response);
				break;
			case 4:
				handler = new CHandlerResponseLoginGame(response);
				break;
			case 5:
				handler = new CHandlerResponseLogout(response);
				break;
			case 6:
				handler = new CHandlerResponseDeletePlayer(response);
				break;
			case 7:
				handler = new CHandlerResponseBag(response);
				break;
			case 8:
				handler = new CHandlerResponseJump(response);
				break;
			case 9:
				handler = new CHandlerResponsePlayerInfo(response);
				break;
			// Code 10's handler, CHandlerResponseBrowseItemShop, can return 10 from execute for an
			// NPC shop, and code 14's handler can return 2. A caller reading execute results
			// therefore sees values other than 0 and 1.
			case 10:
				handler = new CHandlerResponseBrowseItemShop(response);
				break;
			case 11:
				handler = new CHandlerResponseSkill(response);
				break;
			case 12:
				handler = new CHandlerResponseBattleSetting(response);
				break;
			case 13:
				handler = new CHandlerResponseBattleStart(response);
				break;
			case 14:
				handler = new CHandlerResponseBattlePlan(response);
				break;
			case 15:
				handler = new CHandlerResponseBattleSync(response);
				break;
			case 16:
				handler = new CHandlerResponseAlterCP(response);
				break;
			case 17:
				handler = new CHandlerResponseSync(response);
				break;
			case 18:
				handler = new CHandlerResponseBuyShopItem(response);
				break;
			case 19:
				handler = new CHandlerResponseTeam(response);
				break;
			case 20:
				handler = new CHandlerResponsePK(response);
				break;
			case 21:
				handler = new CHandlerResponseRelation(response);
				break;
			case 22:
				handler = new CHandlerResponseReborn(response);
				break;
			case 23:
				handler = new CHandlerResponseFindPath(response);
				break;
			case 24:
				handler = new CHandlerResponseWorldBuff(response);
				break;
			case 25:
				handler = new CHandlerResponseRename(response);
				break;
			// There is no case 26, so that code reaches default.
			case 27:
				handler = new CHandlerResponseMission(response);
				break;
			case 28:
				handler = new CHandlerResponseSetAutoSkill(response);
				break;
			case 29:
				handler = new CHandlerResponseCheckVersion(response);
				break;
			case 30:
				handler = new CHandlerResponseSellItem(response);
				break;
			case 31:
				handler = new CHandlerResponseBrowseActivity(response);
				break;
			case 32:
				handler = new CHandlerResponseDungeon(response);
				break;
			case 33:
				handler = new CHandlerResponseBrowseSoldierShop(response);
				break;
			case 34:
				handler = new CHandlerResponseBuySoldier(response);
				break;
			case 35:
				handler = new CHandlerResponseRemoveSoldier(response);
				break;
			case 36:
				handler = new CHandlerResponsePet(response);
				break;
			case 37:
				handler = new CHandlerResponseImproveItem(response);
				break;
			case 38:
				handler = new CHandlerResponseGemItem(response);
				break;
			case 39:
				handler = new CHandlerResponseMakeItem(response);
				break;
			case 40:
				handler = new CHandlerResponseRemoveItemFormula(response);
				break;
			case 41:
				handler = new CHandlerResponseMail(response);
				break;
			case 42:
				handler = new CHandlerResponseTrade(response);
				break;
			case 43:
				handler = new CHandlerResponsePetInfo(response);
				break;
			// There is no case 44 either; it also reaches default and yields null.
			case 45:
				handler = new CHandlerResponseBrowseNotice(response);
				break;
			case 46:
				handler = new CHandlerResponseResetMap(response);
				break;
			case 47:
				handler = new CHandlerResponseLoginPayReward(response);
				break;
			case 48:
				handler = new CHandlerResponseGetPayInfo(response);
				break;
			case 49:
				handler = new CHandlerResponseCreatePayOrder(response);
				break;
			case 50:
				handler = new CHandlerResponseExchangeMoney(response);
				break;
			case 51:
				handler = new CHandlerResponseExchangeCode(response);
				break;
			case 52:
				handler = new CHandlerResponseLoginReward(response);
				break;
			case 53:
				handler = new CHandlerResponseLadder(response);
				break;
			// From 100 the handlers are CHandler classes in this package, which is why they need
			// no import. Codes 54 to 99 are unlisted and reach default.
			case 100:
				handler = new CHandlerGameData(response);
				break;
			case 101:
				handler = new CHandlerAlterPlayer(response);
				break;		
			case 102:
				handler = new CHandlerBag(response);
				break;
			case 103:
				handler = new CHandlerAlterIcon(response);
				break;
			case 104:
				handler = new CHandlerWorldUpdate(response);
				break;
			case 105:
				handler = new CHandlerJump(response);
				break;
			case 106:
				handler = new CHandlerMove(response);
				break;
			case 107:
				handler = new CHandlerSkill(response);
				break;
			case 108:
				handler = new CHandlerBattleStart(response);
				break;
			case 109:
				handler = new CHandlerBattleAnim(response);
				break;
			case 110:
				handler = new CHandlerBattleResult(response);
				break;
			case 111:
				handler = new CHandlerChat(response);
				break;
			case 112:
				handler = new CHandlerTeam(response);
				break;
			case 113:
				handler = new CHandlerReqData(response);
				break;
			case 114:
				handler = new CHandlerWorldBuff(response);
				break;
			case 115:
				handler = new CHandlerBattlePlanOK(response);
				break;
			case 116:
				handler = new CHandlerMission(response);
				break;
			case 117:
				handler = new CHandlerBattleNextGroup(response);
				break;
			case 118:
				handler = new CHandlerHelper(response);
				break;
			case 119: 
				handler = new CHandlerLogout(response);
				break;

			// 120 has no case, and neither does 129 further down, so both produce null.
			case 121: 
				handler = new CHandlerUpdatePlayerDungeon(response);
				break;
			case 122:
				handler = new CHandlerRename(response);
				break;
			case 123:
				handler = new CHandlerPet(response);
				break;
			case 124:
				handler = new CHandlerAlterPet(response);
				break;
			case 125:
				handler = new CHandlerAlterPlayerItem(response);
				break;
			case 126:
				handler = new CHandlerItemFormula(response);
				break;
			case 127:
				handler = new CHandlerControlMail(response);
				break;
			case 128:
				handler = new ChandlerRelation(response);
				break;
			case 130: 
				handler = new CHandlerLevelUpInfo(response);
				break;
			case 131:
				handler = new CHandlerTradeHouse(response);
				break;
			case 132: 
				handler = new CHandlerSystemMsg(response);
				break;
			case 133:
				handler = new CHandlerUpdateEnergy(response);
				break;
			case 134:
				handler = new CHandlerMapNPC(response);
				break;
			case 135: 
				handler = new CHandlerBattleSetAutoSkill(response);
				break;
			case 136: 
				handler = new CHandlerPayAnalytic(response);
				break;
			case 137: 
				handler = new CHandlerNotify(response);
				break;
			case 138: 
				// 138 is the highest code listed; anything above it reaches default.
				handler = new CHandlerLadder(response);
				break;
			// Every unlisted code passes a message naming it to d.a and leaves handler null. The
			// (int) cast makes the code show as a decimal number even if a() returns a char, byte
			// or short.
			default :
				d.a("createControlHandler, unknown ctype:" + (int) response.a());
				break;
			}
		}

		// From a null result alone, the caller can't tell whether the message was null or its code
		// unknown; only the unknown-code path also calls d.a.
		return handler;
	}	
	
}
