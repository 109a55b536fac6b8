/*
 * Turns touches on the world map into player movement, target selection, a pointer animation and
 * camera zoom. A single lazily created instance keeps one gesture recognizer, created on the first
 * touch. mapTouchesBegan feeds it and records the camera's e value. mapTouchesEnded classifies the
 * gesture: a tap selects an NPC, walks to the point and places the pointer, and a pinch steps the
 * zoom. Both then reset the recognizer through finish. update advances the recognizer each frame
 * and, during a pan or a held long touch, steps the player one grid toward the pressed point.
 * moveDir carries the last step direction between these calls.
 */
package com.garladex.world;

import a.a.d.b;
import a.a.e.a.f;
import a.a.o.a_2;
import a.a.o.h;
import a.a.o.i;
import a.a.o.o;
import a.a.o.q;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.garladex.action.MoveAction;
import com.garladex.data.CPlayer;
import com.garladex.data.Map;
import com.garladex.event.GameEventManager;
import com.garladex.view.world.WorldViewRenderer;

import java.util.ArrayList;

public class WorldTouchMgr {

	private static WorldTouchMgr instance = null;
	/**
	 * Stays null until the first touch on a map, so every other entry point returns early before
	 * then.
	 */
	h mRecognizer;
	float mOriginalCameraZ;

	private WorldTouchMgr() {
	}

	private f getMapCamera() {
		Map map = World.instance().map;
		if (map == null)
			return null;
		return map.getMapCamera();
	}

	/**
	 * Takes the recognizer's current press point and maps it through the camera's a; returns null
	 * if there is no press or no camera.
	 */
	private PointF getPressingMapPoint() {
		PointF mapPoint = null;

		PointF point = mRecognizer.b();
		if (point == null)
			return null;

		f mapCamera = getMapCamera();
		if (mapCamera == null) {
			return null;
		}
		mapPoint = mapCamera.a(point);

		return mapPoint;
	}

	public static WorldTouchMgr instance() {
		if (instance == null)
			instance = new WorldTouchMgr();
		return instance;
	}

	/**
	 * Direction of the last started grid step; it decides whether a new step restarts movement or
	 * waits for the current one.
	 */
	private int moveDir = 0;

	private void moveByPressing() {
		PointF point = getPressingMapPoint();
		if (point == null)
			return;

		CPlayer player = World.instance().myPlayer;
		if (player == null)
			return;

		// Clearing isClickMove marks this as press movement rather than tap movement. A direction
		// of 0 means no step is taken.
		player.isClickMove = false;
		int pressDir = player.getDirFromMapPixels(point.x, point.y);
		if (pressDir != 0) {
			moveOneGirdByDir(pressDir);
			GameEventManager.instance().stop();
		}
	}

	/**
	 * If q.a rejects a step from the player's cell (get(11), get(12)) in this direction, the
	 * current move is cancelled. A new direction cancels and queues a step at once. The same
	 * direction queues a step only after the previous one is done, so a held press does not stack
	 * moves.
	 */
	private void moveOneGirdByDir(int dir) {
		CPlayer player = World.instance().myPlayer;
		if (player == null)
			return;

		if (!q.a(player.get(11), player.get(12), dir))
			player.cancelMove(false);
		else {
			if (moveDir != dir) {
				player.cancelMove(false);
				b.a(new MoveAction(player.getModelID(), dir));
			} else if (player.isMoveDone()) {
				b.a(new MoveAction(player.getModelID(), dir));
			}
			moveDir = dir;
		}
	}

	private void moveToTargetPoint(PointF targetPoint) {
		if (targetPoint == null)
			return;

		World world = World.instance();

		CPlayer player = world.myPlayer;
		if (player != null) {
			player.isClickMove = true;
			b.a(new MoveAction(world.myPlayer.getModelID(), targetPoint.x,
					targetPoint.y));
		}
	}

	/**
	 * Places the click pointer at the end of the found path, starting from the player's pixel
	 * position plus the same offsets applied to the tapped point. Each path step moves it by one
	 * 32 px tile, so a path of [1, 3] ends 32 px right of and 32 px below the start. If no path is
	 * found, the offset tapped point is used instead.
	 */
	private void setMapPointer(PointF point) {
		if (point == null)
			return;

		float targetX = 0.0F;
		float targetY = 0.0F;
		ArrayList<Integer> path = null;
		CPlayer player = null;
		PointerAni pointerAni = null;

		targetX = point.x + 16.0F;
		targetY = point.y + 32.0F;

		player = World.instance().myPlayer;
		if (player == null)
			return;

		float pointx = 0.0F;
		pointx = player.px + 16.0F;
		float pointy = 0.0F;
		pointy = player.py + 32.0F;

		path = new ArrayList();

		// '\013' and '\f' are 11 and 12, the same cell indices used in moveOneGirdByDir.
		int startx = player.get('\013');
		int starty = player.get('\f');

		// Pixels become tile indices by dividing by 32, so x = 100 gives tile 3.
		int deststartx = (int) point.x / 32;
		int deststarty = (int) point.y / 32;

		a_2 pathFinder = a_2.a();

		// Walk the found path step by step to place the pointer at its end
		if (pathFinder.a(startx, starty, deststartx, deststarty, path)) {
			int size = path.size();
			Integer dirObject = 0;
			for (int step = 0; step < size; step++) {
				dirObject = path.get(step);
				int dir = dirObject.intValue();
				switch (dir) {
				case 1:
					pointx += 32.0F;
					break;
				case 2:
					pointx -= 32.0F;
					break;
				case 3:
					pointy += 32.0F;
					break;
				case 4:
					pointy -= 32.0F;
					break;
				case 5:
					pointx -= 32.0F;
					pointy -= 32.0F;
					break;
				case 6:
					pointx += 32.0F;
					pointy -= 32.0F;
					break;
				case 7:
					pointy += 32.0F;
					pointx -= 32.0F;
					break;
				case 8:
					pointy += 32.0F;
					pointx += 32.0F;
					break;
				default:
					break;
				}
			}
		} else {
			pointy = targetY;
			pointx = targetX;
		}

		// targetPointAni is moved only when clickAni exists, and only clickAni is played.
		pointerAni = WorldViewRenderer.instance().clickAni;
		if (pointerAni != null) {
			pointerAni.setMapPoint(pointx, pointy);
			pointerAni.play(1);
			pointerAni = WorldViewRenderer.instance().targetPointAni;
			if (pointerAni != null) {
				pointerAni.setMapPoint(pointx, pointy);
			}
		}
	}

	public void finish() {
		if (mRecognizer != null)
			mRecognizer.a();
	}

	public boolean isPressing() {
		if (mRecognizer == null)
			return false;
		return mRecognizer.i_2;
	}

	public void mapTouchesBegan(MotionEvent event) {
		f mapCamera = getMapCamera();
		if (mapCamera == null)
			return;

		if (mRecognizer == null)
			mRecognizer = new h();
		mRecognizer.a(event);

		mOriginalCameraZ = mapCamera.e;
	}

	/**
	 * With no camera, the recognizer is reset and the gesture is dropped.
	 */
	public void mapTouchesEnded(MotionEvent event) {
		World world = null;
		if (mRecognizer == null)
			return;
		i gesture = mRecognizer.c(event);

		f mapCamera = getMapCamera();
		if (mapCamera == null) {
			mRecognizer.a();
			return;
		}
		world = World.instance();

		switch (gesture) {
		case GESTURE_TYPE_TOUCH:
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The raw screen coordinates of the event are mapped to map coordinates before NPC
			// selection, movement and pointer placement.
			PointF targetPoint = mapCamera.a(new PointF(x, y));

			world.setTargetNPCByPoint(targetPoint);

			moveToTargetPoint(targetPoint);

			setMapPointer(targetPoint);

			GameEventManager.instance().stop();
			break;
		case GESTURE_TYPE_PINCH:
			float scale = mRecognizer.c();
			String str = "scale=" + scale;
			o.a();

			// A pinch moves the zoom by a fixed step, f.a_3 when scale is at least 1 and f.b
			// otherwise, centred on the player. With no player, the loop breaks out and the camera
			// is not changed.
			float curCameraZ = mOriginalCameraZ;
			float diffZ = 0.0F;
			if (scale >= 1.0F)
				diffZ = f.a_3;
			else {
				diffZ = f.b;
			}
			CPlayer player = World.instance().myPlayer;
			if (player == null)
				break;

			float playerX = player.px;
			float playerY = player.py;
			curCameraZ = mapCamera.a(diffZ, playerX, playerY, true);

			world.curCameraZ = curCameraZ;
			break;
		case GESTURE_TYPE_PAN:
		case GESTURE_TYPE_LONG_TOUCH:
			break;
		}
		// Runs after every gesture type, so the next touch starts from a reset recognizer.
		finish();
	}

	public void mapTouchesMoved(MotionEvent event) {
		if (mRecognizer == null)
			return;
		f mapCamera = getMapCamera();
		if (mapCamera == null)
			return;

		i gesture = mRecognizer.b(event);
		switch (gesture) {
		case GESTURE_TYPE_PAN:
			break;
		}
	}

	/**
	 * Does nothing while the world is not touchable. A long touch moves the player only while i_2
	 * still reports a press, but a pan moves it on every frame.
	 */
	public void update(float deltaTime) {
		if (mRecognizer == null)
			return;
		World world = World.instance();
		if (!world.isTouchable())
			return;

		mRecognizer.a(deltaTime);
		if (((mRecognizer.i_2) && (mRecognizer.a_3 == i.GESTURE_TYPE_LONG_TOUCH))
				|| (mRecognizer.a_3 == i.GESTURE_TYPE_PAN))
			moveByPressing();
	}
}
