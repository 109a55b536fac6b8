package com.garladex.battle.ani;

import a.a.j.e;
import a.a.j.f;
import a.a.j.h;
import a.a.j.j;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.battle.ani.control.AniControlBarEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the current battle: the background, the actor and target indicators, the model sprites in
 * render order, the animation controls of the affect and plan lists, the model info and the touch
 * pointer. update() advances the model sprites and the cursor.
 */
public class BattleAniRenderer {
	/**
	 * The background image is battle_bg_ + the battle's bgRes + .png.
	 */
	private static final String PNG_BACKGROUND_PREFIX = "battle_bg_";
	private static final int ACTOR_INDICATOR_COLOR = 0xFFFFE000;
	private static final int TARGET_INDICATOR_COLOR = 0xFFFF3030;
	private static final int POINTER_COLOR = 0xA0FFFFFF;
	private static final int POINTER_SIZE = 24;
	/**
	 * The HP bar sits this far below the model's feet, the MP bar one bar height and a gap lower.
	 */
	private static final int INFO_BAR_OFFSET_Y = 4;
	private static final int INFO_BAR_GAP = 2;

	public Battle curBattle = null;
	public boolean modelInfoVisible = false;

	private ArrayList affectList = null;
	private ArrayList planList = null;

	private byte actorPos = -1;
	private byte targetPos = -1;
	private byte[] targetRange = null;

	private boolean pointerVisible = false;
	private float pointerX;
	private float pointerY;

	/**
	 * Top of the remaining time display, below the round text band.
	 */
	protected int timePos = 0;

	private e imgBackground = null;
	private byte backgroundRes = -1;

	private final RenderOrderComparator renderOrder = new RenderOrderComparator(this);

	/**
	 * Non-null models sorted by their render order: still ones first, then by sprite Y.
	 */
	private List<CBattleModel> getRenderModelList() {
		List<CBattleModel> list = new ArrayList<CBattleModel>();
		if (curBattle != null && curBattle.modelList != null) {
			for (CBattleModel model : curBattle.modelList) {
				if (model != null) {
					list.add(model);
				}
			}
		}
		Collections.sort(list, renderOrder);
		return list;
	}

	public void clearActorIndicator() {
		actorPos = -1;
	}

	public void clearPointer() {
		pointerVisible = false;
	}

	public void clearTargetIndictor() {
		targetPos = -1;
		targetRange = null;
		BattleCursor.instance().clean();
	}

	public void hideModelInfo() {
		modelInfoVisible = false;
	}

	public void showModelInfo() {
		modelInfoVisible = true;
	}

	/**
	 * Draws nothing without a battle.
	 */
	public void render(j g) {
		if (curBattle == null) {
			return;
		}
		renderBackground(g);
		renderActorPosition(g);
		renderTargetPosition(g);
		renderAllModelSprite(g);
		renderAffectList(g);
		renderPlanList(g);
		if (modelInfoVisible) {
			renderAllModelInfo(g);
		}
		renderPointer(g);
	}

	/**
	 * The actor's grid area is outlined.
	 */
	protected void renderActorPosition(j g) {
		if (actorPos < 0) {
			return;
		}
		renderGridArea(g, actorPos, ACTOR_INDICATOR_COLOR);
	}

	protected void renderAffectList(j g) {
		renderControlList(g, affectList);
	}

	/**
	 * Name and HP/MP bars of every model still in the battle: the name above it, the bars under its
	 * feet.
	 */
	protected void renderAllModelInfo(j g) {
		for (CBattleModel model : getRenderModelList()) {
			if (model.isEscaped() || model.isCatched()) {
				continue;
			}
			Point p = model.namePoint;
			model.renderName(g, p.x, p.y);
			if (model.modelPoint == null) {
				continue;
			}

			int barX = (int) (model.modelPoint.x - AniControlBarEffect.BAR_WIDTH / 2);
			int barY = model.modelPoint.y + INFO_BAR_OFFSET_Y;
			g.a(model.displayHP, model.displayHPMax, 0, barX, barY, AniControlBarEffect.BAR_WIDTH,
					AniControlBarEffect.BAR_HEIGHT, AniControlBarEffect.HP_BAR_COLOR_VALUE,
					AniControlBarEffect.HP_BAR_COLOR_EMPTY, AniControlBarEffect.HP_BAR_COLOR_CHANGE);
			barY += AniControlBarEffect.BAR_HEIGHT + INFO_BAR_GAP;
			g.a(model.displayMP, model.displayMPMax, 0, barX, barY, AniControlBarEffect.BAR_WIDTH,
					AniControlBarEffect.BAR_HEIGHT, AniControlBarEffect.MP_BAR_COLOR_VALUE,
					AniControlBarEffect.MP_BAR_COLOR_EMPTY, AniControlBarEffect.MP_BAR_COLOR_CHANGE);
		}
	}

	/**
	 * Models are drawn in render order, so later ones cover earlier ones.
	 */
	protected void renderAllModelSprite(j g) {
		for (CBattleModel model : getRenderModelList()) {
			model.render(g);
		}
	}

	/**
	 * The background image fills the surface; it is loaded again only when bgRes changes.
	 */
	protected void renderBackground(j g) {
		if (imgBackground == null || backgroundRes != curBattle.bgRes) {
			backgroundRes = curBattle.bgRes;
			f.a();
			imgBackground = f.c(PNG_BACKGROUND_PREFIX + backgroundRes + ".png");
		}
		if (imgBackground != null) {
			g.a(imgBackground);
		}
	}

	/**
	 * Controls are drawn from a copy, so one that ends while drawing does not disturb the loop.
	 */
	private void renderControlList(j g, ArrayList list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (Object control : new ArrayList(list)) {
			if (control != null) {
				((AniControl) control).render(g);
			}
		}
	}

	private void renderGridArea(j g, byte pos, int color) {
		h area = BattleLayout.instance().getGridArea(pos);
		if (area != null) {
			g.a(area.c, area.d, area.a, area.b, color);
		}
	}

	protected void renderPlanList(j g) {
		renderControlList(g, planList);
	}

	/**
	 * The pointer is a dot at the touch point, in screen coordinates.
	 */
	protected void renderPointer(j g) {
		if (pointerVisible) {
			g.drawPoint((int) pointerX, (int) pointerY, POINTER_SIZE, POINTER_COLOR);
		}
	}

	/**
	 * The grid areas of the target and its range are outlined, and the cursor circles them.
	 */
	protected void renderTargetPosition(j g) {
		if (targetPos < 0) {
			return;
		}
		renderGridArea(g, targetPos, TARGET_INDICATOR_COLOR);
		if (targetRange != null) {
			for (byte pos : targetRange) {
				if (pos != targetPos) {
					renderGridArea(g, pos, TARGET_INDICATOR_COLOR);
				}
			}
		}
		BattleCursor cursor = BattleCursor.instance();
		cursor.renderCircle(g);
		cursor.renderArrow(g);
	}

	/**
	 * Clears the actor and target indicators and the pointer.
	 */
	public void resetCursor() {
		clearActorIndicator();
		clearTargetIndictor();
		clearPointer();
	}

	public void setActorPos(byte pos) {
		actorPos = pos;
	}

	public void setAffectList(ArrayList list) {
		affectList = list;
	}

	/**
	 * The indicators of the previous battle are cleared.
	 */
	public void setBattle(Battle battle) {
		curBattle = battle;
		resetCursor();
	}

	public void setPlanList(ArrayList list) {
		planList = list;
	}

	public void setPointer(float x, float y) {
		pointerX = x;
		pointerY = y;
		pointerVisible = true;
	}

	/**
	 * The cursor moves to the target and circles the range positions around it. A single target
	 * shows the arrow too.
	 */
	public void setTarget(byte pos, byte[] range) {
		Point p = BattleLayout.instance().getRenderPosition(pos);
		if (p == null) {
			clearTargetIndictor();
			return;
		}
		targetPos = pos;
		targetRange = range;

		List<Point> points = new ArrayList<Point>();
		if (range != null) {
			for (byte rangePos : range) {
				Point rp = BattleLayout.instance().getRenderPosition(rangePos);
				if (rangePos != pos && rp != null) {
					points.add(rp);
				}
			}
		}
		BattleCursor cursor = BattleCursor.instance();
		cursor.setPosition(p.x, p.y);
		cursor.setRange(points.toArray(new Point[points.size()]));
		cursor.setVisible(true);
		cursor.update(points.size() == 0 ? 1 : 0);
	}

	public void setTimePos(int y) {
		timePos = y;
	}

	/**
	 * Advances every model's sprites and the cursor.
	 */
	public void update() {
		for (CBattleModel model : getRenderModelList()) {
			model.update();
		}
		BattleCursor.instance().update();
	}
}
