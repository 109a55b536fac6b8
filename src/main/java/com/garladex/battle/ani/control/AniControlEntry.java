/*
 * Slides an actor into its battle slot. The start step puts the sprite, in its move animation, 200
 * pixels off its slot on the side it comes from, and the first update switches to the move step.
 * That step moves it back a growing distance each update until exactly 200 pixels are covered,
 * then switches to standing and finishes. A position outside 0 to 19 or a failed setActorData ends
 * the control during construction.
 */
package com.garladex.battle.ani.control;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

public class AniControlEntry extends AniControl {
   public static final float MOVE_ACCELERATION = 800.0F;
   public static final int SPRITE_MOVE_DISTANCE = 200;
   public static final int STEP_MOVE = 2;
   public static final int STEP_START = 1;
   private int currentDistance;
   /**
    * Pixels per second; grows by MOVE_ACCELERATION for each second of movement.
    */
   public float velocity = 200.0F;


   public AniControlEntry(Battle battle, byte actorPos) {
      super(battle, AniControlType.ENTRY);
      this.actorPos = actorPos;
      if(actorPos >= 0 && actorPos < 20) {
         int result = this.setActorData();
         if(result < 0) {
            String error = "AniControlEntry, setPlanBaseData err=" + result;
            o.b();
            this.changeStep((byte)0);
         }
      } else {
         String error = "AniControlEntry, wrong position pos=" + actorPos;
         o.b();
         this.changeStep((byte)0);
      }

   }

   private void setPosition(byte pos) {
      int aniID = BattleSpriteManager.getModelBattleAniID(ModelAniType.MOVE, this.actor);
      this.actorSprite.setCurrentAnimationID(aniID);
      byte side = Battle.getSide(pos);
      Point screenPoint = this.getActorScreenPoint();
      // Side 1 starts left of its slot and moves right; the other side starts right and moves
      // left.
      if(side == 1) {
         this.actorSprite.positionX = screenPoint.x - 200;
      } else {
         this.actorSprite.positionX = screenPoint.x + 200;
      }

   }

   private void updateStepMove(float timeDelta) {
      boolean arrived = false;
      float distance = this.velocity * timeDelta;
      // The running total is truncated to whole pixels on each update.
      this.currentDistance = (int)(this.currentDistance + distance);
      // Trims the last move so the sprite stops on its slot: at 190 covered with a step of 15, the
      // total is 205, the overshoot is 5 and the sprite moves 10.
      if(this.currentDistance >= 200) {
         int overshoot = this.currentDistance - 200;
         distance -= (float)overshoot;
         arrived = true;
      }

      byte side = Battle.getSide(this.actorPos);
      if(side == 1) {
         j sprite = this.actorSprite;
         sprite.positionX = (int)(distance + sprite.positionX);
      } else {
         j sprite = this.actorSprite;
         sprite.positionX = (int)(sprite.positionX - distance);
      }

      if(arrived) {
         this.changeStep((byte)0);
      } else {
         this.velocity += timeDelta * 800.0F;
      }

   }

   private void updateStepStart(float timeDelta) {
      this.changeStep((byte)2);
   }

   public void changeStep(int step) {
      this.step = step;
      switch(this.step) {
      case 0:
         this.actorSprite.setCurrentAnimationID(BattleSpriteManager.getModelBattleAniID(ModelAniType.STAND, this.actor));
         break;
      case 1:
         this.setPosition(this.actorPos);
      case 2:
      default:
         break;
      }

   }

   public void render(a.a.j.j graphics) {}

   public void start() {
      this.changeStep((byte)1);
   }

   /**
    * Returns 1 only once the step is 0; the start step lasts one update.
    */
   public int update(float timeDelta) {
      switch(this.step) {
      case 0:
         return 1;
      case 1:
         this.updateStepStart(timeDelta);
         break;
      case 2:
         this.updateStepMove(timeDelta);
      default:
         return 0;
      }

      return 0;
   }
}
