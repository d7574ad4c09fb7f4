package Data;

/**
 * One grid cell: its id and the picture's path, an asset path or, starting with "/", a file.
 */
public class ItemWallpaper {
	private int id;
	private String path;

	public ItemWallpaper(int id, String path, int width, int height, int color) {
		this.id = id;
		this.path = path;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		return path;
	}
}
