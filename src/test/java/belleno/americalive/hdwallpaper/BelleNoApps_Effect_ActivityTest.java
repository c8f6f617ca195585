/*
 * Runs the sticker screen with native graphics so that pixels can be read. The frame image at
 * index FRAME is served by a local ad service on port 18089. The tests add stickers through the
 * grid and feed synthetic touch and trackball events straight to the PhotoSortrView. Bounds of the
 * top sticker come from the UtillValue fields that ImageEntity.draw writes, so every check of them
 * draws the screen first.
 */
package belleno.americalive.hdwallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import adservice.AdServiceStub;
import belleno.americalive.hdwallpaper.multitouch.PhotoSortrView;
import belleno.americalive.hdwallpaper.multitouch.UtillValue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BelleNoApps_Effect_ActivityTest {
	/**
	 * The colours that the first and second sticker show at their centre, as the assertions below
	 * read them.
	 */
	private static final int AMBER = 0xFFFFC107, BLUE = 0xFF2196F3, FRAME = 3;

	private AdServiceStub server;
	private String frameUrl;
	private BelleNoApps_Effect_Activity activity;
	private PhotoSortrView photos;
	private GridView stickers;

	@Before
	public void openFrame() throws Exception {
		// The stand-in's icon serves as the frame's image
		server = new AdServiceStub(18089, Paths.get("stubs/adservice/apps.json"));
		// tabImage is static, so the entry is saved here and put back after each test.
		frameUrl = UtillBitmap.tabImage[FRAME];
		UtillBitmap.tabImage[FRAME] = "http://127.0.0.1:18089/icon.png";
		activity = Robolectric.buildActivity(BelleNoApps_Effect_Activity.class,
				new Intent().putExtra("data", FRAME)).setup().get();
		photos = activity.photoSortrView;
		stickers = (GridView) activity.findViewById(R.id.grid_sticker);
	}

	@After
	public void stopServer() {
		UtillBitmap.tabImage[FRAME] = frameUrl;
		server.stop();
	}

	@Test
	public void showsChosenFrameAndPlacesTappedStickersAtCentre() throws Exception {
		ImageView frame = (ImageView) activity.findViewById(R.id.img_frame);
		// Loops at most 250 times, about five seconds of sleep, until the frame holds the
		// 64-pixel-wide image from the service.
		for (int i = 0; i < 250 && !(frame.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth() == 64); i++) {
			// Picasso hands its results over after a delay on Robolectric's clock
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertEquals(64, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());

		// Before any tap the centre is empty; each tap centres a new sticker on top of the last
		// one.
		assertEquals(Color.TRANSPARENT, centrePixel());
		stickers.performItemClick(null, 0, 0);
		assertEquals(AMBER, centrePixel());
		stickers.performItemClick(null, 1, 1);
		assertEquals(BLUE, centrePixel());
	}

	@Test
	public void dragMovesPinchScalesAndTwistTurnsOnlyInRotateMode() {
		stickers.performItemClick(null, 0, 0);
		stickers.performItemClick(null, 1, 1);
		// The last sticker added, the blue one, is drawn last, so these bounds describe it.
		int[] start = drawnBounds();
		float cx = (start[0] + start[2]) / 2f, cy = (start[1] + start[3]) / 2f;

		// A one-finger drag of +40 in x and -50 in y moves the blue sticker exactly that far and
		// uncovers the amber one beneath it.
		gesture(new float[] { cx, cy }, new float[] { cx + 40, cy - 50 });
		int[] moved = drawnBounds();
		assertEquals(start[0] + 40, moved[0]);
		assertEquals(start[1] - 50, moved[1]);
		assertEquals(BLUE, pixel(cx + 40, cy - 50));
		assertEquals(AMBER, pixel(cx, cy));
		cx += 40;
		cy -= 50;

		// A drag that would take the centre off the display is refused
		gesture(new float[] { cx, cy }, new float[] { cx - 400, cy });
		assertEquals(moved[0], drawnBounds()[0]);

		// The finger span goes from 60 to 120, a ratio of 2, so each side doubles to 192 pixels;
		// the delta of 1 covers the int casts in ImageEntity.draw.
		gesture(new float[] { cx - 30, cy, cx + 30, cy }, new float[] { cx - 60, cy, cx + 60, cy });
		int[] pinched = drawnBounds();
		assertEquals(192, pinched[2] - pinched[0], 1);
		assertEquals(192, pinched[3] - pinched[1], 1);
		// A pinch that would shrink it below the least size is refused
		gesture(new float[] { cx - 60, cy, cx + 60, cy }, new float[] { cx - 2, cy, cx + 2, cy });
		assertEquals(pinched[0], drawnBounds()[0]);

		// The line between the fingers turns from 0 to pi/2, so the sticker's angle goes from 0 to
		// pi/2.
		float[] flat = { cx - 30, cy, cx + 30, cy }, upright = { cx, cy - 30, cx, cy + 30 };
		gesture(flat, upright);
		drawnBounds();
		assertEquals(Math.PI / 2, UtillValue.angle1, 1e-4);

		// Separate x and y scale, no rotation
		trackballClick();
		// The same quarter turn back leaves the angle at pi/2, showing that rotation is off in
		// this mode.
		gesture(upright, flat);
		drawnBounds();
		assertEquals(Math.PI / 2, UtillValue.angle1, 1e-4);
		// Fingers 60 apart on each axis move to 120 apart in x and stay 60 apart in y, so scaleX
		// doubles from 2 to 4 and scaleY stays 2. With 96-pixel sides, that gives 384 and 192. The
		// bounds ignore the angle, so these are the unturned sides.
		gesture(new float[] { cx - 30, cy - 30, cx + 30, cy + 30 }, new float[] { cx - 60, cy - 30, cx + 60, cy + 30 });
		int[] stretched = drawnBounds();
		assertEquals(384, stretched[2] - stretched[0], 1);
		assertEquals(192, stretched[3] - stretched[1], 1);

		// Uniform scale only, no rotation
		trackballClick();
		gesture(flat, upright);
		drawnBounds();
		assertEquals(Math.PI / 2, UtillValue.angle1, 1e-4);
	}

	@Test
	public void closeIconRemovesTopStickerAndNothingFailsWhenNoneLeft() {
		stickers.performItemClick(null, 0, 0);
		stickers.performItemClick(null, 1, 1);
		RelativeLayout border = (RelativeLayout) activity.findViewById(R.id.rel_border);
		assertEquals(1, border.getChildCount());

		int[] bounds = drawnBounds();
		float cx = (bounds[0] + bounds[2]) / 2f, cy = (bounds[1] + bounds[3]) / 2f;
		// A tap on the top sticker's top-left corner hits its close icon and removes it,
		// uncovering the amber sticker.
		gesture(new float[] { bounds[0], bounds[1] });
		assertEquals(AMBER, pixel(cx, cy));

		bounds = drawnBounds();
		gesture(new float[] { bounds[0], bounds[1] });
		assertEquals(Color.TRANSPARENT, pixel(cx, cy));
		assertEquals(0, border.getChildCount());

		gesture(new float[] { bounds[0], bounds[1] });
		assertEquals(Color.TRANSPARENT, pixel(cx, cy));
	}

	/** Draws the screen as it is shown and returns the top sticker's bounds as drawn. */
	private int[] drawnBounds() {
		// Runs pending looper work, then draws the whole window into a 480 by 800 bitmap so that
		// every ImageEntity.draw runs and rewrites UtillValue.
		ShadowLooper.idleMainLooper();
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(screen));
		return new int[] { UtillValue.x1, UtillValue.y1, UtillValue.right1, UtillValue.bottom1 };
	}

	private int centrePixel() {
		return pixel(activity.getResources().getDisplayMetrics().widthPixels / 2,
				activity.getResources().getDisplayMetrics().heightPixels / 2);
	}

	private int pixel(float x, float y) {
		// Draws only the sticker view at its own size, so areas without a sticker read as
		// transparent even over the frame.
		Bitmap bitmap = Bitmap.createBitmap(photos.getWidth(), photos.getHeight(), Bitmap.Config.ARGB_8888);
		photos.draw(new Canvas(bitmap));
		return bitmap.getPixel((int) x, (int) y);
	}

	private void trackballClick() {
		long now = SystemClock.uptimeMillis();
		activity.onTrackballEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Fingers down at the first places, moved through the rest, then lifted. */
	private void gesture(float[]... steps) {
		// Each step holds x,y pairs for every finger, so one pair means one finger and two pairs
		// mean two. A single step makes a tap.
		int n = steps[0].length / 2;
		touch(MotionEvent.ACTION_DOWN, steps[0][0], steps[0][1]);
		if (n == 2)
			touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), steps[0]);
		for (int i = 1; i < steps.length; i++)
			touch(MotionEvent.ACTION_MOVE, steps[i]);
		float[] last = steps[steps.length - 1];
		if (n == 2)
			touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), last);
		touch(MotionEvent.ACTION_UP, last[0], last[1]);
	}

	private void touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		long now = SystemClock.uptimeMillis();
		// Pointer ids run from 0 to n-1, each with pressure 1; the event goes straight to the
		// view, not through dispatch.
		photos.onTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
