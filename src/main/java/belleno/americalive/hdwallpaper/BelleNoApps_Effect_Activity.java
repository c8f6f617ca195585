/*
 * Shows the frame picked by the "data" extra and lets the user lay stickers over it. The frame
 * loads into img_frame through Picasso, while a PhotoSortrView placed above it holds the stickers.
 * Each tap on the sticker grid adds one more sticker, and trackball presses go to that same view.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import belleno.americalive.hdwallpaper.multitouch.PhotoSortrView;

public class BelleNoApps_Effect_Activity extends Activity
{
	/**
	 * The grid adapter and the click handler share this array, so a grid position indexes the same
	 * drawable in both.
	 */
	int[] stickers = { R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3 };
	ImageView img_frame;
	PhotoSortrView photoSortrView;
	GridView grid_sticker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_activity);

		img_frame = (ImageView) findViewById(R.id.img_frame);
		// With no "data" extra the index defaults to 0, the first frame.
		Picasso.with(this).load(UtillBitmap.tabImage[getIntent().getIntExtra("data", 0)])
				.placeholder(R.drawable.card_list_bg).into(img_frame);

		// The stickers are drawn over the frame, and their border and close icon over them
		RelativeLayout rel_border = (RelativeLayout) findViewById(R.id.rel_border);
		photoSortrView = new PhotoSortrView(this, null, rel_border);
		((RelativeLayout) findViewById(R.id.rel_photo)).addView(photoSortrView, 1);

		grid_sticker = (GridView) findViewById(R.id.grid_sticker);
		grid_sticker.setAdapter(new BelleNoAppsStickerAdapter(this, R.layout.sticker_item, stickers));
		grid_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				photoSortrView.loadImages1(BelleNoApps_Effect_Activity.this, stickers[position]);
			}
		});
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		// Only a press is consumed; every other trackball action keeps its default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			photoSortrView.trackballClicked();
			return true;
		}
		return super.onTrackballEvent(event);
	}
}
