/* Plain stand-in for the game engine the client is built on: a sprite player. It plays the animations of its sprite data and draws each frame as the placeholder box of the missing art, named after the sprite and its animation. */
package a.a.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class j {
	/** Seconds each frame is shown. */
	public static float spriteTimePerFrame = 0.1f;

	/** Status: playing. */
	static final byte STATUS_PLAY = 1;
	/** Status: paused on the current frame. */
	static final byte STATUS_PAUSE = 2;
	/** Status: stopped by itself after its last loop (stopAniWhenFinish); not drawn. */
	static final byte STATUS_FINISH = 3;
	/** Status: stopped by stop(); not drawn. */
	static final byte STATUS_STOP = 4;

	/** Size of a mugshot. */
	private static final int MUGSHOT_SIZE = 64;

	public k spriteData;
	public boolean flipX = false;
	/** Loops to play before finishing; 0 or less loops forever. Choosing an animation sets it back to 0. */
	public int loopCount = 0;
	/** Stop (status 3) when the loops are done, instead of holding the last frame. */
	public boolean stopAniWhenFinish = false;
	public int positionX;
	public int positionY;
	public float alpha = 1f;
	public h currentFrame;
	public int currentFrameIndex;

	private h[] frames;
	private int animationID;
	private byte status = STATUS_PLAY;
	private boolean visible = true;
	private boolean finished = false;
	private int loopsDone = 0;
	private float time = 0;
	private float scaleX = 1f;
	private float scaleY = 1f;

	public j() {
	}

	public j(String file) {
		initWithFile(file);
	}

	/** Takes the data of the sprite file and starts its first animation. */
	public boolean initWithFile(String file) {
		initWithSpriteData(g.a().get(file));
		return spriteData != null;
	}

	public void initWithSpriteData(k data) {
		spriteData = data;
		status = STATUS_PLAY;
		setAnimation(0, 0);
	}

	private void setAnimation(int id, int frameIndex) {
		animationID = id;
		frames = spriteData == null ? null : spriteData.getAnimation(id);
		loopCount = 0;
		loopsDone = 0;
		finished = false;
		time = 0;
		setFrame(frameIndex);
		if (status == STATUS_FINISH) {
			status = STATUS_PLAY;
		}
	}

	private void setFrame(int index) {
		if (frames == null || frames.length == 0) {
			currentFrameIndex = 0;
			currentFrame = null;
			return;
		}
		currentFrameIndex = Math.max(0, Math.min(index, frames.length - 1));
		currentFrame = frames[currentFrameIndex];
	}

	public void setCurrentAnimationID(int id) {
		setAnimation(id, 0);
	}

	/** Chooses the animation at frameIndex and plays it; unless restart is set, an animation already shown is left as it is. */
	public void setCurrentAnimationID(int id, int frameIndex, boolean restart) {
		if (restart || id != animationID) {
			setAnimation(id, frameIndex);
			status = STATUS_PLAY;
		}
	}

	public void setCurrentAnimationIndex(int index) {
		setCurrentAnimationID(index);
	}

	public void setCurrentAnimationIndex(int index, int frameIndex, boolean restart) {
		setCurrentAnimationID(index, frameIndex, restart);
	}

	public int getCurrentAnimationID() {
		return animationID;
	}

	/** The frames of the current animation, or null. */
	public h[] getCurrentAnimation() {
		return frames;
	}

	/** The frames of the animation with this id, or null when the sprite has none. */
	public h[] getAnimationByID(int id) {
		return spriteData == null ? null : spriteData.getAnimation(id);
	}

	public h getCurrentFrame() {
		return currentFrame;
	}

	public int getCurrentFrameIndex() {
		return currentFrameIndex;
	}

	public int getFrameCount() {
		return frames == null ? 0 : frames.length;
	}

	/** Check frames in the current animation. */
	public int getCheckFrameInCurAnimation() {
		int count = 0;
		if (frames != null) {
			for (int i = 0; i < frames.length; i++) {
				if (frames[i].d) {
					count++;
				}
			}
		}
		return count;
	}

	public int getCurrentCheckFrameCount() {
		return getCheckFrameInCurAnimation();
	}

	public boolean isCheckFrame() {
		return currentFrame != null && currentFrame.d;
	}

	public boolean isEndFrameInCurrentAnimation() {
		return frames != null && currentFrameIndex == frames.length - 1;
	}

	/** 1 playing, 2 paused, 3 stopped after its loops, 4 stopped. */
	public byte getSpriteStatus() {
		return status;
	}

	public boolean isPlaying() {
		return status == STATUS_PLAY;
	}

	public boolean isStop() {
		return status == STATUS_FINISH || status == STATUS_STOP;
	}

	/** The loops are done. */
	public boolean isFinish() {
		return finished;
	}

	/** Plays on: a paused sprite resumes, a stopped one starts its animation again. */
	public void play() {
		if (status == STATUS_PAUSE) {
			status = STATUS_PLAY;
		} else if (status != STATUS_PLAY) {
			loopsDone = 0;
			finished = false;
			time = 0;
			setFrame(0);
			status = STATUS_PLAY;
		}
	}

	public void pause() {
		if (status == STATUS_PLAY) {
			status = STATUS_PAUSE;
		}
	}

	public void stop() {
		status = STATUS_STOP;
	}

	public void nextFrame() {
		if (frames != null && frames.length > 0) {
			setFrame((currentFrameIndex + 1) % frames.length);
		}
	}

	public void setPosition(int x, int y) {
		positionX = x;
		positionY = y;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Advances by the engine's frame time. */
	public void update() {
		update(a.a.d.d.b().d());
	}

	/** Advances by dt seconds. */
	public void update(float dt) {
		if (status != STATUS_PLAY || frames == null || frames.length == 0) {
			return;
		}
		time += dt;
		while (time >= spriteTimePerFrame && status == STATUS_PLAY && !finished) {
			time -= spriteTimePerFrame;
			if (currentFrameIndex < frames.length - 1) {
				setFrame(currentFrameIndex + 1);
			} else {
				loopsDone++;
				if (loopCount > 0 && loopsDone >= loopCount) {
					finished = true;
					if (stopAniWhenFinish) {
						status = STATUS_FINISH;
					}
				} else {
					setFrame(0);
				}
			}
		}
		if (finished) {
			time = 0;
		}
	}

	/** Bounds of the current frame at the sprite's position. */
	public RectF getBoundingBox() {
		return getBoundingBox(true);
	}

	/** Bounds of the current frame, at the sprite's position or (atPosition false) around its anchor. */
	public RectF getBoundingBox(boolean atPosition) {
		if (currentFrame == null || currentFrame.e == null) {
			return null;
		}
		Rect r = currentFrame.e;
		float left = flipX ? -r.right : r.left;
		float right = flipX ? -r.left : r.right;
		RectF box = new RectF(left * scaleX, r.top * scaleY, right * scaleX, r.bottom * scaleY);
		if (atPosition) {
			box.offset(positionX, positionY);
		}
		return box;
	}

	public int getSpriteMaxWidth() {
		return k.WIDTH;
	}

	public int getSpriteMaxHeight() {
		return k.HEIGHT;
	}

	public void draw(a.a.j.j g) {
		draw(g, positionX, positionY, 1f, 1f);
	}

	/** Draws at its position, scaled. */
	public void draw(a.a.j.j g, float sx, float sy) {
		draw(g, positionX, positionY, sx, sy);
	}

	public void draw(a.a.j.j g, int x, int y) {
		draw(g, x, y, 1f, 1f);
	}

	/** Draws the current frame with its anchor at x, y; a stopped or hidden sprite draws nothing. */
	public void draw(a.a.j.j g, int x, int y, float sx, float sy) {
		if (g == null || !visible || isStop() || currentFrame == null) {
			return;
		}
		RectF box = getBoundingBox(false);
		RectF dst = new RectF(x + box.left * sx, y + box.top * sy, x + box.right * sx, y + box.bottom * sy);
		g.drawPlaceholder(dst, getLabel(), alpha);
	}

	private String getLabel() {
		return (spriteData == null ? "sprite" : spriteData.getName()) + ":" + animationID;
	}

	/** The current frame drawn into a bitmap of the sprite's largest frame size. */
	public Bitmap getFrameBitmap(a.a.j.j g, h frame) {
		String key = getLabel() + "/" + currentFrameIndex;
		Bitmap bmp = l.a().get(key);
		if (bmp == null) {
			bmp = Bitmap.createBitmap(getSpriteMaxWidth(), getSpriteMaxHeight(), Bitmap.Config.ARGB_8888);
			new a.a.j.j(new Canvas(bmp)).drawPlaceholder(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), getLabel(), 1f);
			l.a().put(key, bmp);
		}
		return bmp;
	}

	/** Size setting of the mugshot of this type: {size}. */
	public int[] getMugshotSetting(byte type) {
		return new int[] { MUGSHOT_SIZE };
	}

	/** Draws the mugshot of this type over the whole target. */
	public void renderMugshot(a.a.j.j target, byte type) {
		if (target == null) {
			return;
		}
		int size = getMugshotSetting(type)[0];
		target.drawPlaceholder(new RectF(0, 0, size, size), spriteData == null ? "sprite" : spriteData.getName(), alpha);
	}
}
