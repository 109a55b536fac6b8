/*
 * Formats confirmation and price strings for traded goods from an ay record. getTradeGoodNameText
 * chooses the good's name by trade.d. The two price helpers pass trade.m and trade.n to
 * GameText.getMoneyHTML, and one of them first adds ay.a of each value. The confirmation builders
 * combine these and return null for a null trade; the cancel text takes no trade.
 */
package com.garladex.text;

import a.a.o.o;
import a.a.o.w;

import com.garladex.data.CGameData;
import com.garladex.util.GameStyle;

import empire.common.GameCfg;
import empire.common.data.Item;
import empire.common.data.ay;

public class TradeText {

    public static String getBuyConfirmText(ay trade) {
        // A null trade returns null rather than text.
        return trade == null ? null : "确认购买：" + getTradeGoodNameText(trade) + "<BR/>" + getTradeGoodTaxPriceText(trade, 0xFF0000FF);
    }

    public static String getGetMonryInfo(ay trade) {
        // Shows the getTradeGoodTaxPriceText amount as the sale price, then the percentage in
        // GameCfg.TRADE_GOOD_BUY_TAX, then the unadjusted getTradeGoodPriceText amount as what is
        // received.
        return trade == null ? null : getTradeGoodNameText(trade) + "<BR/>" + "售价：" + getTradeGoodTaxPriceText(trade, 0xFF000000) + "<BR/>"
                + "(含税" + w.b(GameCfg.TRADE_GOOD_BUY_TAX + "%", GameStyle.COLOR_KEYWORD_LIGHT)
                + ")" + "<BR/>" + "获得：" + getTradeGoodPriceText(trade, 0xFF0000FF);
    }

    public static String getCancelConfirmText() {
        return "确认" + w.b("取消", GameStyle.COLOR_ALERT) + "寄卖";
    }

    public static String getTradeGoodTaxPriceText(ay trade, int color) {
        if (trade == null) {
            return null;
        }
        // Each of m and n is increased by ay.a of itself before formatting, and the middle money
        // argument is fixed at 0.
        int money3 = trade.m + ay.a(trade.m);
        int money2 = trade.n + ay.a(trade.n);
        return GameText.getMoneyHTML(money3, 0, money2, color);
    }

    public static String getTradeGoodPriceText(ay trade, int color) {
        return trade == null ? null : GameText.getMoneyHTML(trade.m, 0, trade.n, color);
    }

    public static String getTradeGoodNameText(ay trade) {
        String text = null;
        if (trade == null) {
            return null;
        } else {
            // Kinds 1 to 3 give the item name, trade.r, or "银币 x " plus trade.f; any other kind
            // returns null.
            switch (trade.d) {
                case 1:
                    text = getTradeGoodItemNameText(trade);
                    break;
                case 2:
                    text = trade.r;
                    break;
                case 3:
                    text = "银币 x " + trade.f;
                    break;
            }
        }
        return text;
    }

    public static String getTradeGoodItemNameText(ay trade) {
        String text = null;
        if (trade != null) {
            int itemID = trade.e;
            // A count above 1 appends a multiplier, so count 3 gives "name x 3", while a count of
            // 1 or less shows the name alone. An unknown item ID returns null after calling o.b().
            int count = trade.f;
            Item item = CGameData.instance().getItem(itemID);
            if (item == null) {
                String msg = "TradeText.getTradeGoodItemNameText(), item not exist, itemID=" + itemID;
                o.b();
            } else {
                String itemname = item.name;
                text = itemname + (count > 1 ? " x " + count : "");
            }
        }
        return text;
    }

    public static int getSearchTextID(byte searchType) {
        int searchTextID;
        // Types 1 to 7 map to fixed text IDs, and any other value gets the default ID.
        switch (searchType) {
            case 1:
                searchTextID = 2131035048;
                break;
            case 2:
                searchTextID = 2131035049;
                break;
            case 3:
                searchTextID = 2131035043;
                break;
            case 4:
                searchTextID = 2131035044;
                break;
            case 5:
                searchTextID = 2131035047;
                break;
            case 6:
                searchTextID = 2131035045;
                break;
            case 7:
                searchTextID = 2131035046;
                break;
            default:
                searchTextID = 2131035053;
        }
        return searchTextID;
    }
}
