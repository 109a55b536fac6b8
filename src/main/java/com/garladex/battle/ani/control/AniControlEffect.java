/*
 * Plays a skill effect on one target as a small step machine: start, effect, then hit, miss or
 * straight to wait, then wait, then finished at step 0. Amounts added with addEffectValue are read
 * when the effect step starts, with keys 16 and 17 giving the HP and MP totals. The HP total is
 * paid out in chunks on each new check frame of the effect sprite, as number pop-ups, hit sprites
 * and hurt animations. Everything spawned goes into spriteList or subControlList, which update
 * advances before running the current step, and the wait step ends the control only when both
 * lists are empty.
 */
package com.garladex.battle.ani.control;

import a.a.m.j;
import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.AniControlCreator;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AniControlEffect extends AniControl {
   /**
    * Step numbers matched by doStepLogic; step 0 is the finished state in which update returns 1.
    */
   private static final byte STEP_EFFECT = 2;
   private static final byte STEP_HIT = 3;
   private static final byte STEP_INFO = 5;
   private static final byte STEP_MISS = 4;
   private static final byte STEP_START = 1;
   private static final byte STEP_WAIT = 6;
   /**
    * getNextStep sends 1 and 3 to the miss step and every other value, including the initial -1,
    * to the hit step.
    */
   public int hitType;
   private int hitSprID;
   private HashMap effectValueHash;
   private int effectSprID;
   private j effectSprite;
   private float timeDelta;
   private List spriteList;
   private List subControlList;
   /**
    * Scratch list shared by updateSprite and updateAniControl; each clears it first and removes
    * entries only after iterating.
    */
   private List removeList;
   /**
    * Remembers the last check frame handled, so a frame that stays on screen for several updates
    * is processed once.
    */
   private int lastCheckFrame;
   /**
    * HP amount still to show; addNumHPEffect subtracts hpReduce from it, so it can end below zero.
    */
   private int hpTotal;
   private int mpTotal;
   private int hpReduce;
   private int mpReduce;


   public AniControlEffect(Battle playInterface, AniControlType type) {
      super(playInterface, type);
      this.hitType = -1;
      this.hitSprID = -1;
      this.effectSprID = -1;
      this.effectSprite = null;
      this.timeDelta = 0.0F;
      this.effectValueHash = new HashMap();
      this.spriteList = new ArrayList();
      this.subControlList = new ArrayList();
      this.removeList = new ArrayList();
      this.lastCheckFrame = -1;
      this.hpTotal = 0;
      this.mpTotal = 0;
      this.hpReduce = 0;
      this.mpReduce = 0;
   }

   private void addAniControl(AniControl control) {
      if(control != null) {
         this.subControlList.add(control);
      }

   }

   private void addSprite(j sprite, int x, int y) {
      if(sprite != null) {
         this.spriteList.add(sprite);
         this.playSprite(sprite, x, y);
      }

   }

   /**
    * doHitLogic passes 0 for HP and 1 for MP; the bar starts from the target's displayed HP.
    */
   private AniControl createBarEffect(byte barType, int value) {
      int displayHP = this.target.displayHP;
      int maxHP = this.target.data.f;
      return AniControlCreator.instance().createBarEffAniControl(this.battle, this.target.getPos(), displayHP, maxHP, value, barType);
   }

   private AniControl createPlayerAni(ModelAniType aniType, byte flag) {
      return AniControlCreator.instance().createChangePlayerAniControl(this.battle, this.target.getPos(), aniType, ModelAniType.STAND, flag, 10, 1);
   }

   /**
    * Only INIT and UPDATE act here; INIT runs when changeStep enters step 2, which happens during
    * the first update.
    */
   private int doEffectLogic(StepLogicType type, a.a.j.j graphics) {
      switch(type) {
      case INIT:
         if(this.effectSprite != null) {
            this.addSprite(this.effectSprite, this.targetX, this.targetY);
         }

         this.initHPMPValue();
         break;
      case UPDATE:
         if(this.effectSprite == null) {
            this.doEffectUpdateWithoutSprite();
         } else {
            this.doEffectUpdateWithSprite();
         }
         break;
      default:
         break;
      }

      return 0;
   }

   /**
    * A stopped effect sprite ends the step; until then each check frame pays out one chunk.
    */
   private void doEffectUpdateWithSprite() {
      if(this.effectSprite != null) {
         if(this.effectSprite.isStop()) {
            this.changeStep(this.getNextStep());
         } else {
            int frameIndex = this.effectSprite.getCurrentFrameIndex();
            if(this.effectSprite.isCheckFrame()) {
               this.processCheckFrame(frameIndex);
            }
         }
      }

   }

   /**
    * With no sprite there are no check frames, so hpReduce equals hpTotal and the whole amount
    * appears at once, before the step moves on in the same update.
    */
   private void doEffectUpdateWithoutSprite() {
      this.processSimpleHitEffect();
      this.changeStep(this.getNextStep());
   }

   /**
    * Waits until every sprite, the effect sprite and hit sprites alike, has stopped. It then adds
    * at most one bar effect: HP if a positive HP total is left after the pop-ups, otherwise MP if
    * positive.
    */
   private int doHitLogic(StepLogicType type, a.a.j.j graphics) {
      switch(type) {
      case UPDATE:
         if(this.spriteList.size() <= 0) {
            if(this.hpTotal > 0) {
               this.addAniControl(this.createBarEffect((byte)0, this.hpTotal));
            } else if(this.mpTotal > 0) {
               this.addAniControl(this.createBarEffect((byte)1, this.mpTotal));
            }

            this.changeStep((byte)6);
         }
      default:
         return 0;
      }
   }

   /**
    * A miss shows nothing and moves to the wait step on its first update.
    */
   private int doMissLogic(StepLogicType type, a.a.j.j graphics) {
      switch(type) {
      case UPDATE:
         this.changeStep((byte)6);
      default:
         return 0;
      }
   }

   private int doStartLogic(StepLogicType type, a.a.j.j graphics) {
      switch(type) {
      case UPDATE:
         this.changeStep((byte)2);
      default:
         return 0;
      }
   }

   /**
    * Steps 0, 5 and unknown values fall to the default and do nothing; only the wait step can
    * return 1.
    */
   private int doStepLogic(int step, StepLogicType type, a.a.j.j graphics) {
      switch(step) {
      case 1:
         return this.doStartLogic(type, graphics);
      case 2:
         return this.doEffectLogic(type, graphics);
      case 3:
         return this.doHitLogic(type, graphics);
      case 4:
         return this.doMissLogic(type, graphics);
      case 6:
         return this.doWaitLogic(type, graphics);
      default:
         return 0;
      }
   }

   /**
    * Returns 1 in the same update that sets step 0; later updates return 1 from update's own step
    * 0 check.
    */
   private int doWaitLogic(StepLogicType type, a.a.j.j graphics) {
      switch(type) {
      case UPDATE:
         if(this.isAllEffectDone()) {
            this.changeStep((byte)0);
            return 1;
         }
      default:
         return 0;
      }
   }

   /**
    * Zero when there is no effect sprite or no current animation, which makes initHPMPValue use
    * the whole totals as one chunk.
    */
   private int getCheckFrameCount() {
      return this.effectSprite != null && this.effectSprite.getCurrentAnimation() != null?this.effectSprite.getCurrentCheckFrameCount():0;
   }

   private int getNextStep() {
      byte nextStep;
      // Without a target there is nothing to hit or miss, so the control only waits for its
      // spawned effects.
      if(this.target == null) {
         nextStep = 6;
      } else if(this.hitType != 1 && this.hitType != 3) {
         nextStep = 3;
      } else {
         nextStep = 4;
      }

      return nextStep;
   }

   private void initHPMPValue() {
      this.hpTotal = this.getEffectValue((short)16);
      this.mpTotal = this.getEffectValue((short)17);
      int checkFrameCount = this.getCheckFrameCount();
      // spread the total over the check frames of the effect sprite
      if(checkFrameCount == 0) {
         this.hpReduce = this.hpTotal;
         this.mpReduce = this.mpTotal;
      } else {
         // Adding one keeps the chunks at or above the total: 25 HP over 3 check frames gives 25 /
         // 3 + 1 = 9, paid as 9, 9, then 7, because addNumHPEffect caps a chunk at what is left.
         this.hpReduce = this.hpTotal / checkFrameCount + 1;
         this.mpReduce = this.mpTotal / checkFrameCount + 1;
      }

      String hpInfo = "hp=" + this.hpReduce + "/" + this.hpTotal;
      o.a();
      String mpInfo = "mp=" + this.mpReduce + "/" + this.mpTotal;
      o.a();
   }

   private boolean isAllEffectDone() {
      return this.subControlList.size() <= 0 && this.spriteList.size() <= 0;
   }

   /**
    * The sign test follows addNumHPEffect's subtraction, so in the 25 over 3 case the third frame
    * leaves hpTotal at -2 and the hurt animation plays.
    */
   private void processCheckFrame(int frameIndex) {
      if(this.target != null) {
         if(this.lastCheckFrame != frameIndex) {
            this.lastCheckFrame = frameIndex;
            if(this.hpTotal != 0) {
               this.addNumHPEffect();
            }

            this.addHitSpriteEffect(303);
            if(this.hpTotal < 0) {
               this.addAniControl(this.createPlayerAni(ModelAniType.HURT, (byte)0));
            }
         }

      }
   }

   /**
    * Same payout as one check frame, but without a hit sprite; used when the effect has no sprite.
    */
   private void processSimpleHitEffect() {
      if(this.target != null) {
         String info = "processSimpleHitEffect: hp=" + this.hpReduce + "/" + this.hpTotal;
         o.a();
         if(this.hpTotal != 0) {
            this.addNumHPEffect();
         }

         if(this.hpTotal < 0) {
            this.addAniControl(this.createPlayerAni(ModelAniType.HURT, (byte)0));
         }
      }

   }

   private void renderAniControl(a.a.j.j graphics) {
      Iterator iterator = this.subControlList.iterator();

      while(iterator.hasNext()) {
         ((AniControl)iterator.next()).render(graphics);
      }

   }

   private void renderSprite(a.a.j.j graphics) {
      Iterator iterator = this.spriteList.iterator();

      while(iterator.hasNext()) {
         j sprite = (j)iterator.next();
         sprite.draw(graphics);
      }

   }

   private void updateAniControl() {
      this.removeList.clear();

      // Indexing by position lets finished controls be collected here and removed after the loop,
      // not during it.
      for(int i = 0; i < this.subControlList.size(); ++i) {
         AniControl control = (AniControl)this.subControlList.get(i);
         if(control != null) {
            // a control still waiting for its delay holds back the rest of this update
            if(!control.updateDelayTime(this.timeDelta)) {
               return;
            }

            // A result of 1 means the sub-control has finished.
            if(control.update(this.timeDelta) == 1) {
               this.removeList.add(control);
            }
         }
      }

      Iterator iterator = this.removeList.iterator();

      while(iterator.hasNext()) {
         this.subControlList.remove(iterator.next());
      }

   }

   private void updateSprite() {
      this.removeList.clear();

      j sprite;
      // The loop's update clause runs after the stop test, so a stopped sprite still gets one
      // update before it is removed below.
      for(Iterator iterator = this.spriteList.iterator(); iterator.hasNext(); sprite.update(this.timeDelta)) {
         sprite = (j)iterator.next();
         if(sprite.isStop()) {
            this.removeList.add(sprite);
         }
      }

      Iterator removeIterator = this.removeList.iterator();

      while(removeIterator.hasNext()) {
         Object removed = removeIterator.next();
         String info = "remove: " + removed;
         o.a();
         this.spriteList.remove(removed);
      }

   }

   /**
    * Amounts under the same key are summed, with a missing key counting as 0: adding -20 and then
    * -15 under one key stores -35.
    */
   public void addEffectValue(short key, int value) {
      Integer hashKey = Integer.valueOf(key);
      Integer oldValue = (Integer)this.effectValueHash.get(hashKey);
      int current;
      if(oldValue == null) {
         current = 0;
      } else {
         current = oldValue.intValue();
      }

      int newValue = current + value;
      this.effectValueHash.put(hashKey, Integer.valueOf(newValue));
   }

   /**
    * Places the hit sprite at a random point from 16 pixels left to 15 right of the target, and
    * from 31 pixels above it down to its position.
    */
   protected void addHitSpriteEffect(int sprID) {
      Random random = new Random();
      int offsetX = random.nextInt(32) - 16;
      int offsetY = -random.nextInt(32);
      int x = offsetX + this.targetX;
      int y = offsetY + this.targetY;
      this.addSpriteEffect(sprID, x, y);
   }

   /**
    * Each number gets a delay 0.1 seconds longer than the one before; updateAniControl holds later
    * controls back until their delay has passed.
    */
   protected void addNumEffectArray() {
      int[] numbers = new int[]{-555};
      float delay = 0.0F;
      int[] array = numbers;
      int length = numbers.length;

      for(int i = 0; i < length; ++i) {
         int number = array[i];
         AniControlNumEffect effect = new AniControlNumEffect(this.battle, this.targetPos, number, true);
         effect.setDelayTime(delay);
         delay += 0.1F;
         this.addAniControl(effect);
      }

   }

   /**
    * The shown value is capped at what is left, but the full chunk is subtracted, so hpTotal may
    * end below zero.
    */
   protected void addNumHPEffect() {
      int value = Math.min(this.hpReduce, this.hpTotal);
      AniControlNumEffect effect = new AniControlNumEffect(this.battle, this.targetPos, value, true);
      this.addAniControl(effect);
      this.hpTotal -= this.hpReduce;
   }

   protected void addSpriteEffect(int sprID, int x, int y) {
      j sprite = BattleSpriteManager.createSkillSprite(sprID);
      if(sprite != null) {
         this.addSprite(sprite, x, y);
      }

   }

   /**
    * Same-step calls are ignored so a step's INIT never reruns; otherwise the old step gets CLEAN
    * before the new one gets INIT.
    */
   public void changeStep(int step) {
      if(this.step != step) {
         this.doStepLogic(this.step, StepLogicType.CLEAN, (a.a.j.j)null);
         this.step = step;
         this.doStepLogic(this.step, StepLogicType.INIT, (a.a.j.j)null);
      }

   }

   /**
    * Keys are widened to Integer just as in addEffectValue, so a short key finds the same entry;
    * absent keys read as 0.
    */
   public int getEffectValue(short key) {
      Integer value = (Integer)this.effectValueHash.get(Integer.valueOf(key));
      int result;
      if(value == null) {
         result = 0;
      } else {
         result = value.intValue();
      }

      return result;
   }

   /**
    * Writes one "key=value" line per stored key, in the hash map's iteration order.
    */
   public String infoEffectValue() {
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.effectValueHash.keySet().iterator();

      while(iterator.hasNext()) {
         Integer key = (Integer)iterator.next();
         buffer.append(key);
         buffer.append("=");
         short shortKey = (short)key.intValue();
         int value = this.getEffectValue(shortKey);
         buffer.append(value);
         buffer.append("\n");
      }

      return buffer.toString();
   }

   /**
    * Sprites are drawn before sub-controls, so number pop-ups and bars appear on top of the effect
    * sprites.
    */
   public void render(a.a.j.j graphics) {
      this.renderSprite(graphics);
      this.renderAniControl(graphics);
      this.doStepLogic(this.step, StepLogicType.RENDER, graphics);
   }

   /**
    * An ID of zero or less leaves no effect sprite, so the effect step finishes in a single
    * update.
    */
   public void setEffectSpr(int effectSprID) {
      this.effectSprID = effectSprID;
      if(this.effectSprID > 0) {
         this.effectSprite = BattleSpriteManager.createSkillSprite(this.effectSprID);
      } else {
         this.effectSprite = null;
      }

   }

   public void start() {
      this.changeStep((byte)1);
   }

   /**
    * Sprites and sub-controls are advanced before the step logic, so the step sees their current
    * state, for example empty lists in the wait step.
    */
   public int update(float timeDelta) {
      int result;
      if(this.step == 0) {
         result = 1;
      } else {
         this.timeDelta = timeDelta;
         this.updateSprite();
         this.updateAniControl();
         result = this.doStepLogic(this.step, StepLogicType.UPDATE, (a.a.j.j)null);
      }

      return result;
   }
}
