// Stand-in for the colour-picker preference library (not served): a dialog lists colours and the
// picked one is saved as an int under the preference's key.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;

public class ColorPickerPreference extends Preference {

	private static final String[] COLOR_NAMES = {"White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Magenta"};
	private static final int[] COLORS = {Color.WHITE, Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

	public ColorPickerPreference(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	@Override
	protected Object onGetDefaultValue(final TypedArray pArray, final int pIndex) {
		return pArray.getInteger(pIndex, Color.WHITE);
	}

	@Override
	protected void onSetInitialValue(final boolean pRestorePersistedValue, final Object pDefaultValue) {
		if (!pRestorePersistedValue) {
			persistInt((Integer) pDefaultValue);
		}
	}

	@Override
	protected void onClick() {
		// This stub offers only eight named colours in a list; the library's dialog lets the user
		// pick any colour.
		new AlertDialog.Builder(getContext()).setTitle(getTitle()).setItems(COLOR_NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface pDialog, final int pWhich) {
				if (callChangeListener(COLORS[pWhich])) {
					persistInt(COLORS[pWhich]);
				}
			}
		}).show();
	}
}
