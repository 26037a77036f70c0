package utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Utils
{
	/**
	 * Debug log line.
	 */
	public static void p(final String pText)
	{
		Log.d("debug", pText);
	}
	
	/**
	 * @param pName "type/name", for example "xml/preferences"
	 * @return the resource id, or 0 when there is none
	 */
	public static int getResourceIdByName(final Context pContext, final String pName, final String pPackage)
	{
		return pContext.getResources().getIdentifier(pName, null, pPackage);
	}
	
	public static void showToast(final Context pContext, final String pText, final int pDuration)
	{
		Toast.makeText(pContext, pText, pDuration).show();
	}
	
	/**
	 * @return the factor that makes the image cover the target; 1024x600 into 1080x1920 gives 3.2
	 */
	public static double getScaleFactorToFill(final Dimension pImage, final Dimension pTarget)
	{
		return Math.max((double) pTarget.mWidth / pImage.mWidth, (double) pTarget.mHeight / pImage.mHeight);
	}
}
