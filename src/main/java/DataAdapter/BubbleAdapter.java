/*
 * Feeds a GridView from a list of ItemWallpaper entries. Each cell is a single ImageView that
 * decodes its entry's picture each time the cell is bound. Item ids come from the entries
 * themselves, not from their positions in the list.
 */
package DataAdapter;

import Data.ItemWallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fennoro.zipperlockscreen.ChangeIconActivity;

import java.util.ArrayList;

/**
 * One picture per item: an asset, or a file when the path starts with "/".
 */
public class BubbleAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ItemWallpaper> items;

	public BubbleAdapter(Context context, ArrayList<ItemWallpaper> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return items.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever hands out ImageViews, so any recycled cell
		// the grid passes back is one of them.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		// Every row is a fixed 160 pixels tall, and the width fills the column.
		image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 160));
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		String path = items.get(position).getPath();
		// Nothing is cached, so scrolling back decodes the picture again; a file that fails to
		// decode gives a null bitmap and leaves the cell blank.
		image.setImageBitmap(path.startsWith("/") ? BitmapFactory.decodeFile(path) : ChangeIconActivity.getBitmapFromAsset(context, path));
		return image;
	}
}
