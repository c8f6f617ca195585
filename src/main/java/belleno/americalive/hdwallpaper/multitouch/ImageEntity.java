package belleno.americalive.hdwallpaper.multitouch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import belleno.americalive.hdwallpaper.multitouch.MultiTouchController.PositionAndScale;

/**
 * An image, from a drawable resource or a Drawable, drawn scaled and turned about its centre.
 */
public class ImageEntity extends MultiTouchEntity {

	/** An image is not shrunk below this many pixels on either side. */
	private static final float MIN_SIZE = 20;

	/**
	 * resId is 0 when the entity is built from a Drawable. load then skips the resource lookup.
	 */
	private final int resId;
	private final Resources res;
	private Drawable drawable;
	private int width, height;

	public ImageEntity(int resId, Resources res) {
		this.resId = resId;
		this.res = res;
	}

	public ImageEntity(Drawable drawable, Resources res) {
		this(0, res);
		this.drawable = drawable;
	}

	@Override
	public void load(Context context, float centerX, float centerY) {
		if (drawable == null)
			drawable = res.getDrawable(resId);
		// Unscaled sizes. scaleX and scaleY are applied on top of them when drawing and hit
		// testing.
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(centerX, centerY);
		// angle is kept in radians but Canvas.rotate takes degrees, so π/2 becomes 90.
		canvas.rotate(angle * 180 / (float) Math.PI);
		canvas.scale(scaleX, scaleY);
		// The far edge is width - width/2 so that odd sizes keep every pixel. Width 65 gives -32
		// to 33.
		drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
		drawable.draw(canvas);
		canvas.restore();
		// Each image writes its bounds as it is drawn, so the one drawn last, on top, is what
		// BorderView frames and where PhotoSortrView looks for the close touch.
		float halfWidth = width * scaleX / 2, halfHeight = height * scaleY / 2;
		UtillValue.x1 = (int) (centerX - halfWidth);
		UtillValue.y1 = (int) (centerY - halfHeight);
		UtillValue.right1 = (int) (centerX + halfWidth);
		UtillValue.bottom1 = (int) (centerY + halfHeight);
		UtillValue.angle1 = angle;
	}

	/** Whether (x, y) falls on the image, turned as it is drawn. */
	public boolean containsPoint(float x, float y) {
		// The point is turned by -angle into the image's own axes, then tested against the half
		// sizes. At angle π/2, a point 10 px below the centre lands 10 px along the image's x.
		double cos = Math.cos(-angle), sin = Math.sin(-angle);
		float dx = x - centerX, dy = y - centerY;
		return Math.abs(dx * cos - dy * sin) <= width * scaleX / 2
				&& Math.abs(dx * sin + dy * cos) <= height * scaleY / 2;
	}

	/**
	 * Takes the new position, scale and angle, unless they would put the centre off the display
	 * or shrink a side below MIN_SIZE; returns whether it took them.
	 */
	public boolean setPos(PositionAndScale pos) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		// A refused position leaves every field as it was. The next move is measured again from
		// the gesture's start.
		if (pos.getXOff() < 0 || pos.getXOff() > metrics.widthPixels || pos.getYOff() < 0
				|| pos.getYOff() > metrics.heightPixels || width * pos.getScaleX() < MIN_SIZE
				|| height * pos.getScaleY() < MIN_SIZE)
			return false;
		centerX = pos.getXOff();
		centerY = pos.getYOff();
		scaleX = pos.getScaleX();
		scaleY = pos.getScaleY();
		angle = pos.getAngle();
		return true;
	}
}
