package belleno.americalive.hdwallpaper.multitouch;

import android.view.MotionEvent;

/**
 * Turns touch events into moves of the objects on a MultiTouchObjectCanvas. The first finger down
 * picks the object under it; one finger drags it, and two fingers also scale it by the change in
 * their distance and turn it by the change in their angle, as its PositionAndScale flags allow.
 * Each gesture is measured from where its fingers were when their number last changed.
 */
public class MultiTouchController<T> {

	/** Only two touch points are followed. */
	private static final int MAX_POINTS = 2;

	/** Below this span in pixels, two fingers are too close to scale by. */
	private static final float MIN_SPAN = 10;

	private final MultiTouchObjectCanvas<T> objectCanvas;
	private final PointInfo currPt = new PointInfo(), startPt = new PointInfo();
	private final PositionAndScale startPos = new PositionAndScale(), newPos = new PositionAndScale();
	private T selected;

	public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
		this.objectCanvas = objectCanvas;
	}

	/**
	 * Always true, so the view keeps receiving the rest of each gesture after the down.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean lifted = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		// A lifting finger still stands in its event; it is left out of the points
		currPt.set(event, !lifted, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
		// Up or cancel ends the gesture and clears the selection, however many fingers were down.
		if (lifted) {
			selected = null;
			objectCanvas.selectObject(null, currPt);
		} else if (action == MotionEvent.ACTION_DOWN) {
			// This is null when the touch misses every object. Moves are then ignored until the
			// next down.
			selected = objectCanvas.getDraggableObjectAtPoint(currPt);
			objectCanvas.selectObject(selected, currPt);
			anchor();
		} else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			// When a finger joins or leaves, measuring restarts from the current points and the
			// object's current position, so the object does not jump.
			anchor();
		} else if (action == MotionEvent.ACTION_MOVE && selected != null) {
			move();
		}
		return true;
	}

	private void anchor() {
		startPt.set(currPt);
		if (selected != null)
			objectCanvas.getPositionAndScale(selected, startPos);
	}

	private void move() {
		PositionAndScale p = startPos;
		// Each move starts from the values taken at the last anchor, not from the previous move.
		float scale = p.scale, scaleX = p.scaleX, scaleY = p.scaleY, angle = p.angle;
		if (currPt.numPoints == 2 && startPt.numPoints == 2) {
			// A start span under MIN_SPAN would make the ratio swing wildly, so the scale is kept.
			// Fingers moving from 60 px to 120 px apart double every scale.
			if (p.updateScale && startPt.span() > MIN_SPAN) {
				float ratio = currPt.span() / startPt.span();
				scale *= ratio;
				scaleX *= ratio;
				scaleY *= ratio;
			}
			// Each axis scales by its own span change, on top of the uniform ratio when
			// updateScale is also set.
			if (p.updateScaleXY && startPt.spanX() > MIN_SPAN)
				scaleX *= currPt.spanX() / startPt.spanX();
			if (p.updateScaleXY && startPt.spanY() > MIN_SPAN)
				scaleY *= currPt.spanY() / startPt.spanY();
			// The object turns by the change in the line between the fingers. Flat to upright adds
			// π/2.
			if (p.updateAngle)
				angle += currPt.angle() - startPt.angle();
		}
		// The centre follows the midpoint of the fingers, so a pinch about a fixed midpoint does
		// not move the object.
		newPos.set(p.xOff + currPt.getX() - startPt.getX(), p.yOff + currPt.getY() - startPt.getY(),
				p.updateScale, scale, p.updateScaleXY, scaleX, scaleY, p.updateAngle, angle);
		// The result is not kept. A refused step leaves startPos as the base for the next move.
		objectCanvas.setPositionAndScale(selected, newPos, currPt);
	}

	/** What the controller asks of the view that holds the objects. */
	public interface MultiTouchObjectCanvas<T> {
		/** The object under the touch point, or null. */
		T getDraggableObjectAtPoint(PointInfo touchPoint);

		/** Selects the object touched, or none (null) when the last finger lifts. */
		void selectObject(T obj, PointInfo touchPoint);

		/**
		 * Also fills the update flags, which decide what a gesture may change.
		 */
		void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

		/** Returns whether the object took the new position and scale. */
		boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

		boolean pointInObjectGrabArea(PointInfo touchPoint, T obj);
	}

	/** The touch points of one event: up to two, with their pressures. */
	public static class PointInfo {
		/**
		 * Only the first numPoints entries belong to the current event. Later entries keep older
		 * values.
		 */
		private final float[] xs = new float[MAX_POINTS], ys = new float[MAX_POINTS],
				pressures = new float[MAX_POINTS];
		private int numPoints;
		private boolean isDown;

		private void set(MotionEvent event, boolean down, int skipIndex) {
			numPoints = 0;
			// Pointers past the first two are ignored. skipIndex drops the finger being lifted, so
			// the two that stay are the ones used.
			for (int i = 0; i < event.getPointerCount() && numPoints < MAX_POINTS; i++) {
				if (i == skipIndex)
					continue;
				xs[numPoints] = event.getX(i);
				ys[numPoints] = event.getY(i);
				pressures[numPoints] = event.getPressure(i);
				numPoints++;
			}
			isDown = down;
		}

		public void set(PointInfo other) {
			numPoints = other.numPoints;
			isDown = other.isDown;
			// The arrays are copied, not shared, because startPt must stay fixed while currPt is
			// overwritten on each event.
			System.arraycopy(other.xs, 0, xs, 0, MAX_POINTS);
			System.arraycopy(other.ys, 0, ys, 0, MAX_POINTS);
			System.arraycopy(other.pressures, 0, pressures, 0, MAX_POINTS);
		}

		/** The midpoint of the touch points: with one finger, that finger. */
		public float getX() {
			return numPoints == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
		}

		public float getY() {
			return numPoints == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
		}

		/**
		 * These are the live arrays, overwritten by the next event. Copy them to keep the values.
		 */
		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public float[] getPressures() {
			return pressures;
		}

		public int getNumTouchPoints() {
			return numPoints;
		}

		public boolean isDown() {
			return isDown;
		}

		/**
		 * The span and angle helpers read points 0 and 1, and mean something only when numPoints
		 * is 2.
		 */
		private float spanX() {
			return Math.abs(xs[1] - xs[0]);
		}

		private float spanY() {
			return Math.abs(ys[1] - ys[0]);
		}

		private float span() {
			return (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
		}

		/**
		 * The result is in radians, from -π to π.
		 */
		private float angle() {
			return (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
		}
	}

	/** An object's centre, scale and angle, with flags for which of them a gesture may change. */
	public static class PositionAndScale {
		/**
		 * No getter exposes scale. ImageEntity.setPos reads only scaleX and scaleY.
		 */
		private float xOff, yOff, scale, scaleX, scaleY, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateAngle, float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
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
}
