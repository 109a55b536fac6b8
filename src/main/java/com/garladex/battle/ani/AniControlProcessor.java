/*
 * Runs battle animations frame by frame. planList and affectList hold running AniControl objects,
 * and seqList is a queue whose elements are ArrayLists of a_2 animations. Each update() call
 * advances every control in both lists and drops the finished ones. Once both lists are empty, it
 * pops the next group from seqList and passes it to AnimListProcessor.makeAniControl; if the queue
 * is empty, it returns currentBattle.handleNextGroup(). setBattle must be called first, because
 * update does nothing while currentBattle is null.
 */
package com.garladex.battle.ani;

import a.a.d.d;
import a.a.m.j;
import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.a.a.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AniControlProcessor {

	/**
	 * planList holds controls with isPlanControl set and affectList holds the rest; see
	 * addControl.
	 */
	public ArrayList planList = new ArrayList();
	public ArrayList affectList = new ArrayList();
	/**
	 * Each element is itself an ArrayList holding one group of animations, consumed from the front
	 * by getNextAnimeList.
	 */
	public ArrayList seqList = new ArrayList();
	
	private static AniControlProcessor instance = null;

	/**
	 * While this is true, update returns true before running any control.
	 */
	private boolean isPause = false;

	private Battle currentBattle;
	
	/**
	 * Leaves seqList untouched, unlike cleanUp; skip relies on this to discard controls between
	 * queued groups.
	 */
	private void clearAniControlList() {
		if (null != planList)
			planList.clear();
		
		if (null != affectList)
			affectList.clear();
	}
	
	/**
	 * A control's update is called only once updateDelayTime returns true. A return value of 1
	 * marks the control as finished. Finished controls are gathered first and removed after the
	 * loop, because removing them from controlList while its iterator is live would make the next
	 * itr.next() throw ConcurrentModificationException.
	 */
	private void executeControlList(ArrayList controlList) {
		if (null == controlList || controlList.size() == 0)
			return;
		
		// Read once per call, so every control in this list advances by the same amount in this
		// frame.
		float deltaTime = d.b().d();
		List doneControls = null;
		Iterator itr = controlList.iterator();
		while (null != itr && itr.hasNext()) {
			AniControl control = (AniControl) itr.next();
			if (control == null)
				continue;
			if (control.updateDelayTime(deltaTime)) {
				int createCount = control.update(deltaTime);
				if (createCount == 1) {
					if (null == doneControls)
						doneControls = new ArrayList();
					doneControls.add(control);
				}
			}
		}
		if (null != doneControls) {
			itr = doneControls.iterator();
			while (null != itr && itr.hasNext()) {
				AniControl ctrl = (AniControl) itr.next();
				if (null != ctrl) {
					controlList.remove(ctrl);
				}
			}
		}
	}
	
	public static AniControlProcessor instance() {
		if (instance == null)
			instance = new AniControlProcessor();

		return instance;
	}

	/**
	 * Ignores seqList; update checks that queue separately through hasRemainAnime.
	 */
	private boolean isAllDone() {
		int planCount  = planList.size();
		int affectCount = affectList.size();
	
		return (planCount == 0 && affectCount == 0);
	}
	
	/**
	 * Null controls are dropped.
	 */
	public void addControl(AniControl control) {
		if (null != control) {	
			if (control.isPlanControl)
				planList.add(control);
			else
				affectList.add(control);
		}
	}

	/**
	 * Builds the control against currentBattle, so setBattle must run first.
	 */
	public void addControlWithAnim(a_2 anim) {
		AniControl control = AniControlCreator.instance().createAniControl(this.currentBattle, anim);
		addControl(control);
	}
	
	/**
	 * After this, update returns true without doing work until setBattle supplies a battle again.
	 */
	public void cleanUp() {
		planList.clear();
		affectList.clear();
		seqList.clear();
		currentBattle = null;
	}

	/**
	 * Removes and returns the head group, giving first-in-first-out order; returns null when the
	 * queue is empty.
	 */
	public ArrayList getNextAnimeList() {
		ArrayList nextAniamList = null;
		if (null != seqList && seqList.size() != 0) {
			nextAniamList = (ArrayList) seqList.get(0);
			seqList.remove(0);
		}
		return nextAniamList;
	}

	/**
	 * Returns the live list, so anything a caller adds here is queued for playback.
	 */
	public ArrayList getSeqList() {
		return seqList;
	}

	public boolean hasRemainAnime() {
		if (null != seqList && seqList.size() > 0) {
			return true;
		}

		return false;
	}

	public String infoAnimList(ArrayList list) {
		StringBuffer buffer = new StringBuffer();

		if (list == null) {
			buffer.append("null");
		} else {
			buffer.append("  size=");
			buffer.append(list.size());
			buffer.append("\n");

			Iterator itr = list.iterator();
			while (null != itr && itr.hasNext()) {
				a_2 anim = (a_2) itr.next();
				buffer.append("  ");
				buffer.append(anim.toString());
				buffer.append("\n");
			}
		}

		return buffer.toString();
	}
	
	public String infoControlList(ArrayList list) {
		StringBuffer buffer = new StringBuffer();

		if (list == null) {
			buffer.append("null");
		} else {
			buffer.append("size=");
			buffer.append(list.size());
			buffer.append("\n");

			Iterator itr = list.iterator();
			while (null != itr && itr.hasNext()) {
				AniControl ctrl = (AniControl) itr.next();
				buffer.append(ctrl.toString());
			}
		}

		return buffer.toString();
	}

	public String infoSeqList() {
		StringBuffer buffer = new StringBuffer();

		if (null == seqList) {
			buffer.append("seqList is null");
		} else {
			int groupCount = seqList.size();
			buffer.append("[seqList]\n");
			buffer.append("size=" + groupCount);

			Iterator itr = seqList.iterator();
			while (null != itr && itr.hasNext()) {
				ArrayList aniList = (ArrayList) itr.next();
				buffer.append("---------------------\n");
				buffer.append(infoAnimList(aniList));
			}
		}
		
		return buffer.toString();
	}

	/**
	 * A model counts as in battle only if it is non-null and is not escaped, caught or dead.
	 */
	protected boolean isModelInBattle(CBattleModel model) {
		return (null != model) && (!model.isEscaped()) && (!model.isCatched()) && (!model.isDead());
	}
	
	public boolean isPaused() {
		return isPause;
	}
	
	public void pause() {
		isPause = true;
	}

	public void resume() {
		isPause = false;
	}

	/**
	 * Clears leftovers from an earlier battle so they cannot play in this one.
	 */
	public void setBattle(Battle battle) {
		cleanUp();
		this.currentBattle = battle;
	}
	
	/**
	 * Drops the running controls, then passes each queued group to makeAniControl and clears the
	 * controls it adds straight away. Whatever work makeAniControl does while building still
	 * happens, but the animations themselves never run. A null group goes to o.b() instead, and
	 * the queue is emptied at the end.
	 */
	public void skip() {
		clearAniControlList();
		if (seqList != null) {
			for (int j = 0; j < seqList.size(); j++) {
				Object item = seqList.get(j);
				if (null == item) {
					o.b();
				} else {
					ArrayList aniList = (ArrayList) item;
					AnimListProcessor.instance().makeAniControl(aniList);
					clearAniControlList();
				}						
			}
			seqList.clear();
		}
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("=========Begin============\n");
		buffer.append("planList:");
		buffer.append(infoControlList(planList));
		buffer.append("=====================\n");
		buffer.append("[affectList]:");
		buffer.append(infoControlList(affectList));
		buffer.append("=====================\n");
		buffer.append(infoSeqList());
		buffer.append("===========End==========\n");
		return buffer.toString();
	}

	/**
	 * Returns true when there is no battle or playback is paused, and false while controls are
	 * still running or a new group has just been started. Otherwise it returns whatever
	 * currentBattle.handleNextGroup() returns.
	 */
	public boolean update() {
		if(null == currentBattle || isPause)
			return true;

		executeControlList(planList);
		executeControlList(affectList);

		if (!isAllDone()) {
			return false;
		} else {
			/*
			 * 动画已经完成， 检查是否还有剩余的动画组，如果有， 继续播放， 否则进入下一个回合/战斗阶段
			 */
			if (!hasRemainAnime()) {
				return this.currentBattle.handleNextGroup();
			} else {
				ArrayList aniList = getNextAnimeList();

				if (null == aniList) {
					o.b();
				} else {
					AnimListProcessor.instance().makeAniControl(aniList);
				}
			}
		}

		return false;
	}

	/**
	 * Each non-null model first gets setFront(false), then the sprite reset below.
	 */
	public void updateAllModelSpriteStatus() {
		if (null != this.currentBattle) {
			for (CBattleModel model : this.currentBattle.modelList) {
				if (model != null) {
					model.setFront(false);
					instance().updateModelSpriteStatus(model);
				}
			}
		}
	}

	/**
	 * Moves the sprite to modelPoint and switches it to the STAND animation. An in-battle model
	 * becomes visible and plays, and a finished die sprite is stopped. Any other model is hidden,
	 * and a dead model's die sprite is started unless it is already on its end frame. Effect
	 * sprites are cleared in every case once the sprite exists.
	 */
	public void updateModelSpriteStatus(CBattleModel model) {
		if (null != model) {
		
			j aniSprite = model.battleSprite;
			if (null != aniSprite) {
				aniSprite.setPosition(model.modelPoint.x, model.modelPoint.y);
				ModelAniType standAni = ModelAniType.STAND;
				aniSprite.setCurrentAnimationID(BattleSpriteManager.getModelBattleAniID(standAni, model));
				
				j dieSprite = model.dieSprite;

				if (isModelInBattle(model)) {
					if (dieSprite != null && dieSprite.isFinish()) {
						dieSprite.stop();
					}
					aniSprite.setVisible(true);
					aniSprite.play();
				} else {
					aniSprite.stop();
					aniSprite.setVisible(false);
					if (model.isDead() && (null != dieSprite) && !dieSprite.isEndFrameInCurrentAnimation()) {
						// A loopCount of 1 keeps the death animation from repeating.
						dieSprite.loopCount = 1;
						dieSprite.play();
					}
				}

				model.cleanEffectSprite();
			}
		}
	}

}
