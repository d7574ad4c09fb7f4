/*
 * Shows a grid of 18 button styles and stores the user's choice. onCreate loads a banner only when
 * online, fills wallpaperList with items whose ids 0 to 17 match asset paths images/h0.png to
 * images/h17.png, and binds them to a GridView through BubbleAdapter. Tapping an item saves its id
 * in the "slctdBtn" preference and closes the screen. getBitmapFromAsset is a static helper that
 * decodes an asset by its path.
 */
package com.fennoro.zipperlockscreen;

import Data.InternetUtils;
import Data.ItemWallpaper;
import Data.UserDataAdapter;

import DataAdapter.BubbleAdapter;

import admob.AdmobManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.babble.patternChupaversion.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChangeIconActivity extends Activity{

	
	ArrayList<ItemWallpaper> wallpaperList = new ArrayList<ItemWallpaper>();
	private GridView gridView;
	private ProgressBar mProgressBar;
	private TextView txtState;
	private BubbleAdapter mBubbleAdapter;
	/**
	 * Static reference set at the start of onCreate. It serves as the Context for the adapter and
	 * for saving the selection.
	 */
	public static ChangeIconActivity ctx;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ctx=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_icon_grid);

		gridView = findViewById(R.id.the_grid);
		mProgressBar = findViewById(R.id.list_grid_progressBar1);
		txtState = findViewById(R.id.list_grid_text_state);
		if(InternetUtils.isConnectingToInternet(this))
		{
			LinearLayout ad=findViewById(R.id.list_grid_ll_ad);
			if(null!=ad)
			{
				AdmobManager.LoadBannerToLinear(this,ad);
			}
		}

		PopulateList();
		PopulateListView();

	}
	private void PopulateList() {

		// The bound is inclusive, so 18 items are added. Each id equals its list index, for
		// example index 5 gets id 5 and "images/h5.png".
		for (int i = 0; i <= 17; i++) {
			wallpaperList.add(new ItemWallpaper(i, "images/h"+i+".png", 0, 0, 0));

		}

	}
/**
 * The index is stored as a string under "slctdBtn".
 */
public static void SaveSelectedBtn(int btnIndex,Context context)
{
	Log.i("button saved :"+btnIndex,"button saved :"+btnIndex);
	UserDataAdapter.SavePref("slctdBtn", "" + btnIndex, context);

}
	private void PopulateListView() {
		mBubbleAdapter = new BubbleAdapter(ctx, wallpaperList);
		gridView.setAdapter(mBubbleAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is built from this same list, so the clicked position indexes
				// wallpaperList directly.
				ItemWallpaper mItemWallpaper = wallpaperList.get(position);
				if (mItemWallpaper != null) {

					SaveSelectedBtn(mItemWallpaper.getId(), ctx);
					Toast.makeText(getApplicationContext(), "Change style successful." , Toast.LENGTH_SHORT).show();
					ChangeIconActivity.this.finish();
				}
			}
		});
	}


	/**
	 * Returns null when the asset cannot be opened, or when BitmapFactory cannot decode it, so
	 * callers must handle null.
	 */
	public static Bitmap getBitmapFromAsset(Context context,String strName)
	{
		AssetManager assetManager = context.getAssets();

		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			// an unreadable asset yields null
		}

		return bitmap;
	}
}
