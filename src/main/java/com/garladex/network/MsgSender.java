/*
 * Offers one static method per client request. Each builds a request object from the
 * empire.common.f classes, through a constructor or a static factory, and passes it to
 * Network.send. All but sendWorldUpdate return that call's result. Several variants fill in fixed
 * arguments, such as the jump type byte for map, dungeon and transport jumps, or the type bytes 1
 * and 2 of the dungeon reward and reset requests. sendMail unpacks a mail object into the long
 * overload, which fills one request in three steps before sending it.
 */
package com.garladex.network;

import empire.common.f.aa;
import empire.common.f.ab;
import empire.common.f.ac;
import empire.common.f.ae;
import empire.common.f.ag;
import empire.common.f.ah;
import empire.common.f.ai;
import empire.common.f.aj;
import empire.common.f.ak;
import empire.common.f.al;
import empire.common.f.an;
import empire.common.f.ao;
import empire.common.f.aq;
import empire.common.f.ar;
import empire.common.f.as;
import empire.common.f.at;
import empire.common.f.au;
import empire.common.f.av;
import empire.common.f.aw;
import empire.common.f.ax;
import empire.common.f.az;
import empire.common.f.ba;
import empire.common.f.bb;
import empire.common.f.bc;
import empire.common.f.c;
import empire.common.f.e;
import empire.common.f.f;
import empire.common.f.h;
import empire.common.f.i;
import empire.common.f.j;
import empire.common.f.k;
import empire.common.f.l;
import empire.common.f.m;
import empire.common.f.n;
import empire.common.f.o;
import empire.common.f.r;
import empire.common.f.s;
import empire.common.f.t;
import empire.common.f.u;
import empire.common.f.v;
import empire.common.f.w;
import empire.common.f.x;
import empire.common.f.y;

public class MsgSender {
    /**
     * Shop id used by the one-argument sendBuyWorldBuff overload.
     */
    private static final int DEFAULT_BUFF_SHOPID = 1;

    public static boolean sendAcceptMail(int mailId) {
        // sendAcceptMail, sendDeleteMail, sendReadMail and sendRejectMail pass the same mail id to
        // ai.c, ai.b, ai.a and ai.d, so the factory chosen is all that separates these requests.
        return Network.send(ai.c(mailId));
    }

    public static boolean sendAcceptPK(int reqID) {
        // sendAcceptPK uses an.b and sendRequestPK uses an.a, both with a single int id, so
        // swapping the two factories changes the request without any compile error.
        return Network.send(an.b(reqID));
    }

    public static boolean sendAcceptReqInvite(int playername_hashcode) {
        // Team requests all go through az factories taking one int: b for invite, c for accepting
        // an invite, a for join, d for accepting a join, e leave, f follow, g unfollow, h kick, i
        // appoint and j dissolve.
        return Network.send(az.c(playername_hashcode));
    }

    public static boolean sendAcceptReqJoin(int teammate_playername_hashcode) {
        return Network.send(az.d(teammate_playername_hashcode));
    }


    public static boolean sendActivityList() {
        return Network.send(new h());
    }

    public static boolean sendAddPetCount() {
        // The ao factories cover the pet requests: b() for adding count, b(pet) set battle pet, c
        // unset, d reset talent, e reset level, a(pet) remove, a(pet, slot) remove skill, and a
        // with four ints for composing.
        return Network.send(ao.b());
    }

    public static boolean sendAddRelation(byte type, int pid) {
        return Network.send(aq.a(type, pid));
    }

    public static boolean sendAppoint(int requestID) {
        return Network.send(az.i(requestID));
    }

    public static boolean sendBindItem(int slotID, short bag) {
        // The c factories are told apart by their argument lists: (int, short) for binding,
        // (short, int) for decomposing through d and for repairing one item through c, and (int,
        // short, int) for pet items.
        return Network.send(c.a(slotID, bag));
    }

    public static boolean sendBrowseGood(byte gpianyi, String gpisearchString, int gpirank,
            int goodID, int ppianyi, int psearchType, int prank) {
        // The ba overloads separate trade-house requests by argument list: this browse form, b()
        // for own goods, a(int) buy, b(int) cancel, c(int) get money, and the sell forms for
        // items, money and pets.
        return Network.send(ba.a(gpianyi, gpisearchString, gpirank, goodID, ppianyi, psearchType, prank));
    }

    public static boolean sendBrowseItemShop(int shopID) {
        return Network.send(new i(shopID));
    }

    public static boolean sendBrowseLoginReward() {
        // ae.b and ae.c browse and get the login reward, and ae.d and ae.e do the same for the pay
        // reward; ag.b and ag.c serve the New variants.
        return Network.send(ae.b());
    }

    public static boolean sendBrowseLoginRewardNew() {
        return Network.send(ag.b());
    }

    public static boolean sendBrowseMail(byte type, byte page, int mailID, byte operationSign) {
        return Network.send(ai.a(type, page, mailID, operationSign));
    }

    public static boolean sendBrowseMyGood() {
        return Network.send(ba.b());
    }

    public static boolean sendBrowseNotice() {
        return Network.send(new j());
    }

    public static boolean sendBrowsePayReward() {
        return Network.send(ae.d());
    }

    public static boolean sendBrowseRelation() {
        return Network.send(aq.b());
    }

    public static boolean sendBuyBag() {
        return Network.send(c.b());
    }

    public static boolean sendBuyEnergy() {
        return Network.send(r.b());
    }

    public static boolean sendBuyShopItem(int shopID, int goodsID, byte num) {
        // num is a byte, so a single purchase can ask for at most 127.
        return Network.send(new l(shopID, goodsID, num));
    }

    public static boolean sendBuySoldier(int tempID, int num) {
        return Network.send(new m(tempID, num));
    }

    public static boolean sendBuyWorldBuff(int goodsId) {
        // Example: sendBuyWorldBuff(5) sends bb.a(1, 5), because DEFAULT_BUFF_SHOPID is 1.
        return sendBuyWorldBuff(DEFAULT_BUFF_SHOPID, goodsId);
    }

    public static boolean sendBuyWorldBuff(int shopId, int goodsID) {
        return Network.send(bb.a(shopId, goodsID));
    }

    public static boolean sendChat(byte type, int targetID, String msg) {
        return Network.send(new n(type, targetID, msg));
    }

    public static boolean sendComposePet(int petID1, int itemID, int slotID, int num) {
        return Network.send(ao.a(petID1, itemID, slotID, num));
    }

    public static boolean sendCreatePayOrder(int payTempID) {
        return Network.send(new o(payTempID));
    }

    public static boolean sendDecomposeItem(short slotID, int itemID) {
        return Network.send(c.d(slotID, itemID));
    }

    public static boolean sendDeleteMail(int mailId) {
        return Network.send(ai.b(mailId));
    }

    public static boolean sendDissolve(int requestID) {
        return Network.send(az.j(requestID));
    }

    public static boolean sendDropSkill(int slotID) {
        // ax.a takes a slot id for dropping a skill, while ax.b in sendLearnSkill takes a skill
        // id.
        return Network.send(ax.a(slotID));
    }

    public static boolean sendExchange(int goodID) {
        return Network.send(new t(goodID));
    }

    public static boolean sendExchangeCode(String code) {
        return Network.send(new s(code));
    }

    public static boolean sendExpBufferShopMsg() {
        // The one-int bb.a is sent with 2 here; sendRecoverBufferShopMsg and sendWorldBuffShopMsg
        // both pass 1.
        return Network.send(bb.a(2));
    }

    public static boolean sendFindPath(int targetMapID, int targetNpcID) {
        return Network.send(new u(targetMapID, targetNpcID));
    }

    public static boolean sendFollow(int requestPlayerHashCode) {
        return Network.send(az.f(requestPlayerHashCode));
    }

    public static boolean sendForcePKStart(int targetID) {
        return Network.send(f.a(targetID));
    }

    public static boolean sendFriendJump(int targetID) {
        return Network.send(ab.a(targetID));
    }

    public static boolean sendGMMail(byte type, String content) {
        return Network.send(ai.a(type, content));
    }

    public static boolean sendGemItem(int gemId, short gemBag, int equipId, short equipBag,
            byte equipSlot) {
        // The v constructor wants the bag before the id for both the gem and the equipment, so the
        // arguments are reordered from this method's signature.
        return Network.send(new v(gemBag, gemId, equipBag, equipId, equipSlot));
    }

    public static boolean sendGetDungeonRewrad(int dungeonID) {
        // r with type byte 1 serves the reward, and sendResetDungeon sends type 2 with the same
        // dungeon id; sendBuyEnergy uses the static r.b() instead.
        return Network.send(new r((byte) 1, dungeonID));
    }

    public static boolean sendGetLoginReward() {
        return Network.send(ae.c());
    }

    public static boolean sendGetLoginRewardNew() {
        return Network.send(ag.c());
    }

    public static boolean sendGetPayInfo() {
        return Network.send(new w());
    }

    public static boolean sendGetPayReward() {
        return Network.send(ae.e());
    }

    public static boolean sendGetPetInfo(int pid) {
        return Network.send(new x(pid));
    }

    public static boolean sendGetPlayerInfo(int pid) {
        return Network.send(new y(pid));
    }

    public static boolean sendImproveItem(int eid, short bag, boolean useLuck) {
        return Network.send(new aa(bag, eid, useLuck));
    }

    public static boolean sendJumpDungeonIn(int mapID) {
        // ab takes a jump type byte, a map id and x, y: 0 for a map jump with a target cell, 1
        // into a dungeon, 2 out of it and 4 for transport. Both dungeon jumps send 0, 0 as
        // coordinates.
        return Network.send(new ab((byte) 1, mapID, (byte) 0, (byte) 0));
    }

    public static boolean sendJumpDungeonOut(int mapID) {
        return Network.send(new ab((byte) 2, mapID, (byte) 0, (byte) 0));
    }

    public static boolean sendJumpMap(int mapID, byte targetX, byte targetY) {
        return Network.send(new ab((byte) 0, mapID, targetX, targetY));
    }

    public static boolean sendJumpTransport(int targetMapID, byte x, byte y) {
        return Network.send(new ab((byte) 4, targetMapID, x, y));
    }

    public static boolean sendKick(int targetPlayerHashCode) {
        return Network.send(az.h(targetPlayerHashCode));
    }

    public static boolean sendLadderBattleAniRecord() {
        // The ac factories handle the ladder requests: b for info, c buy time, d rank list, e
        // battle record, and a(rank, skills, pets) to fight.
        return Network.send(ac.e());
    }

    public static boolean sendLadderBrowsrRank() {
        return Network.send(ac.d());
    }

    public static boolean sendLadderBuyTime() {
        return Network.send(ac.c());
    }

    public static boolean sendLadderGetInfo() {
        return Network.send(ac.b());
    }

    public static boolean sendLadderPK(short rank, int[] skillList, int[] petList) {
        return Network.send(ac.a(rank, skillList, petList));
    }

    public static boolean sendLearnSkill(int skillID) {
        return Network.send(ax.b(skillID));
    }

    public static boolean sendLeave(int requestID) {
        return Network.send(az.e(requestID));
    }

    public static boolean sendLogout() {
        return Network.send(new ah());
    }

    public static boolean sendMail(empire.common.data.s mail) {
        a.a.o.o.a();
        empire.common.data.t exprArgs = mail.a();
        // When mail.a() returns null, only title, name and text are sent; otherwise t supplies
        // item id, type and count, price and price count, and the mail supplies both price types
        // through h and i.
        if (exprArgs == null) {
            return sendMail(mail.e, mail.f, mail.g);
        } else {
            return sendMail(mail.e, mail.f, mail.g, exprArgs.a, exprArgs.b_3, exprArgs.d, exprArgs.l,
                    exprArgs.n, mail.h, mail.i);
        }
    }

    public static boolean sendMail(String title, String name, String msg) {
        // Example: sendMail(t, n, m) equals the long form with item id, type, count, price, price
        // count and both price types all 0.
        return sendMail(title, name, msg, 0, (byte) 0, (short) 0, 0, 0, 0, 0);
    }

    public static boolean sendMail(String title, String name, String msg, int itemID, byte itemType, short itemNum, int price, int count,
                                   int priceType1, int priceType2) {
        // The request is filled in three calls (item id, type and count; then price and count;
        // then the two price types), and all three run even when every value is zero.
        ai sendAction_Mail = ai.a(title, name, msg);
        sendAction_Mail.a(itemID, itemType, itemNum);
        sendAction_Mail.a(price, count);
        sendAction_Mail.b(priceType1, priceType2);
        return Network.send(sendAction_Mail);
    }

    public static boolean sendMakeItem(int formulaId) {
        return Network.send(new aj(formulaId));
    }

    public static boolean sendMissionAccept(int missionID) {
        return Network.send(ak.a(missionID));
    }

    public static boolean sendMissionComplete(int missionID, byte type) {
        return Network.send(ak.c(missionID));
    }

    public static boolean sendMonsterBattle(int monsterID, int num) {
        // num is narrowed to short, so values above 32767 wrap: 40000 becomes -25536.
        return Network.send(f.a(monsterID, (short) num));
    }

    public static boolean sendMove(long passCells, int nextX, int nextY) {
        // nextX and nextY are cast to byte, keeping only the low 8 bits, so 200 becomes -56;
        // passCells goes out as a full long.
        return Network.send(new al(passCells, (byte) nextX, (byte) nextY));
    }

    public static boolean sendPetBattleSetting(int petID, int[] skillList) {
        // e.a is overloaded: with a pet id it carries a pet's battle skills, without one the
        // player's; aw.a follows the same pattern for auto skills.
        return Network.send(e.a(petID, skillList));
    }

    public static boolean sendPlayerBattleSetting(int[] skillList) {
        return Network.send(e.a(skillList));
    }

    public static boolean sendReadMail(int mailId) {
        return Network.send(ai.a(mailId));
    }

    public static boolean sendRecoverBufferShopMsg() {
        return Network.send(bb.a(1));
    }

    public static boolean sendRejectMail(int mailId) {
        return Network.send(ai.d(mailId));
    }

    public static boolean sendRemoveItemFormula(int formulaId) {
        return Network.send(new ar(formulaId));
    }

    public static boolean sendRemovePet(int petID) {
        return Network.send(ao.a(petID));
    }

    public static boolean sendRemovePetSkill(int petID, int slotID) {
        return Network.send(ao.a(petID, slotID));
    }

    public static boolean sendRemoveRelation(int pid) {
        return Network.send(aq.a(pid));
    }

    public static boolean sendRemoveSoldier(int soldierID) {
        return Network.send(new as(soldierID));
    }

    public static boolean sendRename(String name) {
        return Network.send(new at(name));
    }

    public static boolean sendRepairAllItem() {
        return Network.send(c.c());
    }

    public static boolean sendRepairItem(short slotID, int itemID) {
        return Network.send(c.c(slotID, itemID));
    }

    public static boolean sendReqInvite(int targetSameMapPlayerHashCode) {
        return Network.send(az.b(targetSameMapPlayerHashCode));
    }

    public static boolean sendReqJoin(int teamLeaderHashCode) {
        return Network.send(az.a(teamLeaderHashCode));
    }

    public static boolean sendRequestPK(int playerID) {
        return Network.send(an.a(playerID));
    }

    public static boolean sendResetDungeon(int dungeonID) {
        return Network.send(new r((byte) 2, dungeonID));
    }

    public static boolean sendResetLevelPet(int petID) {
        return Network.send(ao.e(petID));
    }

    public static boolean sendResetMap() {
        return Network.send(new au());
    }

    public static boolean sendResetTalentPet(int petID) {
        return Network.send(ao.d(petID));
    }

    public static boolean sendSellItem(short slotID, byte num) {
        // num is a byte, limiting one sale to 127, and the slot id is a short.
        return Network.send(new av(slotID, num));
    }

    public static boolean sendSetBattlePet(int petID) {
        return Network.send(ao.b(petID));
    }

    public static boolean sendSetPetAutoSkillMsg(int petID, int[] skillID) {
        return Network.send(aw.a(petID, skillID));
    }

    public static boolean sendSetPlayerAutoSkillMsg(int[] skillID) {
        return Network.send(aw.a(skillID));
    }

    public static boolean sendSoldierShop(int soldierShopID) {
        return Network.send(new k(soldierShopID));
    }

    public static boolean sendTradeHouseBuy(int goodID) {
        return Network.send(ba.a(goodID));
    }

    public static boolean sendTradeHouseCancel(int goodID) {
        String message = "sendTradeHouseCancel, goodID=" + goodID;
        a.a.o.o.a();
        return Network.send(ba.b(goodID));
    }

    public static boolean sendTradeHouseGetMoney(int goodID) {
        return Network.send(ba.c(goodID));
    }

    public static boolean sendTradeHouseSellItem(short slotID, byte num, int gpiPrice,
            int gpiPriceType, int gpiRank) {
        // The short slot and byte num select this five-argument sell overload of ba.a; the price,
        // price type and rank go after them in that order.
        return Network.send(ba.a(slotID, num, gpiPrice, gpiPriceType, gpiRank));
    }

    public static boolean sendTradeHouseSellMoney(int cgold2,
            int tradeRank) {
        // Two ints select the money-selling overload of ba.a, and sendTradeHouseSellPet's three
        // ints select the pet one.
        return Network.send(ba.a(cgold2, tradeRank));
    }

    public static boolean sendTradeHouseSellPet(int petID, int gpiPrice, int gpiPriceType) {
        return Network.send(ba.a(petID, gpiPrice, gpiPriceType));
    }

    public static boolean sendUnFollow(int requestPlayerHashCode) {
        return Network.send(az.g(requestPlayerHashCode));
    }
    public static boolean sendUnsetBattlePet(int petID) {
        return Network.send(ao.c(petID));
    }

    public static boolean sendUsePetItem(int skillItemID, short itemSlotInBag, int droppedPetID) {
        // The argument order is item id, bag slot and then the pet id, which differs from the
        // two-argument c.a used for binding.
        return Network.send(c.a(skillItemID, itemSlotInBag, droppedPetID));
    }

    public static boolean sendWorldBuffShopMsg() {
        return Network.send(bb.a(1));
    }

    public static void sendWorldUpdate() {
        // The result of Network.send is not returned here, so callers cannot tell whether the
        // update request went out.
        Network.send(new bc());
    }

}
