package utils;

/**
 * Width and height in pixels.
 */
public class Dimension {

	final int mWidth;
	final int mHeight;

	public Dimension(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
