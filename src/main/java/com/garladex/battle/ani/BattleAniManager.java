package com.garladex.battle.ani;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.BattleUIListener;
import com.garladex.battle.CBattleModel;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.data.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton that holds the processor, renderer, subtitle and layout. setBattle
 * hands the same battle to all of them.
 */
public class BattleAniManager {

	private static BattleAniManager instance = null;
	public Battle currentBattle;
	private BattleUIListener UIListener = null;
	public boolean isLocalPlayerMode = false;
	public AniControlProcessor processor;
	public BattleAniRenderer render;
	public BattleSubtitle subtitle;
	public BattleLayout battleLayout;

	/**
	 * The renderer shares the processor's affect and plan lists, so it draws whatever the
	 * processor queues.
	 */
	private BattleAniManager() {
		processor = AniControlProcessor.instance();
		render = new BattleAniRenderer();
		render.setAffectList(processor.affectList);
		render.setPlanList(processor.planList);
		subtitle = BattleSubtitle.instance();
		battleLayout = BattleLayout.instance();
	}

	public static BattleAniManager instance() {
		if (instance == null)
			instance = new BattleAniManager();
		return instance;
	}

	/**
	 * Puts a model's sprite into its end-of-round pose: standing at its layout position, then
	 * hidden or shown by its status.
	 */
	private void updateModelSpriteByEndStatus(CBattleModel model) {
		if (model == null)
			return;
		j modelSprite = model.battleSprite;
		if (modelSprite != null) {
			int aniId = BattleSpriteManager.getModelBattleAniID(ModelAniType.STAND, model);
			modelSprite.setCurrentAnimationID(aniId);
			Point pos = BattleLayout.instance().getRenderPosition(model.getPos());
			if (pos != null)
				modelSprite.setPosition(pos.x, pos.y);

			// Models without a die sprite keep their current visibility and effect sprites.
			if (model.dieSprite == null)
				return;
			if (model.isEscaped() || model.isCatched() || model.isDead()) {
				modelSprite.stop();
				modelSprite.setVisible(false);
				if (model.isDead()) {
					// The death animation is played once, and only if it has not yet reached its
					// last frame.
					if (!model.dieSprite.isEndFrameInCurrentAnimation()) {
						model.dieSprite.loopCount = 1;
						model.dieSprite.play();
					}
				}
			} else {
				if (model.dieSprite.isFinish())
					model.dieSprite.stop();
				modelSprite.setVisible(true);
				modelSprite.play();
			}
			model.cleanEffectSprite();
		}
	}

	/**
	 * Clears the listener and detaches the battle from every part.
	 */
	public void clean() {
		UIListener = null;
		setBattle(null);
	}

	public boolean isSubTitlePlaying() {
		return !BattleSubtitle.instance().isEnd();
	}

	public void render(a.a.j.j g) {
		this.render.render(g);
		this.subtitle.render(g, BattleLayout.BATTLE_SCALE);
	}

	public void setBattle(Battle battle) {
		currentBattle = battle;
		AnimListProcessor.instance().setBattle(battle);
		BattleDialog.instance().setBattle(battle);
		processor.setBattle(battle);
		render.setBattle(battle);
	}

	public void setBattleUIListener(BattleUIListener listener) {
		UIListener = listener;
	}

	/**
	 * currentBattle must be set.
	 */
	public void setupModelDisplayValue() {
		for (CBattleModel model : currentBattle.modelList) {
			if (model != null)
				model.setupDisplayValue();
		}

	}

	/**
	 * Jumps to the round's end state: the processor skips, pending next-group models are added,
	 * every model is reset, and the bars are refreshed.
	 */
	public void skipAnimation() {
		if (currentBattle == null)
			return;
		processor.skip();

		java.util.List groupList = currentBattle.nextGroupModelList;
		if (currentBattle.isNextGroup && groupList != null) {
			for (Iterator iterator = groupList.iterator(); iterator.hasNext();) {
				e bmd = (e) iterator.next();
				BattleLayout instance = BattleLayout.instance();
				CBattleModel model = currentBattle.addBattleModel(instance, bmd);
				if (model != null)
					model.setupDisplayValue();
			}

			// Cleared so the pending group is added only once.
			currentBattle.isNextGroup = false;
		}
		for (CBattleModel model1 : currentBattle.modelList) {
			if (model1 != null) {
				model1.setFront(false);
				updateModelSpriteByEndStatus(model1);
			}
		}

		if (UIListener != null) {
			UIListener.refreshMyPlayerBar();
			UIListener.refreshMyPetBar();
		}
	}

	public void sortAnimList(List anims) {
		ArrayList seqList;
		if (this.processor == null)
			o.b();
		else {
			seqList = processor.seqList;
			AnimListProcessor.instance().sortAnimList(seqList, anims);
		}
	}

	public boolean update() {
		render.update();
		subtitle.update();
		// The result comes only from the processor. The renderer and subtitle are just advanced.
		return processor.update();
	}

	public void updatePetBarUI() {
		if (UIListener != null)
			UIListener.refreshMyPetBar();
	}

	public void updatePlayerBarUI() {
		if (UIListener != null)
			UIListener.refreshMyPlayerBar();
	}
}
