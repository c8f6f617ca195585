/*
 * Shows a stack of movable images in mImages, drawn from first to last, so the last entry is on
 * top. MultiTouchController receives each touch and calls back into getDraggableObjectAtPoint,
 * selectObject, getPositionAndScale and setPositionAndScale. Those callbacks pick the topmost hit,
 * move it to the top of the stack and apply the new position. A BorderView is attached to the
 * given layout when the first image loads. Its bounds come from the static UtillValue fields on
 * every draw and touch. A touch on its corner icon removes the top image. bdv and rel_view are set
 * only by the RelativeLayout constructor, and onDraw, onTouchEvent and loadImages1 use them.
 */
package belleno.americalive.hdwallpaper.multitouch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import belleno.americalive.hdwallpaper.multitouch.MultiTouchController.MultiTouchObjectCanvas;
import belleno.americalive.hdwallpaper.multitouch.MultiTouchController.PointInfo;
import belleno.americalive.hdwallpaper.multitouch.MultiTouchController.PositionAndScale;

/**
 * @brief Displays multiple images on the screen, each of with can be dragged
 *        around.
 */
public class PhotoSortrView extends View implements
		MultiTouchObjectCanvas<MultiTouchEntity> {

	private static final float SCREEN_MARGIN = 100;

	/**
	 * Bit flags combined in mUIMode.
	 */
	private static final int UI_MODE_ROTATE = 1;
	private static final int UI_MODE_ANISOTROPIC_SCALE = 2;

	/**
	 * trackballClicked cycles this through 1, 2 and 0. The value 3 is never reached, so rotation
	 * and per-axis scaling are never enabled together.
	 */
	private int mUIMode = UI_MODE_ROTATE;

	/**
	 * The list of images we're displaying
	 */
	private ArrayList<MultiTouchEntity> mImages = new ArrayList<MultiTouchEntity>();
	private MultiTouchController<MultiTouchEntity> multiTouchController = new MultiTouchController<MultiTouchEntity>(
			this);
	/**
	 * A copy of the most recent touch, kept so onDraw can paint markers at the fingers.
	 */
	private PointInfo currTouchPoint = new PointInfo();

	Paint mPaint = new Paint();
	private int displayWidth, displayHeight;
	Context cntx;
	BorderView bdv;
	RelativeLayout rel_view;

	public PhotoSortrView(Context context, AttributeSet aSet, int defStyle) {
		super(context, aSet, defStyle);
		init(context);

	}

	public PhotoSortrView(Context context, AttributeSet aSet,
			RelativeLayout photoBorder) {
		this(context, aSet, 0);
		bdv = new BorderView(context);
		rel_view = photoBorder;
	}

	private void init(Context context) {
		cntx = context;
		final Resources res = context.getResources();
		setBackgroundColor(Color.TRANSPARENT);

		DisplayMetrics metrics = res.getDisplayMetrics();
		// Landscape takes the longer side as the width, and any other orientation takes the
		// shorter: 1080x1920 in portrait gives a width of 1080 and a height of 1920.
		displayWidth = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? Math
				.max(metrics.widthPixels, metrics.heightPixels) : Math.min(
				metrics.widthPixels, metrics.heightPixels);
		displayHeight = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? Math
				.min(metrics.widthPixels, metrics.heightPixels) : Math.max(
				metrics.widthPixels, metrics.heightPixels);

	}

	public void loadImages1(Context context, int image) {

		final Resources res = context.getResources();
		mImages.add(new ImageEntity(image, res));

		// Integer halves, so an odd width of 1081 gives 540.
		float cx = displayWidth / 2;
		float cy = displayHeight / 2;
		mImages.get(mImages.size() - 1).load(context, cx, cy);
		// Adds the border only once, because a view that already has a parent cannot be added
		// again.
		if (bdv.getParent() == null)
			rel_view.addView(bdv, RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		invalidate();

	}

	/**
	 * Same as loadImages1 but takes a Drawable and does not attach the border.
	 */
	public void loadText(Context context, Drawable image) {

		final Resources res = context.getResources();
		mImages.add(new ImageEntity(image, res));
		float cx = displayWidth / 2;
		float cy = displayHeight / 2;
		mImages.get(mImages.size() - 1).load(context, cx, cy);
		invalidate();

	}

	public void removeImages1() {
		try {
			// When the list is empty, s is -1 and remove throws. The catch below swallows this, so
			// the call does nothing.
			int s = mImages.size() - 1;
			mImages.remove(s);
			// s == 0 means the last image has just gone, so the border view is detached as well.
			if (s == 0) {
				rel_view.removeAllViews();
			}
			invalidate();
			
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = mImages.size();
		for (int i = 0; i < n; i++) {

			mImages.get(i).draw(canvas);
		}
		// Pushes the latest border bounds to bdv, which then repaints itself.
		bdv.value(UtillValue.x1, UtillValue.y1, UtillValue.right1,
				UtillValue.bottom1, UtillValue.angle1);
		if (currTouchPoint.isDown()) {
			mPaint.setColor(Color.parseColor("#f0647d"));
			mPaint.setStrokeWidth(6);
			mPaint.setStyle(Style.STROKE);
			mPaint.setAntiAlias(true);

			float[] xs = currTouchPoint.getXs();
			float[] ys = currTouchPoint.getYs();
			float[] pressures = currTouchPoint.getPressures();
			// At most two fingers are marked. Each circle's radius is 40 times the pressure, so a
			// pressure of 0.5 gives 20 px.
			int numPoints = Math.min(currTouchPoint.getNumTouchPoints(), 2);
			for (int i = 0; i < numPoints; i++)
				canvas.drawCircle(xs[i], ys[i], 2 * 20 * pressures[i], mPaint);
			if (numPoints == 2)
				canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mPaint);
		}
	}

	public void trackballClicked() {
		mUIMode = (mUIMode + 1) % 3;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rc;
		try {
			bdv.value(UtillValue.x1, UtillValue.y1, UtillValue.right1,
					UtillValue.bottom1, UtillValue.angle1);
			int pointX = (int) event.getX();
			int pointY = (int) event.getY();
			// A touch on the close icon at the border's corner removes the top image
			int x_pos = UtillValue.x1 - (BorderView.bitClose.getWidth() / 2);
			int y_pos = UtillValue.y1 - (BorderView.bitClose.getHeight() / 2);
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& pointX > x_pos && pointX < (x_pos + BorderView.bitClose.getWidth())
					&& pointY > y_pos && pointY < (y_pos + BorderView.bitClose.getHeight())) {
				removeImages1();
			}
			// The event is still passed to the controller after a removal.
			rc = multiTouchController.onTouchEvent(event);
		} catch (Exception e) {
			// Reached when, for example, bitClose is still null before the border's first draw, so
			// touches keep working.
			rc = multiTouchController.onTouchEvent(event);
		}
		return rc;
	}

	public MultiTouchEntity getDraggableObjectAtPoint(PointInfo touchPoint) {
		float x = touchPoint.getX(), y = touchPoint.getY();
		int n = mImages.size();
		// Searches from the end so the topmost image under the finger wins. Every entry must be an
		// ImageEntity, or the cast throws.
		for (int i = n - 1; i >= 0; i--) {
			ImageEntity im = (ImageEntity) mImages.get(i);
			if (im.containsPoint(x, y)) {
				return im;
			}
		}
		return null;
	}

	public void selectObject(MultiTouchEntity img, PointInfo touchPoint) {
		currTouchPoint.set(touchPoint);
		if (img != null) {
			// Move image to the top of the stack when selected
			mImages.remove(img);
			mImages.add(img);
		}
		invalidate();
	}

	public void getPositionAndScale(MultiTouchEntity img,
			PositionAndScale objPosAndScaleOut) {
		// The mean of the two scales is passed as the uniform scale: 1.0 and 2.0 give 1.5.
		objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0, (img.getScaleX() + img
						.getScaleY()) / 2, (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
				img.getScaleX(), img.getScaleY(),
				(mUIMode & UI_MODE_ROTATE) != 0, img.getAngle());
	}

	public boolean setPositionAndScale(MultiTouchEntity img,
			PositionAndScale newImgPosAndScale, PointInfo touchPoint) {

		currTouchPoint.set(touchPoint);
		// The view repaints only when the entity accepts the new position.
		boolean ok = ((ImageEntity) img).setPos(newImgPosAndScale);
		if (ok)
			invalidate();
		return ok;
	}

	@Override
	public boolean pointInObjectGrabArea(PointInfo pt, MultiTouchEntity img) {
		// Always false, so no extra grab area is ever reported.
		return false;
	}

}
