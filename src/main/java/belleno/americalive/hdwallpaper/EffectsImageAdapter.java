/*
 * Grid adapter that loads images from the path strings in mobileValues through Picasso, sizing
 * every cell from a stored screen width. The constructor computes one target size: half the screen
 * width minus 15%, with height in a 1080:1920 portrait ratio. It also builds a placeholder bitmap
 * at that size. getView recycles rows through RecordHolder and resizes each load to the same
 * dimensions.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class EffectsImageAdapter extends BaseAdapter
{
	private Context context;
	private final String[] mobileValues;
	int img_height,img_width,final_width,fix_width,fix_w;
	Bitmap bit,bit_final;
	Drawable dr;
	SharedPreferences myPref;
	public EffectsImageAdapter(Context context, String[] mobileValues)
	{
		this.context = context;
		this.mobileValues = mobileValues;
		
		myPref = PreferenceManager.getDefaultSharedPreferences(context);
		// Screen width is read from the default shared preferences, falling back to 480 if it was
		// never stored.
		img_width = myPref.getInt("screenWidth", 480);
		fix_width = img_width/2;
		
		
		// Worked example with the 480 default: fix_width 240, fix_w 36, final_width 204, and
		// img_height 204*1920/1080 = 362 after integer division.
		fix_w = fix_width*15/100;
 
		final_width = fix_width-fix_w;
		img_height = final_width*1920/1080;
		bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_list_bg);
		// createScaledBitmap rejects a zero size, so the stored width must be at least 2 for
		// final_width to stay positive.
		bit_final = Bitmap.createScaledBitmap(bit, final_width, img_height, true);
		dr = new BitmapDrawable(context.getResources(), bit_final);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecordHolder holder = null;
		View row = convertView;
		if (row == null)
		{
			// The context must be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.grid_eff_items, parent, false);
			holder = new RecordHolder();
			
			holder.imageItem = (ImageView) row.findViewById(R.id.grid_item_image);
			
			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		// Each load is resized to the placeholder's dimensions, so cells stay uniform before and
		// after the image arrives.
		Picasso.with(context).load(mobileValues[position]).noFade().placeholder(dr).resize(final_width,img_height).into(holder.imageItem);
		return row;
	}
	
	static class RecordHolder
	{
		ImageView imageItem;
	}
	
	@Override
	public int getCount()
	{
		return mobileValues.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
}
