package com.fennoro.zipperlockscreen;

import Data.ItemWallpaper;

import DataAdapter.BubbleAdapter;

import Layers.IphoneLockLayer;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.babble.patternChupaversion.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wallpaper grid: with "wallpaper_from_assets" the bundled wallpapers (assets/wallpapers/0.png,
 * 1.png, ...), whose index is saved as the background; otherwise the pictures in the device's
 * Pictures folder, of which the one picked is saved as the custom background.
 */
public class BackgroundChangeFromApp extends Activity {

	ArrayList<ItemWallpaper> wallpaperList = new ArrayList<ItemWallpaper>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_icon_grid);
		final boolean fromAssets = getIntent().getBooleanExtra("wallpaper_from_assets", true);
		if (fromAssets) {
			try {
				for (int i = 0, count = getAssets().list("wallpapers").length; i < count; i++)
					wallpaperList.add(new ItemWallpaper(i, "wallpapers/" + i + ".png", 0, 0, 0));
			} catch (IOException e) {
				// no bundled wallpapers: the grid stays empty
			}
		} else {
			File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
			if (pictures != null) {
				Arrays.sort(pictures);
				for (int i = 0; i < pictures.length; i++)
					wallpaperList.add(new ItemWallpaper(i, pictures[i].getPath(), 0, 0, 0));
			}
		}
		GridView gridView = findViewById(R.id.the_grid);
		gridView.setAdapter(new BubbleAdapter(this, wallpaperList));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (fromAssets)
					IphoneLockLayer.SaveBg("" + position, BackgroundChangeFromApp.this);
				else
					BackgroundChanger.c.SaveImage(BitmapFactory.decodeFile(wallpaperList.get(position).getPath()));
				finish();
			}
		});
	}
}
