/*
 * Plays an escape attempt for the actor named by a plan. The start step puts a text sprite 80
 * pixels above the actor and adds a battle dialog, waits 0.2 seconds, then reads status. Status 1
 * leads to the success step, which marks the actor escaped and slides it off its side of the
 * screen with growing speed. Status 0 leads to the fail step, which holds the fallback animation
 * for half a second. Finishing stops an escaped actor's sprite, or returns a failed one to
 * standing.
 */
package com.garladex.battle.ani.control;

import a.a.m.j;
import a.a.o.o;
import a.a.o.v;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.a.a.c;

public class AniControlEscape extends AniControl {
   public static final float ESCAPE_ACCELERATION = 1000.0F;
   public static final int ESCAPE_OUTSIDE_DISTANCE = 100;
   public static final int STEP_FAIL = 3;
   public static final int STEP_START = 1;
   public static final int STEP_SUCCESS = 2;
   public static final float TIME_ESCAPE_FAIL = 0.5F;
   public static final float TIME_START = 0.2F;
   private int currentDistance;
   private int escapeDistance;
   /**
    * Starts at v.a_3 / 24, v.a_3 being the value getEscapeDistance uses as screen width, and grows
    * by ESCAPE_ACCELERATION each second while escaping.
    */
   public float velocity;


   public AniControlEscape(Battle battle) {
      super(battle, AniControlType.ESCAPE);
      this.velocity = v.a_3 / 24;
   }

   public AniControlEscape(Battle battle, c plan) {
      super(battle, AniControlType.ESCAPE);
      this.velocity = v.a_3 / 24;
      int planResult = this.setPlanBaseData(plan, 4);
      if(planResult < 0) {
         String error = "AniControlEscape, setPlanBaseData err=" + planResult;
         o.b();
         this.changeStep((byte)0);
      } else {
         int actorResult = this.setActorData();
         if(actorResult < 0) {
            String error = "AniControlEscape, setPlanBaseData err=" + actorResult;
            o.b();
            this.changeStep((byte)0);
         } else {
            this.escapeDistance = this.getEscapeDistance(plan.f);
         }
      }

   }

   /**
    * Side 1 leaves to the left, so it travels its x plus 100 to end 100 pixels past the left edge;
    * at x = 150 that is 250. The other side travels from x to the width plus 100.
    */
   private int getEscapeDistance(byte pos) {
      Point screenPoint = this.getActorScreenPoint();
      int distance;
      if(Battle.getSide(pos) == 1) {
         distance = 100 + screenPoint.x;
      } else {
         int screenWidth = v.a_3;
         int x = screenPoint.x;
         distance = screenWidth - x + 100;
      }

      return distance;
   }

   private void updateStepFail(float timeDelta) {
      this.timeCounter += timeDelta;
      // Ends once more than 0.5 seconds have passed.
      if(!(this.timeCounter <= 0.5F)) {
         this.changeStep((byte)0);
      }
   }

   private void updateStepStart(float timeDelta) {
      this.timeCounter += timeDelta;
      if(!(this.timeCounter < TIME_START)) {
         // Any status other than 0 or 1 keeps the control in the start step.
         if(this.status == 1) {
            this.changeStep((byte)2);
         } else if(this.status == 0) {
            this.changeStep((byte)3);
         }

      }
   }

   private void updateStepSuccess(float timeDelta) {
      float distance = this.velocity * timeDelta;
      if(Battle.getSide(this.actorPos) == 1) {
         j sprite = this.actorSprite;
         sprite.positionX = (int)(sprite.positionX - distance);
      } else {
         j sprite = this.actorSprite;
         sprite.positionX = (int)(sprite.positionX + distance);
      }

      // The sprite moves before this check and the distance is added after it, so the step ends on
      // the update after the total reaches escapeDistance.
      if(this.currentDistance >= this.escapeDistance) {
         this.changeStep((byte)0);
      } else {
         this.currentDistance = (int)(distance + this.currentDistance);
         this.velocity += timeDelta * ESCAPE_ACCELERATION;
      }

   }

   public void changeStep(int step) {
      this.step = step;
      switch(this.step) {
      case 0:
         // An escaped actor's sprite is stopped; otherwise the actor goes back to standing. Both
         // cases clear the front flag. A control without an actor does nothing here.
         if(this.actorSprite == null) {
            break;
         }
         if(this.status == 1) {
            this.actor.battleSprite.stop();
         } else {
            this.actorSprite.setCurrentAnimationID(BattleSpriteManager.getModelBattleAniID(ModelAniType.STAND, this.actor));
         }

         this.actor.setFront(false);
         break;
      case 1:
         // Clears the start step's timer; the distance is cleared again on entering the success
         // step.
         this.timeCounter = 0.0F;
         this.currentDistance = 0;
         j textSprite = BattleSpriteManager.createModelTextSprite(4);
         Point screenPoint = this.getActorScreenPoint();
         this.actor.addEffSprite(textSprite, 1, screenPoint.x, screenPoint.y - 80);
         this.addBattleDialog();
         break;
      case 2:
         this.actor.setEscaped();
         this.actorSprite.setCurrentAnimationID(BattleSpriteManager.getModelBattleAniID(ModelAniType.FALLBACK, this.actor));
         this.currentDistance = 0;
         break;
      case 3:
         this.actorSprite.setCurrentAnimationID(BattleSpriteManager.getModelBattleAniID(ModelAniType.FALLBACK, this.actor));
         this.timeCounter = 0.0F;
      }

   }

   public void render(a.a.j.j graphics) {}

   public void start() {
      // A control whose actor could not be set up stays finished.
      if(this.actorSprite != null) {
         this.changeStep((byte)1);
      }
   }

   /**
    * Returns 1 only in step 0.
    */
   public int update(float timeDelta) {
      switch(this.step) {
      case 0:
         return 1;
      case 1:
         this.updateStepStart(timeDelta);
         break;
      case 2:
         this.updateStepSuccess(timeDelta);
         break;
      case 3:
         this.updateStepFail(timeDelta);
      default:
         return 0;
      }

      return 0;
   }
}
