/*
 * Holds the actions chosen for the current turn by the player and by the pet, where a null plan
 * means that side has not chosen yet. reset clears both plans. toString writes both plans on one
 * text line, adding target, skill or item fields depending on each plan's subclass.
 */
package com.garladex.battle;

import empire.common.a.c.a_2;
import empire.common.a.c.b;
import empire.common.a.c.c;
import empire.common.a.c.f;
import empire.common.a.c.g;
import empire.common.f.d;

public class CBattlePlan {

    public a_2 playerPlan;

    public a_2 petPlan;

    public CBattlePlan() {

    }

    /**
     * transform a plan to string
     */
    private String planInfo(a_2 p) {
        // Every plan prints its type and actor. The instanceof checks then run in order, and only
        // the first match appends its extra fields; for c the values are read through methods
        // rather than fields.
        if (p == null) {
            return "null";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("type=").append(p.a);
        sb.append(" actor=").append(p.b);
        if (p instanceof b) {
            sb.append(" target=").append(((b) p).c);
        } else if (p instanceof g) {
            sb.append(" target=").append(((g) p).c);
            sb.append(" skillID=").append(((g) p).d);
        } else if (p instanceof f) {
            sb.append(" target=").append(((f) p).c);
            sb.append(" itemID=").append(((f) p).e);
            sb.append(" bagPos=").append(((f) p).d);
        } else if (p instanceof c) {
            sb.append(" target=").append(((c) p).b());
            sb.append(" itemID=").append(((c) p).d());
            sb.append(" bagPos=").append(((c) p).c());
        }

        return sb.toString();
    }

    /**
     * if pet is ready
     */
    public boolean isPetReady() {
        // A plan counts as ready as soon as any non-null plan is set, whatever its type.
        return petPlan != null;
    }

    /**
     * if player is ready
     */
    public boolean isPlayerReady() {
        return playerPlan != null;
    }

    public void reset() {

        playerPlan = null;
        petPlan = null;
    }

    public void setPetPlan(a_2 petPlan) {
        this.petPlan = petPlan;
    }

    public void setPlayerPlan(a_2 playerPlan) {
        this.playerPlan = playerPlan;
    }

    public d toMsgBattlePlan(boolean isPlayerTrue) {
        return null;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("player=").append(planInfo(playerPlan));
        sb.append(" pet=").append(planInfo(petPlan));
        return sb.toString();
    }
}
