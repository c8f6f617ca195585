/*
 * Draws a dashed rectangle rotated about its own centre, plus a small icon centred on its top-left
 * corner. value() supplies the geometry and repaints. value() and removeBorder() both make the
 * stroke transparent, but the icon still draws. The static bitClose is read by other classes for
 * hit testing, so it stays null until the first onDraw.
 */
package belleno.americalive.hdwallpaper.multitouch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import belleno.americalive.hdwallpaper.R;

/**
 * onDraw creates a DashPathEffect and decodes and scales a bitmap on every frame.
 */
@SuppressLint("DrawAllocation")
public class BorderView extends View {

	static Context ctx;
	int x = 20, y = 10, right = 100, bottom = 100;
	/**
	 * Treated as radians in onDraw.
	 */
	float mAngle = 50;
	/**
	 * Static and replaced on every draw, so its size always matches the most recently drawn
	 * rectangle.
	 */
	static Bitmap bitClose;
	Paint paint = new Paint();

	public BorderView(Context context) {

		super(context);
		ctx = context;
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The rectangle's midpoint. For example, x=20 and right=100 give px=60.
		float px = (right + x) / 2;
		// Integer division happens before the conversion to float, so y=10 and bottom=101 give 55,
		// not 55.5.
		float py = (bottom + y) / 2;
		canvas.translate(px, py);
		// mAngle is taken as radians and turned into degrees, so 1.5708 becomes 90.
		canvas.rotate(mAngle * 180 / (float) Math.PI);
		canvas.translate(-px, -py);

		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
		canvas.drawRect(x, y, right, bottom, paint);
		bitClose = BitmapFactory.decodeResource(getResources(), R.drawable.camera_back);
		// The icon is a third of the rectangle's width, capped at 50: a width of 80 gives 26, and
		// a width of 300 gives 50. Widths below 3 give 0, and createScaledBitmap throws on that.
		int s = (right - x) / 3;
		if (s > 50)
			s = 50;
		bitClose = Bitmap.createScaledBitmap(bitClose, s, s, false);
		canvas.drawBitmap(bitClose, x - (bitClose.getWidth() / 2), y - (bitClose.getHeight() / 2), null);
	}

	public void value(int left, int top, int right, int bottom, float angle) {
		x = left;
		y = top;
		this.right = right;
		this.bottom = bottom;
		mAngle = angle;
		paint.setColor(Color.TRANSPARENT);
		invalidate();
	}

	public void removeBorder() {
		paint.setColor(Color.TRANSPARENT);
		invalidate();
	}
}
