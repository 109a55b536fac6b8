/*
 * Converts a round's list of a_2 entries into AniControl animations and updates battle models to
 * match. makeAniControl resets the shared delay and lastAffTarget, then walks the entries: c
 * entries apply status and value changes and send a control to AniControlProcessor, b entries
 * apply one value change and start AnimAffectHandler at the current delay, and any entry with a
 * non-empty b string adds a toast control. Controls built later get a larger delay, so they start
 * later. setBattle must come first, because the handlers return early while battle is null.
 */
package com.garladex.battle.ani;

import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControl;

import empire.common.a.a.a_2;
import empire.common.a.a.b;
import empire.common.a.a.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimListProcessor {

	/**
	 * Seconds added to delay when consecutive b entries hit the same position, so repeated hits on
	 * one target are spaced out.
	 */
	private static final float AFFECT_DELAY = 0.5F;

	/**
	 * Single shared instance, so battle, delay and lastAffTarget are shared by every caller of
	 * instance().
	 */
	private static AnimListProcessor instance = null;

	private Battle battle = null;
	/**
	 * Controls collected by addControl and handlePlan; the handleAnimPlan path sends its controls
	 * to AniControlProcessor instead.
	 */
	private List resultAnime = new ArrayList();
	/**
	 * Start time in seconds for the next delayed control; makeAniControl sets it back to 0.
	 */
	private float delay = 0;
	/**
	 * Position of the latest b target, with -1 meaning none.
	 */
	private byte lastAffTarget = -1;

	private void handleMiss(CBattleModel model, float f) {
	}

	/**
	 * True once any c entry is found; a null list, or one holding only null or b entries, gives
	 * false.
	 */
	private boolean hasAniPlanInList(List aniList) {
		if (aniList != null) {
			Iterator iterator = aniList.iterator();
			for (a_2 temp; iterator.hasNext();) {
				temp = (a_2) iterator.next();
				if (temp == null)
					continue;
				if (temp instanceof c)
					return true;
			}
		}
		return false;
	}

	public static AnimListProcessor instance() {
		if (instance == null)
			instance = new AnimListProcessor();
		return instance;
	}

	/**
	 * True when the list already holds a c with the same f; a null plan gives false.
	 */
	private boolean sameActorInList(c plan, ArrayList aniList) {
		if (plan == null)
			return false;
		if (aniList != null) {
			Iterator iterator = aniList.iterator();
			for (a_2 temp; iterator.hasNext();) {
				temp = (a_2) iterator.next();
				if (temp instanceof c && plan.f == ((c) temp).f)
					return true;
			}
		}
		return false;
	}

	/**
	 * Only d values 4 and 5 with e equal to 1 change anything: 4 marks the model at f escaped, and
	 * 5 marks the model at a caught. Case 5 still needs a model at f.
	 */
	private void updateAllModelStatus(Battle battle, c animPlan) {
		if (battle == null)
			return;
		if (animPlan == null)
			return;

		CBattleModel model = battle.getModel(animPlan.f);
		if (model != null) {
			switch (animPlan.d) {
			default:
				break;
			case 4:
				if (animPlan.e == 1)
					model.setEscaped();
				break;
			case 5:
				if (animPlan.e == 1) {
					CBattleModel cbattlemodel1 = battle
							.getModel(animPlan.a);
					if (cbattlemodel1 != null)
						cbattlemodel1.setCatched();
				}
				break;
			}
		}
	}

	private void updateAllModelValue(Battle battle, List list) {
		if (list != null) {
			b affect;
			// The loop's update clause runs after the cast in its body, so each element is cast
			// first and then applied with its a, d and e fields.
			for (Iterator iterator = list.iterator(); iterator.hasNext(); updateModelValue(
					battle, affect.a, affect.d, affect.e))
				affect = (b) iterator.next();

		}
	}

	private void updateModelValue(Battle battle, byte pos,
			int affectID, int displayValue) {
		if (battle == null)
			return;
		CBattleModel model = battle.getModel(pos);
		if (model == null) {
			String s = "update battleModel value, model is null, pos ="
					+ pos;
			o.b();
		} else {
			// affectID is cast to short, so ids outside the short range wrap.
			model.addValue((short) affectID, displayValue);
		}
	}

	public void addControl(AniControl control) {
		if (control != null) {
			resultAnime.add(control);
		}
	}

	public void clearLastAffectTarget() {
		lastAffTarget = -1;
	}

	public Battle getBattle() {
		return battle;
	}

	/**
	 * Types 0 and 1 give 0.75 s; any other type gives 0, so handlePlan sets no delay for it.
	 */
	public float getPlanTypeDelay(int type) {
		 switch (type) {
         case 0: // '\0'
         case 1: // '\001'
                 return 0.75F;
                 
		 default:
			 return 0.0F;
		 }
		 
	}

	public void handleAffect(b affect) {
		if (affect == null)
			return;
		if (battle == null)
			return;
		updateModelValue(battle, affect.a,
				affect.d, affect.e);
		// The delay grows only when this target equals the previous b target; otherwise the new
		// position is recorded.
		if (this.isLastAffectTarget(affect.a))
			delay += AFFECT_DELAY;
		else
			setLastAffectTarget(affect.a);
		AnimAffectHandler.instance().handleAnimAffect(null,
				affect, delay);
		
	}

	public void handleAnim(a_2 anim) {
		if (anim == null)
			return;
		ArrayList arrayList = new ArrayList();
		if (anim instanceof c)
			handlePlan((c) anim);
		else if (anim instanceof b) {
			handleAffect((b) anim);
		}
			
	}

	public void handleAnimAffect(b affect) {
		if (affect == null)
			return;
		updateModelValue(this.battle, affect.a,
				affect.d, affect.e);
		// Example with delay 0 and targets 2, 2, 3: the first hit records 2 at delay 0, the second
		// gets 0.5, and the third keeps 0.5 and records 3.
		if (affect.a == lastAffTarget)
			delay += AFFECT_DELAY;
		else
			lastAffTarget = affect.a;
		AnimAffectHandler.instance().handleAnimAffect(null,
				affect, delay);
	}

	public void handleAnimPlan(c animPlan) {
		if (animPlan == null)
			return;
		if (battle == null)
			return;
		// Model status and values are updated before the control is built.
		updateAllModelStatus(battle, animPlan);
		updateAllModelValue(battle, animPlan.m);
		AniControlCreator creator = AniControlCreator.instance();
		AniControlProcessor processor = AniControlProcessor.instance();
		AniControl aniControl = null;
		// Types 0 and 1 take the current delay and then push it on by 0.75, so successive plans
		// start at 0, 0.75, 1.5. Types 2 to 5 get no delay here, and other types get no control.
		switch (animPlan.d) {
		case 0: // '\0'
		case 1: // '\001'
			aniControl = creator.createAniControl(battle,
					animPlan);
			aniControl.setDelayTime(delay);
			delay += 0.75F;
			break;

		default:
			break;

		case 2: // '\002'
		case 3: // '\003'
		case 4: // '\004'
		case 5: // '\005'
			aniControl = creator.createAniControl(battle,
					animPlan);
			break;
		}
		if (aniControl == null) {
			String s = (new StringBuilder())
					.append("handleAnimPlan, addControl, aniControl is null, plan.planType=")
					.append(animPlan.d).toString();
			o.b();
		} else {
			processor.addControl(aniControl);
		}
	}

	public List handleAnimResult(ArrayList animResult) {
		ArrayList arrayList = new ArrayList();
		return arrayList;
	}

	/**
	 * Same model updates as handleAnimPlan, but the control goes into resultAnime and the step
	 * comes from getPlanTypeDelay. When no control is built, the delay does not move.
	 */
	public void handlePlan(c animPlan) {
		if (animPlan == null)
			return;
		if (battle == null)
			return;
		updateAllModelStatus(battle, animPlan);
		updateAllModelValue(battle, animPlan.m);
		AniControl aniControl = AniControlCreator.instance()
				.createAniControl(battle, animPlan);
		if (aniControl != null) {
			float delayTime = getPlanTypeDelay(animPlan.d);
			if (delayTime > 0.0F) {
				aniControl.setDelayTime(delay);
				delay += delayTime;
			}
			resultAnime.add(aniControl);
		}
	}

	public boolean isLastAffectTarget(byte pos) {
		return lastAffTarget == pos;
	}

	public void makeAniControl(ArrayList anims) {
		delay = 0.0F;
		lastAffTarget = -1;
		if (anims == null) {
			return;
		}
		for(a_2 anim: (ArrayList<a_2>) anims) {
			if (anim instanceof c) {
				// Cleared before each c entry, so a b entry that follows a plan never counts as a
				// repeat hit.
				lastAffTarget = -1;
				handleAnimPlan((c) anim);
			}
			if (anim instanceof b) {
				handleAnimAffect((b)anim);
			}
			// An entry gets a toast control, added after its own control, only when its b string
			// is non-null and non-empty.
			if (anim.b != null && !"".equals(anim.b)) {
				AniControl aniCon = AniControlCreator.instance().createToastMsgAniControl(battle, anim.b);
				AniControlProcessor.instance().addControl(aniCon);
			}
		}
	}

	public void setBattle(Battle targetBattle) {
		battle = targetBattle;
	}

	public void setLastAffectTarget(byte pos) {
		lastAffTarget = pos;
	}
	
	/**
	 * Null anims leave the processor untouched and it is not resumed.
	 */
	public void setRoundAnimList(List anims) {
		if (anims == null)
			return;
		
		sortAnimList(AniControlProcessor.instance().getSeqList(), anims);
		AniControlProcessor.instance().resume();
	}

	/**
	 * b entries join the current group unless there is none yet or it already holds a c. A c entry
	 * joins while it is on the same side and its f is not yet present; otherwise it opens a new
	 * group. Example: side 0 actors 1 and 2, side 0 actor 1 again, then side 1 actor 5 gives the
	 * groups [1,2], [1], [5].
	 */
	public void sortAnimList(ArrayList seqList, List anims) {
		if (seqList == null) {
			o.b();
			return;
		}
		if (anims == null) {
			o.b();
			return;
		}
		// Side of the current c group, or -1 before the first c, which always opens a new group.
		byte sRealSide = -1;
		ArrayList planList = null;
		for (a_2 anim: (List<a_2>)anims) {
			if (anim == null)
				continue;
			if (anim instanceof b) {
				if (planList == null || hasAniPlanInList(planList)) {
					planList = new ArrayList();
					seqList.add(planList);
				}
				planList.add(anim);
				continue;
			}
			
			if (!(anim instanceof c)) {
				o.b();
				continue;
			}
			
			c plan = (c)anim;
			// Battle.getSide maps the actor's f to its side.
			byte pos = Battle.getSide(plan.f);
			if (sRealSide == -1) {
				planList = new ArrayList();
				seqList.add(planList);
				sRealSide = pos;
			}
			if (sRealSide == pos && !sameActorInList(plan, planList)) {
				planList.add(plan);
				sRealSide = pos;
				continue;
			}

			planList = new ArrayList();
			seqList.add(planList);
			planList.add(plan);
			sRealSide = pos;
		}
	}
}
