/*
 * Represents one character on the world map. It wraps a data record z whose indexed values 11 and
 * 12 hold the grid column and row, keeps a float pixel position px, py beside them, and drives a
 * PlayerSprite along with the name, sign and effect drawing. Movement is a queue of direction
 * codes in moveList: update calls moveUpdate each tick, which takes one code at a time and moves
 * the pixel position frame by frame until a 32-pixel grid step is done, syncing the grid values
 * through setPositionByPixel. In a team queue, the leader's path is copied into each follower's
 * toBeMoveList and released into its moveList one step later per place in the queue. Several
 * returned PointF objects and the selection animation are shared, so the next call overwrites
 * them.
 */
package com.garladex.data;

import a.a.e.a.Renderable;
import a.a.j.b;
import a.a.j.e;
import a.a.j.f;
import a.a.j.j;
import a.a.o.Asserts;
import a.a.o.PathFinder;
import a.a.o.RandomUtil;
import a.a.o.Screen;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garladex.R;
import com.garladex.sprite.PlayerSprite;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.world.WorldViewRenderer;
import com.garladex.world.LevelUpAni;
import com.garladex.world.MoveDirAni;
import com.garladex.world.NpcSelectedAni;
import com.garladex.world.World;
import com.garladex.world.WorldTouchMgr;

import empire.common.data.ah;
import empire.common.data.i;
import empire.common.data.Item;
import empire.common.data.MapUtil;
import empire.common.data.x;
import empire.common.data.z;
import empire.common.data.Skill;
import empire.common.data.ax;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Direction codes used throughout are 0 none, 4 up (y minus one), 6 up-right, 1 right, 8
 * down-right, 3 down, 7 down-left, 2 left and 5 up-left, as getFaceXY and getMovePixels step them;
 * state codes are the MODEL_STATE_ constants.
 */
public class CModel implements Renderable
{
	/**
	 * Returned by getType when there is no data record.
	 */
	public static final byte TYPE_MODEL_ALL   = -1;
	
	/**
	 * Index 0 is the fill colour and index 1 the stroke colour handed to setNameTexture: opaque
	 * black text with a white border.
	 */
	private static final int[] DEFAULT_NAME_COLOR = {0xFF000000, 0xFFFFFFFF};
	
	public static final int PIXELS_PER_GRID = 32;
	
	public static final int FRAMES_PER_GRID = 6;
	
	/**
	 * 32 / 6, about 5.33 pixels per frame, so at default speed a straight grid step takes about
	 * FRAMES_PER_GRID frames.
	 */
	public static final float DEFAULT_MOVE_SPEED  = (float)PIXELS_PER_GRID / (float)FRAMES_PER_GRID;
	
	/**
	 * Equal to 1, so a diagonal step moves the full per-frame amount on both axes and both axes
	 * reach 32 together.
	 */
	public static final float SLANT_COEFF         = 1 / 1.f;

	/**
	 * Bounds for the random wait, in the units of the frame time delta, before an idle action
	 * animation plays.
	 */
	public static final int MIN_IDLE_TIME = 10;
	public static final int MAX_IDLE_TIME = 20;
	
	/**
	 * One PointF shared by every model and returned by both getMovePixels methods; the next call
	 * from any model replaces its contents, so read it before calling again.
	 */
	static PointF movePoint = new PointF();
	
	public static final int NAME_FONT_SIZE = 20;
	public static final int NAME_BORDER_WIDTH = 3;
	
	/**
	 * Shared by all models; setSelected and setSpritePosition place it at whichever selected model
	 * was updated last.
	 */
	public static NpcSelectedAni selectedAni = new NpcSelectedAni();
	
	/**
	 * Vertical offsets added to spriteTop when placing the name, sign and dialog anchors; they are
	 * not final, so other code can change them at run time.
	 */
	public static int OFFSET_Y_NAME = -5;
	public static int OFFSET_Y_SIGN = -55;
	public static int OFFSET_Y_DIALOG = -30;
	public static int OFFSET_MYPLAYER_SIGN = -20;
	
	public static final byte MODEL_STATE_STAND = 1;
	public static final byte MODEL_STATE_MOVE  = 2;
	public static final byte MODEL_STATE_ACTION  = 3;
	
	private static final float SIGN_SIZE = 60;
	
	/**
	 * Computed once when the class loads, so renderMySign draws its icon at the inverse of the
	 * screen scale in effect at that moment.
	 */
	private static final float SIGN_SCALEX = 1/Screen.scaleX;
	private static final float SIGN_SCALEY = 1/Screen.scaleY;
	
	/**
	 * getTeam treats any team ID at or below this value as no team.
	 */
	public static final int NO_TEAM = 0;
	
	/**
	 * Countdown used by renderNoBattleEffect to blink the player's sprite; it restarts at 0.2 each
	 * time it drops below zero.
	 */
	private float noBattleAniTime;
	
	/**
	 * Current MODEL_STATE_ value; changeState only acts when the new value differs, so repeated
	 * calls do not restart the animation.
	 */
	byte state;
	/**
	 * Frames spent on a direction-0 wait step; the step ends after FRAMES_PER_GRID of them.
	 */
	private int counter = 0;
	
	/**
	 * Float pixel position on the map; when set from a grid cell it is the cell's top-left corner.
	 */
	public float px, py;
	
	/**
	 * Reused return value of getNamePosition, getReferencePoint and getSignPosition, so each of
	 * these calls overwrites the previous result on this model.
	 */
	protected PointF point = new PointF();
	
	/**
	 * Top of the sprite's bounding box as set by setSpriteTop; it is -96 when the sprite gives no
	 * box.
	 */
	public int spriteTop = 0;
	public PlayerSprite modelSprite = null;
	
	public LevelUpAni levelUpAni = new LevelUpAni();
	
	public z modelData;
	
	public ArrayList moveList = new ArrayList(); // 不包括当前的移动。
	/**
	 * Directions held back for a follower in a model queue; once more than its distance behind the
	 * leader are waiting, the oldest move on into moveList.
	 */
	public List toBeMoveList = new ArrayList();
	
	/**
	 * Direction code being walked; it is null between grid steps, which is what lets moveUpdate
	 * take the next code.
	 */
	private Integer currentMove = null; // 当前的移动。
	
	public int dir = 0;
	
	/**
	 * Per-frame step for straight moves; change it only through setSpeed so that the diagonal step
	 * is updated too.
	 */
	private float pixelsPerFrame = DEFAULT_MOVE_SPEED;
	private float slantPixelsPerFrame = pixelsPerFrame * SLANT_COEFF;
	/**
	 * Pixels covered on each axis in the current grid step; both at zero marks the start of a
	 * step, and the step ends when either reaches 32 in size.
	 */
	private float movedX = 0, movedY = 0;
	
	/**
	 * When true, updateMovePositionByTimeDelta switches to the stand state once a step ends with
	 * the queue empty.
	 */
	public boolean isClickMove = true;
	
	/**
	 * Time since the last movement or reset; updateIdleAction compares it with nextActionTime.
	 */
	protected float idleTimeCounter = 0;
	protected float nextActionTime = 0;
	
	private boolean isSelected = false;

	// 名字
	protected b nameImage = null;
	/**
	 * Text the current nameImage was built from; setNameTexture rebuilds the image only when the
	 * text differs.
	 */
	private String nameImageText = null;
	
	protected boolean debugFlag = false;
	
	/**
	 * A null record triggers Asserts.fail and leaves modelData null, and the accessors below then
	 * return their defaults (0, null or -1).
	 */
	public CModel(z data)
	{
		if(data == null)
		{
			Asserts.fail();
		}
		else
		{
			modelData = data;
			// Random first wait before the idle action, between MIN_IDLE_TIME and MAX_IDLE_TIME.
			nextActionTime = RandomUtil.nextInt(MIN_IDLE_TIME, MAX_IDLE_TIME);
		}
	}
	
	public static float gridXToPixelX(int gx)
	{
		// Gives the cell's top-left pixel, so grid 3 maps to 96.
		return gx * (float)PIXELS_PER_GRID;
	}
	
	public static float gridYToPixelY(int gy)
	{
		return gy * (float)PIXELS_PER_GRID;
	}
	
	/**
	 * True for a leader with at least one following teammate, or for a non-leader member that is
	 * itself following; false for null or for a model in no team.
	 */
	public static final boolean hasTeam(CModel model)
	{
		boolean hasTeam = false;
		
		if(model != null)
		{
			if(model.isTeamLeader())
			{
				if(model.hasFollower())
				{
					hasTeam = true;
				}
			}
			else if(model.isTeamMember())
			{
				if(model.isFollow())
				{
					hasTeam = true;
				}
			}
		}
		
		return hasTeam;
	}
	
	public static int pixelXToGridX(float px)
	{
		// The cast truncates toward zero before dividing, so 70.9 gives 70 / 32 = 2, and any value
		// between -32 and 0 gives 0.
		return (int)px / PIXELS_PER_GRID;
	}
	
	public static int pixelYToGridY(float py)
	{
		return (int)py / PIXELS_PER_GRID;
	}
	
	/**
	 * Keeps follower dist steps behind the leader: the new directions are added to toBeMoveList,
	 * and all but the last dist queued ones are released into moveList. Example with dist 2, empty
	 * queues and a leader list [1,1,1]: two 0 (wait) codes go into moveList, toBeMoveList becomes
	 * [1,1,1], then one entry moves across, leaving moveList [0,0,1] and toBeMoveList [1,1].
	 */
	private void updateFollowerMoveList(List list, CModel follow, int dist)
	{
		int n = list.size();
		
		if(n != 0)
		{
			int move_n = follow.toBeMoveList.size();
			if(move_n < dist)
			{
				// Padding is added only when the follower has fewer than dist directions pending
				// and the new path is longer than dist; each 0 holds it still for one grid step's
				// time.
				if(n > dist)
				{
					// 补充移动方向
					for(int i = 0; i < dist - move_n; i++)
					{
						follow.moveList.add(0);
					}
				}
			}
			// addAll copies the entries, so the follower's lists never share the leader's list
			// object.
			follow.toBeMoveList.addAll(list);
			
			// 超过距离。
			int n1 = follow.toBeMoveList.size();
			if(n1 > dist)
			{
				int mt = -1;
				for(int i = 0; i < n1 - dist; i++)
				{
					mt = ((Integer)follow.toBeMoveList.remove(0)).intValue();
					follow.moveList.add(mt);
				}
			}
		}
	}
	
	/**
	 * Only the player's own model drives the shared MoveDirAni; the animation is stopped once no
	 * step is queued or in progress, and it is updated every tick either way.
	 */
	private void updateMoveDirAni()
	{
		MoveDirAni ani = MoveDirAni.instance();
		
		if(isMyPlayer())
		{
			if(isMoveDone())
			{
				ani.stop();
			}
			ani.update();
		}
	}
	
	/**
	 * Delegates to the data record; returns 0 when there is none.
	 */
	public int add(int type, int value)
	{
		return (modelData == null) ? 0 : modelData.add(type, value);
	}
	
	/**
	 * Adds straight into the record's own list returned by getHelperList; nothing happens without
	 * a record.
	 */
	public void addHelper(i helper)
	{
		List helpers = getHelperList();
		if(helpers != null)
		{
			helpers.add(helper);
		}
	}
	
	/**
	 * Lets at most 10 models through unless full player display is on. The shared
	 * World.otherModelRenderCount is raised on every true result, in full mode as well, and is
	 * never lowered here, so the cap counts all grants since that counter was last cleared.
	 */
	public boolean canRender()
	{
		boolean canRender = false;
		
		if(GameSetting.instance().isDisplayPlayer())
		{
			if(GameSetting.instance().isDisplayPlayerFull() || World.otherModelRenderCount < 10)
			{
				World.otherModelRenderCount++;
				canRender = true;
			}
		}
		
		return canRender;
	}
	
	/**
	 * 取消模型队列移动。
	 * 
	 * @param resetState
	 */
	public void cancelModelQueueMove(boolean resetState)
	{
		// For the queue this model leads, each model's moveList and toBeMoveList are merged
		// (moveList first) and then cut so that only the first i directions stay pending, where i
		// is the model's place in the queue; moveList is then emptied. The leader, at place 0,
		// ends with nothing pending. Example: a member at place 2 with moveList [1] and
		// toBeMoveList [1,1] keeps [1,1] pending.
		ModelQueue mq = ModelQueueMgr.instance().getModelQueueByLeader(this);
		if(mq != null)
		{
			for(int i = 0; i < mq.getModelCount(); i++)
			{
				CModel model = mq.getModelByOrder(i);
				if(model != null)
				{
					model.moveList.addAll(model.toBeMoveList);
					// 往前移动一个。
					// 对于最后一个队员，把剩余的全部移过去。
					if(model.moveList.size() > i)
					{
						// The pending list is refilled from a subList view of moveList, so
						// moveList may only be cleared afterwards, once the directions have been
						// copied.
						model.toBeMoveList.clear();
						model.toBeMoveList.addAll(model.moveList.subList(0, i));
					}
					else
					{
						// 如果是队长，toBeMoveList是空，则全部添加到队员的toBeMoveList
						model.toBeMoveList.clear();
						model.toBeMoveList.addAll(model.moveList);
					}
					model.moveList.clear();
					if(resetState)
					{
						model.changeState(MODEL_STATE_STAND);
					}
				}
			}
		}
	}
	
	public void cancelMove()
	{
		cancelMove(true);
	}
	
	/**
	 * Drops the queued steps but leaves currentMove untouched; with resetState the model also
	 * stands and the target marker stops.
	 */
	public void cancelMove(boolean resetState)
	{
		if(moveList != null)
		{
			moveList.clear();
			if(resetState)
			{
				changeState(MODEL_STATE_STAND);
				
				WorldViewRenderer.instance().targetPointAni.stop();
			}
			
			int myPlayerID = World.myPlayerID;
			if(getModelID() == myPlayerID)
			{
				MoveDirAni ani = MoveDirAni.instance();
				ani.stop();
			}
			
			// Followers are reset as well, each keeping at most as many pending directions as its
			// place in the queue.
			cancelModelQueueMove(resetState);
		}
	}
	
	/**
	 * Does nothing when the direction is unchanged, so repeated calls never touch the sprite or
	 * the direction marker.
	 */
	public void changeDir(int dir)
	{
		if(dir != this.dir)
		{
			this.dir = dir;
			
			if(getModelID() == World.myPlayerID)
			{
				MoveDirAni ani = MoveDirAni.instance();
				ani.setDir(this.dir);
			}
			
			// 朝右的方向翻转精灵
			switch (this.dir)
			{
			// Codes 1, 6 and 8 have a rightward part and flip the sprite, codes 2, 5 and 7 unflip
			// it, and codes 0, 3 and 4 keep the current flip.
			case 1:
			case 6:
			case 8:
				if(modelSprite != null)
				{
					modelSprite.flipX = true;
				}
				break;
			case 2:
			case 5:
			case 7:
				if(modelSprite != null)
				{
					modelSprite.flipX = false;
				}
				break;
			}
		}
	}
	
	/**
	 * Switching the animation only on a real change keeps a running animation from restarting
	 * every frame.
	 */
	public void changeState(byte state)
	{
		if(state != this.state)
		{
			this.state = state;
			
			if(modelSprite != null)
			{
				int aniID = getAniIDByState(state);
				modelSprite.setCurrentAnimationID(aniID);
				
				// An action plays once, and updateIdleAction returns the model to standing when
				// the last frame is reached.
				if(this.state == MODEL_STATE_ACTION)
				{
					// 动作时，只播放一次。
					modelSprite.loopCount = 1;
				}
			}
		}
	}

	/**
	 * Afterwards the model behaves as having no data: getters return defaults and isDead is true.
	 * nameImage.a() is called before that reference is cleared.
	 */
	public void clean()
	{
		modelData = null;
		modelSprite = null;
		
		if(nameImage != null)
		{
			nameImage.a();
			nameImage = null;
		}
	}
	
	public int get(int index)
	{
		return (modelData == null) ? 0 : modelData.get(index);
	}
	
	/**
	 * Stand and any unknown state give animation 0, move gives 1 and action gives 2.
	 */
	protected int getAniIDByState(byte state)
	{
		int aniID = 0;
		
		switch(state)
		{
		case MODEL_STATE_MOVE:
			aniID = 1;
			break;
		case MODEL_STATE_ACTION:
			aniID = 2;
			break;
		}
		
		return aniID;
	}
	
	/**
	 * Returns -1 when there is no record or the index is outside autoSkills.
	 */
	public int getAutoSkill(byte index)
	{
		int skillID = -1;
		
		if(modelData != null)
		{
			if(index >= 0 && index < modelData.autoSkills.length)
			{
				skillID = modelData.autoSkills[index];
			}
		}
		
		return skillID;
	}
	
	public int getAutoSkillLen()
	{
		return (modelData == null) ? 0 : modelData.autoSkills.length;
	}
	
	/**
	 * Always null in this class, and setBattlePet does nothing, so hasBattlePet and isHavePet stay
	 * false unless a subclass overrides these methods.
	 */
	public ah getBattlePet()
	{
		return null;
	}
	
	/**
	 * Returns the direction code from the model's grid cell (values 11 and 12) to the cell holding
	 * the pixel point, or 0 for the same cell. Example: a model at (4,4) and a point in cell (5,3)
	 * give 6, up-right.
	 */
	public int getDirFromMapPixels(float px, float py)
	{
		int gx = (int)px / PIXELS_PER_GRID;
		int gy = (int)py / PIXELS_PER_GRID;
		
		int mx = get(11);
		int my = get(12);
		
		return (gx == mx && gy == my) ? 0 :
			   ((gx == mx && gy < my) ? 4 :
				((gx > mx && gy < my) ? 6 :
				 ((gx > mx && gy == my) ? 1 :
				  ((gx > mx && gy > my) ? 8 :
				   ((gx == mx && gy > my) ? 3 :
					((gx < mx && gy > my) ? 7 :
					 ((gx < mx && gy == my) ? 2 :
					  5)))))));
	}
	
	public long getFullMapID()
	{
		return (modelData == null) ? 0L : modelData.getFullMapID();
	}
	
	/**
	 * 获取战斗随从列表。
	 * 
	 * @return
	 */
	public List getHelperList()
	{
		// Returns the record's own list object; null without a record.
		return (modelData == null) ? null : modelData.helpers;
	}
	
	public int getLeaderID()
	{
		ax team = getTeam();
		return team == null ? 0 : team.getLeaderID();
	}
	
	public long getModelID()
	{
		return (modelData == null) ? 0L : modelData.id;
	}
	
	/**
	 * Per-frame displacement for one direction code; code 0 or any unknown code gives (0,0), and
	 * negative y is up, as in getFaceXY. The result is the shared movePoint.
	 */
	public PointF getMovePixels(int moveDir)
	{
		float px = 0, py = 0;
		
		switch (moveDir)
		{
		case 0:
			break;
		case 4:
			py = -pixelsPerFrame;
			break;
		case 6:
			px = slantPixelsPerFrame;
			py = -slantPixelsPerFrame;
			break;
		case 1:
			px = pixelsPerFrame;
			break;
		case 8:
			px = slantPixelsPerFrame;
			py = slantPixelsPerFrame;
			break;
		case 3:
			py = pixelsPerFrame;
			break;
		case 7:
			px = -slantPixelsPerFrame;
			py = slantPixelsPerFrame;
			break;
		case 2:
			px = -pixelsPerFrame;
			break;
		case 5:
			px = -slantPixelsPerFrame;
			py = -slantPixelsPerFrame;
			break;
		}
		
		movePoint.set(px, py);
		
		return movePoint;
	}
	
	/**
	 * Time-based displacement of moveVelocity times timeDelta on each moving axis. When the step
	 * would carry movedX or movedY past 32, the excess is cut and the time it stands for is stored
	 * in remainTime. Example: movedX 30, velocity 140 and delta 1/30 give 4.67 pixels, so tmx is
	 * 34.67, 2.67 over, px becomes 2 and remainTime about 0.019.
	 */
	public PointF getMovePixelsByTimeDelta(int moveDir, float timeDelta)
	{
		float movedPx = moveVelocity * timeDelta;
		float movedPy = movedPx;
		float px = 0, py = 0;
		
		switch (moveDir)
		{
		case 4:
			px = 0;
			py = -movedPx;
			break;
		case 6:
			px = movedPx;
			py = -movedPx;
			break;
		case 1:
			px = movedPx;
			py = 0;
			break;
		case 8:
			px = movedPx;
			py = movedPy;
			break;
		case 3:
			px = 0;
			py = movedPy;
			break;
		case 7:
			px = -movedPx;
			py = movedPy;
			break;
		case 2:
			px = -movedPx;
			py = 0;
			break;
		case 5:
			px = -movedPx;
			py = -movedPy;
			break;
		}
		
		// 判断是否到达一个点。
		float tmx = movedX + px;
		if(tmx != 0 && Math.abs(tmx) >= PIXELS_PER_GRID)
		{
			// 截去超出一格的部分，并记录剩余的时间。
			float offsetX = Math.abs(tmx) - PIXELS_PER_GRID;
			
			float movX = Math.abs(px) - offsetX;
			px = px > 0 ? movX : -movX;
			
			float spentTime = Math.abs(offsetX / moveVelocity);
			remainTime = spentTime;
		}
		float tmy = movedY + py;
		// The y axis is cut the same way; on a diagonal both cuts apply and the y result is the
		// one left in remainTime.
		if(tmy != 0 && Math.abs(tmy) >= PIXELS_PER_GRID)
		{
			float offsetY = Math.abs(tmy) - PIXELS_PER_GRID;
			
			float movY = Math.abs(py) - offsetY;
			py = py > 0 ? movY : -movY;
			
			float spentTime = Math.abs(offsetY / moveVelocity);
			remainTime = spentTime;
		}
		
		movePoint.set(px, py);
		
		return movePoint;
	}
	
	public String getName()
	{
		return (modelData == null) ? null : modelData.e;
	}
	
	/**
	 * Returns the shared constant array; subclasses can override this to change the name colours.
	 */
	public int[] getNameColor()
	{
		return DEFAULT_NAME_COLOR;
	}
	
	/**
	 * Name anchor 80 pixels above the sprite position, or the raw pixel position without a sprite;
	 * renderStatus uses it, while renderName does not.
	 */
	protected PointF getNamePosition()
	{
		if(modelSprite == null)
		{
			point.set(px, py);
		}
		else
		{
			int x = modelSprite.positionX;
			int y = modelSprite.positionY - 80;
			point.set(x, y);
		}
		
		return point;
	}
	
	public int getPowerValue(short powerIndex)
	{
		return modelData == null ? 0 : modelData.getPowerValue(powerIndex);
	}
	
	public RectF getRect()
	{
		return (modelSprite == null) ? null : modelSprite.getBoundingBox();
	}
	
	/**
	 * Fills rt with the square of grid cells within range of this model's cell, edges included as
	 * isInRange tests them, so range 2 at (5,5) gives (3,3,7,7); a null rt is left alone.
	 */
	public void getRectByRange(int range, Rect rt)
	{
		if(rt != null)
		{
			int gx = get(11);
			int gy = get(12);
			rt.set(gx - range, gy - range,
				gx + range, gy + range);
		}
	}
	
	/**
	 * 获取模型参考点位置。该点是模型的实际位置，为一个屏幕像素点。
	 * 
	 * @return
	 */
	public PointF getReferencePoint()
	{
		// The result is the shared point field, overwritten by the next anchor query on this
		// model.
		if(modelSprite == null)
		{
			point.set(px, py);
		}
		else
		{
			point.set(modelSprite.positionX, modelSprite.positionY);
		}
		
		return point;
	}
	
	protected PointF getSignPosition()
	{
		// Sign anchor 128 pixels above the sprite position, or the raw pixel position without a
		// sprite.
		if(modelSprite == null)
		{
			point.set(px, py);
		}
		else
		{
			int x = modelSprite.positionX;
			int y = modelSprite.positionY - 128;
			point.set(x, y);
		}
		
		return point;
	}
	
	protected float getSignY()
	{
		// Built from the pixel position rather than the sprite position, plus the sprite top and
		// the sign offset.
		float y = py + spriteTop + OFFSET_Y_SIGN;
		return y;
	}
	
	public Skill getSkill(int index)
	{
		return (modelData == null) ? null : modelData.getSkill(index);
	}
	
	public ax getTeam()
	{
		// The team is looked up in the World by ID on every call; any ID at or below zero means no
		// team.
		int teamID = getTeamID();
		return (teamID <= 0) ? null : World.instance().getTeam(teamID);
	}
	
	public int getTeamID()
	{
		return (modelData == null) ? 0 : modelData.getTeamID();
	}
	
	/**
	 * 返回除自己以外的队员。
	 * 
	 * @return
	 */
	public ArrayList getTeammates()
	{
		// Returns null without a team or member list; otherwise a new list of the other members
		// that have a model in the World, so members without a loaded model are left out and the
		// list can be empty.
		ax team = getTeam();
		if(team != null)
		{
			List members = team.getMembers();
			if(members != null)
			{
				ArrayList teammates = new ArrayList();
				Iterator itr = members.iterator();
				while(itr.hasNext())
				{
					x member = (x)itr.next();
					int id = member.id;
					if(id != getModelID())
					{
						CModel model = World.instance().getModel(id);
						if(model != null)
						{
							teammates.add(model);
						}
					}
				}
				return teammates;
			}
		}
		
		return null;
	}
	
	public int getTemplateMapID()
	{
		return MapUtil.getTemplateMapID(getFullMapID());
	}
	
	public byte getType()
	{
		return (modelData == null) ? TYPE_MODEL_ALL : modelData.type;
	}
	
	/**
	 * 处理模型队列移动。
	 */
	public void handleModelQueueMove()
	{
		// Called after initMove fills the leader's moveList: each follower at place i is given the
		// leader's whole list with distance i, so place 1 trails by one step, place 2 by two and
		// so on. Queues of a single model are skipped.
		ModelQueue mq = ModelQueueMgr.instance().getModelQueueByLeader(this);
		if(mq != null)
		{
			int mq_n = mq.getModelCount();
			if(mq_n > 1)
			{
				CModel leader = mq.getModelByOrder(0);
				ArrayList leaderMoveList = leader.moveList;
				
				for(int i = 1; i < mq_n; i++)
				{
					CModel follow = mq.getModelByOrder(i);
					
					if(follow != null)
					{
						updateFollowerMoveList(leaderMoveList, follow, i);
					}
				}
			}
		}
	}
	
	/**
	 * 判断是否有战斗宠物。
	 * 
	 * @return
	 */
	public boolean hasBattlePet()
	{
		boolean flag = getBattlePet() != null;
		return flag;
	}
	
	public boolean hasFollower()
	{
		boolean hasFollower = false;
		
		// Only a leader can have followers; the result is true as soon as one teammate reports
		// that it is following.
		if(isTeamLeader())
		{
			ArrayList ts = getTeammates();
			if(ts != null)
			{
				for(Object teammate : ts)
				{
					if(((CModel)teammate).isFollow())
					{
						hasFollower = true;
						break;
					}
				}
			}
		}
		
		return hasFollower;
	}
	
	public boolean hasTeam()
	{
		ax team = getTeam();
		return team != null;
	}
	
	public String info()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("id=").append(getModelID());
		sb.append(" gx=").append(get(11))
		.append(" gy=").append(get(12));
		sb.append(" px=").append(px)
		.append(" py=").append(py);
		sb.append(" ggx=").append(pixelXToGridX(px))
		.append(" ggy=").append(pixelXToGridX(py));
		
		return sb.toString();
	}
	
	public String infoDetail()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("id=").append(getModelID());
		sb.append(" data.id=").append(modelData.id);
		
		sb.append(" name=").append(getName());
		sb.append(" sex=").append(get(4));
		sb.append(" level=").append(get(1));
		sb.append(" race=").append(get(6));
		sb.append(" job=").append(get(5));
		sb.append(" hpmax=").append(get(18));
		sb.append(" mpmax=").append(get(19));
		
		return sb.toString();
	}
	
	public String infoMove(boolean canMove, int gx, int gy, int tx, int ty, List list)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("canMove=").append(canMove);
		sb.append(" start=").append(gx).append(",").append(gy);
		sb.append(" end=").append(tx).append(",").append(ty);
		sb.append(" move=").append(list);
		
		return sb.toString();
	}
	
	public void initModelPosAndState()
	{
		// The stand animation is set first, then the sprite is moved to the grid cell stored in
		// values 11 and 12.
		changeState(MODEL_STATE_STAND);
		changeDir(dir);
		setPositionByGrid(get(11), get(12));
	}
	
	/**
	 * Finds a path from the cell under the current pixel position to (gx, gy). The queue is reset
	 * first without changing states, then PathFinder writes the route into moveList. On success
	 * the route is passed on to followers; on failure the model stands.
	 */
	public boolean initMove(int gx, int gy)
	{
		boolean canMove = false;
		
		int coll = pixelXToGridX(px);
		int row = pixelYToGridY(py);
		
		// 重置模型队列移动信息
		cancelModelQueueMove(false);
		
		canMove = PathFinder.instance().findMove(coll, row, gx, gy, moveList);
		if(canMove)
		{
			handleModelQueueMove();
		}
		else
		{
			changeState(MODEL_STATE_STAND);
		}
		
		return canMove;
	}
	
	/**
	 * True when the cell is this model's own or one of its eight neighbours, with both axis gaps
	 * at most 1.
	 */
	public boolean isCollGirdWith(int gx, int gy)
	{
		int mx = get(11);
		int my = get(12);
		
		int cx = Math.abs(mx - gx);
		int cy = Math.abs(my - gy);
		
		return (cx <= 1) && (cy <= 1);
	}
	
	/**
	 * Compares truncated pixel positions; being within 32 pixels on both axes, limits included,
	 * counts as sharing a grid.
	 */
	public boolean isCollGridByPixel(int px, int py)
	{
		int mx = (int)this.px;
		int my = (int)this.py;
		int tx = px;
		int ty = py;
		
		px = Math.abs(mx - tx);
		py = Math.abs(my - ty);
		
		return (px <= PIXELS_PER_GRID) && (py <= PIXELS_PER_GRID);
	}
	
	public boolean isCollGridWith(CModel that)
	{
		boolean isColl = false;
		
		if(that == null)
		{
		}
		else
		{
			isColl = isCollGridByPixel((int)that.px, (int)that.py);
		}
		
		return isColl;
	}
	
	/**
	 * Compares sprite bounding boxes; the result is false when either model has no sprite or that
	 * is null.
	 */
	public boolean isCollWith(CModel that)
	{
		boolean isColl = false;
		
		if(that == null)
		{
		}
		else
		{
			RectF thatRect = that.getRect();
			RectF thisRect = getRect();
			if(thatRect == null || thisRect == null)
			{
			}
			else
			{
				isColl = thatRect.intersect(thisRect);
			}
		}
		
		return isColl;
	}
	
	public boolean isDead()
	{
		// No record, or value 16 at or below zero, counts as dead.
		return (modelData == null) ? true : modelData.get(16) <= 0;
	}
	
	/**
	 * True only when that model stands exactly on the cell one step ahead in this model's
	 * direction; with direction 0 that is this model's own cell.
	 */
	public boolean isFaceTo(CModel that)
	{
		boolean isFaceTo = false;
		
		if(that == null)
		{
		}
		else
		{
			int[] faceposXY = getFaceXY(get(11), get(12), dir);
			
			int faceposX = faceposXY[0];
			int faceposY = faceposXY[1];
			
			int thatPosX = that.get(11);
			int thatPosY = that.get(12);
			
			if(faceposX == thatPosX && faceposY == thatPosY)
			{
				isFaceTo = true;
			}
		}
		
		return isFaceTo;
	}
	
	/**
	 * Returns a new two-element array; unknown codes leave the cell unchanged.
	 */
	private int[] getFaceXY(int x, int y, int dir)
	{
		switch (dir)
		{
		case 4:
			y--;
			break;
		case 6:
			y--;
			x++;
			break;
		case 1:
			x++;
			break;
		case 8:
			y++;
			x++;
			break;
		case 3:
			y++;
			break;
		case 7:
			y++;
			x--;
			break;
		case 2:
			x--;
			break;
		case 5:
			y--;
			x--;
			break;
		}
		
		int[] xy = {x, y};
		
		return xy;
	}
	
	public boolean isFollow()
	{
		boolean isFollow = false;
		
		// Reads the following flag from this model's entry in its team; the result is false
		// without a team or an entry.
		ax team = getTeam();
		if(team != null)
		{
			x member = team.getMember(modelData.id);
			if(member != null)
			{
				isFollow = member.isFollowing();
			}
		}
		
		return isFollow;
	}
	
	public boolean isHaveHelper()
	{
		List helpers = getHelperList();
		boolean haveHelper = (helpers != null) && (helpers.size() > 0);
		return haveHelper;
	}
	
	/**
	 * 判断是否有战斗宠物。
	 * 
	 * @return
	 */
	public boolean isHavePet()
	{
		boolean flag = getBattlePet() != null;
		return flag;
	}
	
	public boolean isInRange(Rect rt)
	{
		// Inclusive test of the model's grid cell against all four edges of rt, in grid units.
		boolean isInRange = false;
		
		if(rt != null)
		{
			int left = rt.left;
			int right = rt.right;
			int top = rt.top;
			int bottom = rt.bottom;
			int gx = get(11);
			int gy = get(12);
			
			if(gx >= left && gx <= right)
			{
				if(gy >= top && gy <= bottom)
				{
					isInRange = true;
				}
			}
		}
		
		return isInRange;
	}
	
	public boolean isInTeam()
	{
		boolean isInTeam = getTeamID() > 0;
		return isInTeam;
	}
	
	public boolean isMoveDone()
	{
		// True when the queue is empty and no step is in progress.
		return moveList.size() == 0 && currentMove == null;
	}
	
	public boolean isMyPlayer()
	{
		return getModelID() == World.myPlayerID;
	}
	
	public boolean isSelected()
	{
		return isSelected;
	}
	
	public boolean isTeamFull()
	{
		ax team = getTeam();
		boolean full = (team == null) ? false : team.isFull();
		return full;
	}
	
	public boolean isTeamLeader()
	{
		boolean isTeamLeader = false;
		
		ax team = getTeam();
		if(team != null)
		{
			int leaderID = team.getLeaderID();
			if(getModelID() == leaderID)
			{
				isTeamLeader = true;
			}
		}
		
		return isTeamLeader;
	}
	
	public boolean isTeamMember()
	{
		// True for every team member except the leader, whether it follows or not.
		boolean isTeamMember = false;
		
		ax team = getTeam();
		if(team != null)
		{
			int leaderID = team.getLeaderID();
			if(getModelID() != leaderID)
			{
				isTeamMember = true;
			}
		}
		
		return isTeamMember;
	}
	
	public boolean isVisible()
	{
		// Always true here; render and renderInfo skip models whose override returns false.
		return true;
	}
	
	/**
	 * 判断物品是否能被使用。
	 * 
	 * @param item 物品数据。
	 * @param filterType 类型。
	 * @return
	 */
	public boolean itemUsable(Item item, ItemFilterType filterType)
	{
		// Only the WORLD_USEABLE and BATTLE_USEABLE filters can pass. After that, the item's
		// required level must not exceed value 1, and its required job must equal value 5 or be 0
		// or less, which accepts any job.
		boolean isUseable = false;
    	
    	if(item != null)
    	{
    		if(filterType == ItemFilterType.WORLD_USEABLE)
    		{
    			isUseable = item.isWorldUsable();
    		}
    		else if(filterType == ItemFilterType.BATTLE_USEABLE)
    		{
    			isUseable = item.isBattleUsable();
    		}
    		
    		if(isUseable)
    		{
    			// 检查等级限制
    			int level = get(1);
    			if(item.reqLevel <= level)
    			{
    				// 检查职业限制
    				int job = get(5);
    				if(item.reqJob <= 0 || item.reqJob == job)
    				{
    				}
    				else
    				{
    					isUseable = false;
    				}
    			}
    			else
    			{
    				isUseable = false;
    			}
    		}
    	}

    	return isUseable;
	}
	
	/**
	 * A new direction is taken only once the previous step has finished (currentMove null), and a
	 * step then runs over several frames. The model turns before moving, so the sprite faces the
	 * new way on the step's first frame.
	 */
	public void moveUpdate(float timeDelta)
	{
		if(currentMove == null)
		{
			if(moveList.size() == 0)
			{
				// 没有要移动的方向，等待。
				return;
			}
			else
			{
				// 从moveList中获取移动方向。
				currentMove = (Integer)moveList.get(0);
				moveList.remove(0);
			}
		}
		
		if(dir != currentMove)
		{
			changeDir(currentMove);
		}
		updateMovePositionByFrame(dir);
	}
	
	/**
	 * Draw order sets the layering: level-up fire, the player's direction marker and the selection
	 * effect go under the sprite, while the no-battle blink, selection arrow, level sprite and
	 * status icon go over it. Returns false when the model is not visible or has no sprite.
	 */
	public boolean render(j g)
	{
		boolean success = false;
		
		if(g == null)
		{
			Asserts.fail();
		}
		else if(!isVisible())
		{
		}
		else if (modelSprite == null) 
		{
			String log = "CModel: render. modelSprite is null id = " + getModelID();
			Asserts.fail();
		}
		else
		{
			success = true;
			
			// 绘制升级动画
			levelUpAni.drawFireSprite(g);
			
			if(getModelID() == World.myPlayerID)
			{
				MoveDirAni ani = MoveDirAni.instance();
				ani.render(g);
			}
			if(isSelected())
			{
				selectedAni.renderEffect(g);
			}
			modelSprite.draw(g);
			
			if(isMyPlayer() && World.instance().isNoBattleMode) 
			{
				renderNoBattleEffect(g);
			}
			
			if(isSelected())
			{
				selectedAni.renderArrow(g);
			}
			
			// 绘制升级动画
			levelUpAni.drawLevelSprite(g);
			
			renderStatus(g);
		}
		
		return success;
	}

	/**
	 * The time delta is not used.
	 */
	public boolean render(j g, float timeDelta)
	{
		return render(g);
	}
	
	public void renderAll(j g)
	{
		renderAll(g, true);
	}

	public void renderAll(j g, boolean includeHotspot)
	{
		// Draws the model, then its sign and name (flag 0), and optionally the reference points.
		render(g);
		renderInfo(g, (byte)0);
		
		if (includeHotspot)
		{
			renderAllHotspot(g);
		}
	}
	
	/**
	 * Marks each anchor with a coloured point. Each step subtracts the previous offset so every
	 * point lands at spriteTop plus its own offset. Example: position 100 and spriteTop -96 give
	 * the top at 4, name at -1, sign at -51 and dialog at -26.
	 */
	public void renderAllHotspot(j g)
	{
		if(modelSprite != null)
		{
			int posX = modelSprite.positionX;
			int posY = modelSprite.positionY;
			g.drawPoint(posX, posY, 5, 0xFFFF0000);
			posY = posY + spriteTop;
			g.drawPoint(posX, posY, 5, 0xFF00FF00);
			posY = posY + OFFSET_Y_NAME;
			g.drawPoint(posX, posY, 5, 0xFF0000FF);
			posY = posY + OFFSET_Y_SIGN - OFFSET_Y_NAME;
			g.drawPoint(posX, posY, 5, 0xFFFF00FF);
			posY = posY + OFFSET_Y_DIALOG - OFFSET_Y_SIGN;
			g.drawPoint(posX, posY, 5, 0xFF444444);
		}
	}
	
	public void renderHotSpot(j g)
	{
		// Marks the bottom centre of the cell, the same point setSpritePosition uses as the sprite
		// position.
		g.drawPoint((int)px + PIXELS_PER_GRID / 2, (int)py + PIXELS_PER_GRID, 10, 0xFFFF0000);
	}
	
	public boolean renderInfo(j g, byte drawFlag)
	{
		// Flag 1 draws only the name and flag 2 only the sign; any other value draws both, with
		// the name drawn last, on top.
		boolean drawn = true;
		
		if(!isVisible())
		{
			drawn = false;
		}
		else
		{
			if(drawFlag == 1)
			{
				// 绘制名字
				renderName(g);
			}
			else if(drawFlag == 2)
			{
				// 绘制标志
				renderSign(g);
			}
			else
			{
				// 绘制标志
				renderSign(g);
				// 绘制名字
				renderName(g);
			}
		}
		
		return drawn;
	}
	
	public void renderModelSprite(j g)
	{
		if(modelSprite != null)
		{
			modelSprite.draw(g);
		}
	}
	
	public void renderMySign(j g)
	{
		// Only the player's own model gets this icon, drawn OFFSET_MYPLAYER_SIGN above the sprite
		// top at inverse screen scale.
		if(isMyPlayer())
		{
			f.a();
			e symTex = f.a(R.drawable.common_filliconfornpc);

			if(symTex != null)
			{
				if(modelSprite != null)
				{
					int px = modelSprite.positionX;
					int py = modelSprite.positionY;
					py = py + spriteTop;
					
					g.a(symTex, px, py + OFFSET_MYPLAYER_SIGN, SIGN_SCALEX, SIGN_SCALEY);
				}
			}
		}
	}

	/**
	 * 绘制名字。
	 * 
	 * @param g
	 */
	protected void renderName(j g)
	{
		// Nothing is drawn until setNameTexture has built an image; the image is centred on the
		// sprite's x.
		if (nameImage == null)
		{

		}
		else
		{
			if(modelSprite != null)
			{
				// 居中
				int px = modelSprite.positionX;
				int py = modelSprite.positionY;
				py = py + spriteTop + OFFSET_Y_NAME;
				g.a(nameImage, px, py, Paint.Align.CENTER);
			}
		}
	}
	
	/**
	 * Each frame the countdown drops by the frame time and restarts at 0.2 below zero. The extra
	 * half-transparent draw happens only while it is under 0.1, so for about half of each 0.2
	 * cycle a faded copy is drawn over the normal sprite. Alpha is reset to 1 so the next normal
	 * draw is opaque.
	 */
	public void renderNoBattleEffect(j g)
	{
		float timeDelta = a.a.d.d.b().d();
		noBattleAniTime -= timeDelta;
		
		modelSprite.alpha = 0.5f;
		
		if(noBattleAniTime < 0)
		{
			noBattleAniTime = 0.2f;
		}
		
		// 只绘制一半的时间
		if(noBattleAniTime < 0.1)
		{
			modelSprite.draw(g);
		}
		
		modelSprite.alpha = 1.f;
	}
	
	protected void renderSign(j g)
	{
	}
	
	protected void renderStatus(j g)
	{
		// A status value 63 of 1 draws its texture 32 pixels above the name anchor; other values
		// draw nothing.
		PointF nameP = getNamePosition();
		int px = (int)nameP.x;
		int py = (int)nameP.y;
		
		int status = modelData.get(63);
		switch(status)
		{
		case 1:
			
			f.a();
			e stallTex = f.a(R.drawable.trade_itemmsg_current);
			
			g.a(stallTex, px, py - 32);
			
			break;
		}
		
	}
	
	public void resetIdleTime()
	{
		idleTimeCounter = 0;
	}
	
	public void resetModelQueue(boolean reset)
	{
		// Rebuilds this model's queue through the manager; with reset, every model in it also
		// loses its move lists and is put back in position.
		ModelQueue mq = ModelQueueMgr.instance().updateModelQueue(this);
		if(reset && mq != null)
		{
			mq.cancelAllModelMoveList(false);
			mq.resetAllModelPosition();
		}
	}
	
	public void set(int index, int value)
	{
		if(modelData != null)
		{
			modelData.set(index, value);
		}
	}
	
	public void setAutoSkill(byte pos, int skillID)
	{
		if(modelData != null)
		{
			modelData.setAutoSkill(pos, skillID);
		}
	}
	
	/**
	 * 设置战斗宠物。
	 * 
	 * @param pet
	 */
	public void setBattlePet(ah pet)
	{
	}
	
	public void setId(int id)
	{
		if(modelData != null)
		{
			modelData.id = id;
		}
	}
	
	public void setModelSprite(PlayerSprite model)
	{
		modelSprite = model;
		
		setSpriteTop();
	}
	
	public void setNameTexture()
	{
		// The record's name is trimmed, and null or blank names build no image; the colours come
		// from getNameColor, so subclasses change them there.
		if (modelData == null || modelData.e == null)
		{
			return;
		}
		else
		{
			String statusName = modelData.e.trim();
			if (statusName.length() == 0)
			{
			}
			else {
				int[] nameColor = getNameColor();
				setNameTexture(statusName, nameColor[0], nameColor[1]);
			}
		}
	}
	
	public void setNameTexture(String name, int clr, int strokeClr)
	{
		// The image is cached per text. A different text calls a() on the old image and builds a
		// new one, while the same text keeps the old image even if the colours differ. Nothing
		// happens when the model has no name or name is null.
		if(getName() == null || name == null)
		{
		}
		else
		{
			if(!name.equals(nameImageText) && nameImage != null)
			{
				nameImage.a();
				nameImage = null;
			}
			
			if (nameImage == null)
			{
				nameImage = b.a(name, NAME_FONT_SIZE, clr, strokeClr, NAME_BORDER_WIDTH);
				nameImageText = name;
				
				if (nameImage == null)
				{
					String log = "ERROR: fail to create nameImage. name=" + name;
					Asserts.fail();
				}
			}
		}
	}
	
	/**
	 * 根据格子位置设置人物位置。
	 * 
	 * @param gx
	 * @param gy
	 */
	public void setPositionByGrid(int gx, int gy)
	{
		set(11, gx);
		set(12, gy);
		// Values 11 and 12 now hold the cell, and the pixel position is set to its top-left
		// corner, so cell (2,3) gives (64,96).
		px = gridXToPixelX(gx);
		py = gridYToPixelY(gy);
		
		setSpritePosition(px, py);
	}
	
	public void setPositionByPixel(float px, float py)
	{
		// The grid cell is derived and clamped to the map: 3300 on a 100-column map gives 103, cut
		// to 99, and negative results become 0. The pixel position itself is stored unclamped, and
		// without a map nothing is changed at all.
		int gx = pixelXToGridX(px);
		int gy = pixelYToGridY(py);
		
		if(gx < 0)
		{
			gx = 0;
		}
		if(gy < 0)
		{
			gy = 0;
		}
		
		Map map = World.instance().map;
		if(map != null)
		{
			// 检查边界
			int columns = map.getColumns();
			if(gx >= columns)
			{
				gx = columns - 1;
			}
			int rows = map.getRows();
			if(gy >= rows)
			{
				gy = rows - 1;
			}
			
			set(11, gx);
			set(12, gy);
			this.px = px;
			this.py = py;
			
			setSpritePosition(px, py);
		}
	}
	
	public void setSelected(boolean isSelected)
	{
		// Moving the shared selection animation here attaches it to this model.
		this.isSelected = isSelected;
		if(this.isSelected)
		{
			setSpritePosition(px, py);
		}
	}
	
	public void setSpeed(float speed)
	{
		// Both step sizes are updated together so that diagonal moves keep the same ratio.
		this.pixelsPerFrame = speed;
		slantPixelsPerFrame = pixelsPerFrame * SLANT_COEFF;
	}
	
	public void setSpritePosition(float px, float py)
	{
		// The sprite is anchored at the bottom centre of the cell, 16 right and 32 down from the
		// pixel position; the direction marker, level-up animation and, when selected, the shared
		// selection animation all follow that point.
		if(modelSprite != null)
		{
			int gx = (int)(16 + px);
			int gy = (int)(32 + py);
			
			if(getModelID() == World.myPlayerID)
			{
				MoveDirAni ani = MoveDirAni.instance();
				ani.setPosition(gx, gy);
			}
			modelSprite.setPosition(gx, gy);
			
			levelUpAni.setPosition(gx, gy);
			
			if(isSelected())
			{
				selectedAni.setPosition(gx, gy);
			}
		}
	}
	
	public void setSpriteTop()
	{
		// setModelSprite calls this, and it should run after any sprite change, because name, sign
		// and hotspot placement read spriteTop.
		if(modelSprite != null)
		{
			RectF rt = modelSprite.getBoundingBox(false);
			if(rt == null)
			{
				spriteTop = -96;
			}
			else
			{
				spriteTop = (int)rt.top;
			}
		}
	}
	
	public void setTeamID(int teamID)
	{
		if(modelData != null)
		{
			modelData.setTeamID(teamID);
		}
	}
	
	public void startLevelUpAni()
	{
		// Does nothing while a level-up is already playing; starting one also restarts the idle
		// timer.
		if(!levelUpAni.isLevelUp)
		{
			levelUpAni.setLevelUp(true);
			resetIdleTime();
		}
	}
	
	/**
	 * 更新模型动画。
	 */
	public void update()
	{
		// Runs once per tick with the shared frame time: idle action first, then the direction
		// marker, sprite animation, level-up animation and finally the move step.
		float timeDelta = a.a.d.d.b().d();
		
		updateIdleAction(timeDelta);
		
		updateMoveDirAni();
		
		if(modelSprite != null)
		{
			modelSprite.update(timeDelta);
		}
		
		levelUpAni.update(timeDelta);
		
		moveUpdate(timeDelta);
	}

	protected void updateIdleAction(float timeDelta)
	{
		// In the action state it waits for the last frame and then stands. In other states it adds
		// up time and, after nextActionTime, plays one action and draws a new wait. Frame-based
		// movement resets the timer every frame, so the wait can only run out while the model is
		// not moving.
		if (state == MODEL_STATE_ACTION)
		{
			if (modelSprite != null)
			{
				if (modelSprite.isEndFrameInCurrentAnimation())
				{
					changeState(MODEL_STATE_STAND);
				}
			}
		}
		else
		{
			idleTimeCounter += timeDelta;
			if (idleTimeCounter < nextActionTime)
			{
				return;
			}
			else
			{
				changeState(MODEL_STATE_ACTION);
				resetIdleTime();
				nextActionTime = RandomUtil.nextInt(MIN_IDLE_TIME, MAX_IDLE_TIME);
			}
		}
	}
	
	/**
	 * 根据帧，更新位置。以格子为单位移动。
	 * 
	 * @param moveFlag
	 */
	public void updateMovePositionByFrame(int moveFlag)
	{
		// A step begins when movedX and movedY are both zero, which switches to the move
		// animation.
		if(movedX == 0 && movedY == 0) {
			changeState(MODEL_STATE_MOVE);
		}
		
		// One frame's displacement is added both to the step progress and to the pixel position.
		PointF movePoint = getMovePixels(moveFlag);
		
		movedX += movePoint.x;
		movedY += movePoint.y;
		px += movePoint.x;
		py += movePoint.y;
		
		// The player's direction marker restarts when movement resumes if it was stopped.
		if(MoveDirAni.instance().isStop() && getModelID() == World.myPlayerID)
		{
			MoveDirAni.instance().play();
		}
		
		// Direction 0 moves nothing, so this wait ends by frame count instead, after
		// FRAMES_PER_GRID frames, the length of a default-speed step.
		if(moveFlag == 0)
		{
			counter++;
			if(counter >= FRAMES_PER_GRID)
			{
				currentMove = null;
				counter = 0;
			}
		}
		
		// 走完一格
		if(Math.abs(movedX) >= PIXELS_PER_GRID || Math.abs(movedY) >= PIXELS_PER_GRID)
		{
			// Progress and currentMove are cleared so that moveUpdate takes the next direction on
			// the next tick.
			movedX = 0;
			movedY = 0;
			currentMove = null;
			
			if(isMoveDone())
			{
				if(isMyPlayer())
				{
					WorldViewRenderer.instance().targetPointAni.stop();
				}
				
				// While a touch is held, the model keeps the move state even with nothing queued.
				if(!WorldTouchMgr.instance().isPressing())
				{
					changeState(MODEL_STATE_STAND);
				}
			}
		}
		
		// Grid values and the sprite position are synced with the new pixels on every frame, not
		// only at the end of a step.
		setPositionByPixel(px, py);
		
		if(isMyPlayer())
		{
			World.instance().map.render.d().a(px, py);
		}
		
		// Keeps the idle timer at zero while walking.
		resetIdleTime();
	}

	/**
	 * Pixels moved per unit of timeDelta in the time-based movement path.
	 */
	float moveVelocity = 140;
	/**
	 * Leftover time from a step cut at a cell edge, added to the next timeDelta.
	 */
	float remainTime = 0;
	
	/**
	 * 根据时间，更新实时位置。
	 * 
	 * @param moveFlag
	 * @param timeDelta
	 */
	public void updateMovePositionByTimeDelta(int moveFlag, float timeDelta)
	{
		if(movedX == 0 && movedY == 0) {
			changeState(MODEL_STATE_MOVE);
		}
		
		// The leftover from the previous cut is spent first, so no movement time is lost between
		// steps.
		if(remainTime > 0)
		{
			timeDelta = timeDelta + remainTime;
			remainTime = 0;
		}
		
		PointF movePoint = getMovePixelsByTimeDelta(moveFlag, timeDelta);
		
		movedX += movePoint.x;
		movedY += movePoint.y;
		px += movePoint.x;
		py += movePoint.y;
		// Positions keep fractions of a pixel, so they stay in step with movedX.
		
		if(Math.abs(movedX) >= PIXELS_PER_GRID || Math.abs(movedY) >= PIXELS_PER_GRID)
		{
			// 此处设置位置，包括精灵位置
			setPositionByPixel(px, py);
			
			movedX = 0;
			movedY = 0;
			currentMove = null;
			
			// Standing follows only when the queue is empty and isClickMove is set; this path
			// never takes the next direction itself.
			if(moveList.size() == 0 && isClickMove)
			{
				changeState(MODEL_STATE_STAND);
			}
		}
		
		// The sprite follows the fractional position on every call with the same 16 and 32 offsets
		// as setSpritePosition, while the other animations move only when a step completes.
		if(modelSprite != null)
		{
			modelSprite.setPosition((int)(16 + px), (int)(32 + py));
		}
		
		if(isMyPlayer())
		{
			World.instance().map.render.d().a(px, py);
		}
	}
}
