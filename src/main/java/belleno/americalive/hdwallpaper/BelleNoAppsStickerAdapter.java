/*
 * Adapter that fills each item of a list or grid with the drawable resource ID at that position in
 * data. Each image is loaded into the item's ImageView by Picasso. A 100×100 placeholder is built
 * once in the constructor and shared by every row. Rows are recycled through a RecordHolder stored
 * as the view tag.
 */
package belleno.americalive.hdwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BelleNoAppsStickerAdapter extends BaseAdapter
{
	private Context context;
	int[] data;
	RecordHolder holder=null;
	int layoutResourceId;
	Bitmap bit,bit_final;
	Drawable dr;
	int img_height,img_width,final_width,fix_width,fix_w;

	public BelleNoAppsStickerAdapter(Context context, int layoutResourceId,	int[] data) 
	{
		super();
		this.context = context;
		this.data = data;
		this.layoutResourceId = layoutResourceId;
		bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_list_bg);
		// The placeholder is scaled once to a fixed 100×100 pixels, whatever the actual cell size
		// is.
		bit_final = Bitmap.createScaledBitmap(bit, 100, 100, true);
		dr = new BitmapDrawable(context.getResources(), bit_final);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View row, ViewGroup parent)
	{
		RecordHolder holder;
		if(row==null)
		{
	        // The context must be an Activity; any other Context makes this cast throw
	        // ClassCastException.
	        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	        row = inflater.inflate(layoutResourceId, parent,false);
	        holder =new RecordHolder();
		
	        holder.img_sticker_item = (ImageView)row.findViewById(R.id.img_sticker_item);
	        
	        row.setTag(holder);
		}
		else
		{
	        holder =(RecordHolder)row.getTag();
		}
		// load(int) treats data[position] as a resource ID. Starting a new load into a recycled
		// ImageView replaces the request made for its previous position.
		Picasso.with(context).load(data[position]).noFade()
		.placeholder(dr).into(holder.img_sticker_item);
		return row; 
	}

	static class RecordHolder
	{
		ImageView img_sticker_item;
	}
	@Override
	public int getCount()
	{
		return data.length;
	}

	@Override
	public Object getItem(int position)
	{
		// getItem returns null and getItemId returns 0 for every position, so callers must work
		// from the position itself.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
}
