/*
 * Exit confirmation screen that also lists promoted apps. Yes sends the ACTION_CLOSE broadcast and
 * finishes; No and the background area only finish. The list comes from AdData's cached exit list.
 * If that list is empty, AdDataExitFetch posts to getadexit.php on a worker thread and parses the
 * JSON into AdData entries, caching them through setArrAdDataExit. showAd then runs on the UI
 * thread. Tapping an entry asks for confirmation, posts a click count in the background and opens
 * the app's Play Store page.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import belleno.americalive.hdwallpaper.TapToStartActivity.AdData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends Activity implements View.OnClickListener{

	TextView txt_name;
	Button btnYes,btnNo;
	LinearLayout lin_ad_back;
	private Context mContext;
	
	/**
	 * Replaced by the cached list in setContentView and showAd; getAdDataExit appends to whichever
	 * list this field references at that moment.
	 */
	ArrayList<TapToStartActivity.AdData> arrAdData = new ArrayList<TapToStartActivity.AdData>();
	
	/**
	 * Action of the broadcast sent on Yes; a receiver must register for this exact string to get
	 * it.
	 */
	private static final String CLOSE_ACTION = "ACTION_CLOSE";
	/**
	 * Last "success" value returned by getadexit.php; only 1 leads to parsing the data array.
	 */
	int success = 0;
	
	/**
	 * Base URL for both ad endpoints; it can be overridden with the adservice.url system property,
	 * otherwise the default is used.
	 */
	public static final String HOST_URL = System.getProperty("adservice.url", "http://adservice.example/videomedia_adservice/");
	ListView listView;
	private TextView txt_privacyPolicy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
	    // Must run before setContentView, since Android rejects window features requested after
	    // content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.adview_layout_exit);
	    mContext = this;
		// The private no-argument overload, distinct from Activity's setContentView(int), which
		// wires the views after the layout is inflated.
		setContentView();

	}
	
	private void setContentView() {
		
		txt_privacyPolicy = (TextView) findViewById(R.id.txt_start_privacy);
		
		// Html.fromHtml turns the anchor markup into styled link text.
		txt_privacyPolicy.setText(Html.fromHtml(BelleNoApps_const.PRIVACY_POLICY1));
		
		txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,Privacy_Policy_activity.class);
				// With CLEAR_TOP, an existing privacy screen in the task is brought forward and
				// the activities above it are cleared, instead of another one being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		
		txt_name = (TextView) findViewById(R.id.txt_name);
		
		btnYes = (Button) findViewById(R.id.btnyes);
		btnNo = (Button) findViewById(R.id.btnno);
		lin_ad_back = (LinearLayout) findViewById(R.id.lin_ad_back);
		
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		lin_ad_back.setOnClickListener(this);
		
		// The network fetch happens only when the cache is empty, so later visits in the same
		// process reuse the earlier result.
		arrAdData = AdData.getArrAdDataExit();
		if (arrAdData.size() > 0) {
		
			showAd();
			
		}else{
		
			new AdDataExitFetch().execute();
		}
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.lin_ad_back:
			finish();
			break;
		case R.id.btnyes:
			Intent myIntent = new Intent(CLOSE_ACTION);
			// The broadcast is sent before finishing, so it still goes out after this screen
			// closes.
			sendBroadcast(myIntent);
			finish();
			break;
		case R.id.btnno:
			finish();
			break;
		default:
			break;
		}
	}
	private void callWhenAdNotVisible() {
		
	}
	/**
	 * The empty body disables the back key; the screen closes only through Yes, No or the
	 * background area.
	 */
	@Override
	public void onBackPressed() {
	}
	private void showAd()
	{
		// Re-reads the cache because a fetch stores its results there. If the fetch failed or
		// returned nothing, the list stays empty and callWhenAdNotVisible runs, which does
		// nothing.
		arrAdData = AdData.getArrAdDataExit();
		if (arrAdData.size() > 0)
		{
			listView = (ListView) findViewById(R.id.listView1);
	
			ListViewAdapter listViewAdapter = new ListViewAdapter(mContext, R.layout.adview_listitem_exit, arrAdData);
	
			listView.setAdapter(listViewAdapter);
	
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{ 
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
				{
					// position indexes arrAdData, the same list the adapter was built from.
					gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
				}
			});
		}else{
			
			callWhenAdNotVisible();
		}

	}	
	private class ListViewAdapter extends ArrayAdapter<AdData>
	{
		Context context;
		int layoutResourceId;
		ArrayList<AdData> data = new ArrayList<AdData>();
		
		public ListViewAdapter(Context context, int layoutResourceId,	ArrayList<AdData> data)
		{
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			RecordHolder holder = null;
			View row = convertView;
			
			if (row == null)
			{
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);
	
				holder = new RecordHolder();
				
				holder.appIcon = (ImageView) row.findViewById(R.id.appicon);
				holder.appName = (TextView) row.findViewById(R.id.appname);
				holder.appDescription = (TextView) row.findViewById(R.id.appdescription);
	
				row.setTag(holder);
			}
			else
			{
				holder = (RecordHolder) row.getTag();
			}
			
			AdData appData = data.get(position);
			
			// The icon URL is loaded asynchronously into the recycled ImageView.
			Picasso.with(mContext).load(appData.getApp_icon()).into(holder.appIcon);
			holder.appName.setText(appData.getApp_name());
			holder.appDescription.setText(appData.getApp_desc());
			
			// The typeface is created from assets each time a row is bound.
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
			holder.appName.setTypeface(typeface);
			holder.appDescription.setTypeface(typeface);
			holder.appName.setTextSize(18);
			holder.appDescription.setTextSize(12);
			
			return row;
		}
		
	}
	
	static class RecordHolder
	{
		TextView appName, appDescription;
		ImageView appIcon;
	}	
	/**
	 * Runs updateCounter off the main thread, since Android forbids network calls on the UI
	 * thread; the first argument is the clicked package name.
	 */
	private class UpdateCounter extends AsyncTask<String, Void , Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
		}
		
		@Override
		protected Void doInBackground(String... clickedpackagename) {
			
			updateCounter(clickedpackagename[0]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);	
		}
	}
	
	/**
	 * Posts frompackagename, clickedpackagename and adtype "2" as form fields. The response is
	 * only logged, and network errors are ignored, so counting never blocks opening the store.
	 */
	private void updateCounter(String clickedpackagename)
	{
		String adurl = HOST_URL + "updatecount.php";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(adurl);
		
		try
        {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        
			nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
			nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
			nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    		    
			HttpResponse httpresponse = httpclient.execute(httppost);
			String responseText = EntityUtils.toString(httpresponse.getEntity());
			Log.i("Response : ", "" + responseText);
        }
		catch(ClientProtocolException e)
        {
			
        }
		catch(IOException e)
		{
		}
	}
	
	private void gotoAppStore(String appname, final String packagename)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		alertDialogBuilder.setTitle(appname);
		// Not cancelable, so the dialog closes only through Yes or No.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setMessage("Are you sure you want to open " + appname + " in Play Store?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialogInterface, int id)
			{
				dialogInterface.dismiss();
				// The counter runs asynchronously; the store launch does not wait for it to
				// finish.
				new UpdateCounter().execute(packagename);
				
				try
				{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
				}
				catch (ActivityNotFoundException anfe)
				{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
				}
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialogInterface, int id) 
			{
				dialogInterface.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	private void getAdDataExit()
	{
		String adurl = HOST_URL + "getadexit.php";
		
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(adurl);

	    try
	    {
	        // Capacity 3 is only an initial size; a single field is sent.
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
	        nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
	        
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse httpresponse = httpclient.execute(httppost);
	        String responseText = EntityUtils.toString(httpresponse.getEntity());
	        Log.i("Response : ", "" + responseText);
	        JSONObject jsonObject = new JSONObject(responseText);
	        // getInt throws JSONException when the key is missing; every exception here is
	        // swallowed, leaving the list unchanged.
	        success = jsonObject.getInt("success");
	        
	        if(success == 1)
	        {
	            // records data from JSON
	            JSONArray products = jsonObject.getJSONArray("data");

	            // Each entry needs all four keys. A missing key throws and ends the loop, but
	            // entries parsed before it stay in the list and the cache.
	            for (int j = 0; j < products.length(); j++)
	            {
	                // Storing each json item in variable
	            	JSONObject obj = products.getJSONObject(j);

	                String a_name = obj.getString("app_name");
	                String a_desc = obj.getString("app_desc");
	                String a_package_name = obj.getString("package_name");
	                String a_app_icon = obj.getString("app_icon");

	                AdData ad  = new AdData();
	                ad.setApp_name(a_name);
	                ad.setApp_desc(a_desc);
	                ad.setPackage_name(a_package_name);
	                ad.setApp_icon(a_app_icon);
	                arrAdData.add(ad);
	                
	                // Called inside the loop, so the cache is updated after each parsed entry.
	                AdData.setArrAdDataExit(arrAdData);
	            }	
	        }
	    }
	    catch(ClientProtocolException e)
	    {
	    }
	    catch(IOException e)
	    {
	    }
	    catch(JSONException e)
	    {
	    }
	}
		
	/**
	 * doInBackground performs the network fetch on a worker thread; onPostExecute runs on the UI
	 * thread, so showAd can touch the views.
	 */
	private class AdDataExitFetch extends AsyncTask<Void , Void ,Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			getAdDataExit();
			return null;			
	}
		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			
			showAd();
		}
	}    
}
