package belleno.americalive.hdwallpaper.multitouch;

import android.content.Context;
import android.graphics.Canvas;

/**
 * An object that PhotoSortrView shows and that MultiTouchController moves: its centre, its scale
 * on each axis and its angle in radians.
 */
public abstract class MultiTouchEntity {
	/**
	 * Scales start at 1 and angle at 0, so a newly loaded entity is drawn at its own size and
	 * upright.
	 */
	protected float centerX, centerY, scaleX = 1, scaleY = 1, angle;

	/** Loads what the entity shows and centres it on (centerX, centerY). */
	public abstract void load(Context context, float centerX, float centerY);

	public abstract void draw(Canvas canvas);

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getAngle() {
		return angle;
	}
}
