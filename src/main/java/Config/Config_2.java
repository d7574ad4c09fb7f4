package Config;

public class Config_2 {
	// File name, without ".jpg", of the custom background in the external storage root.
	public static String selectedImageName = "lock_background";
}
