package peltelin.lwp.kitty_cat_wallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
