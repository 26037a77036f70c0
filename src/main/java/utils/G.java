/*
 * Shared string constants plus one public, mutable static boolean flag that starts false.
 */
package utils;

public class G
{
	public static final String		PREFERENCES					= "peltelin.lwp.kitty_cat_wallpaper";
	public static final String		DEVELOPER_ID_GOOGLE_PLAY	= "IO Games";
	
	public static boolean			preferencesChanged	= false;
}
