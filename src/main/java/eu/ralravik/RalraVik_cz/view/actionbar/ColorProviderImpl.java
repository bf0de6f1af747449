/*
 * Resolves a color resource id to a color int with ContextCompat.getColor, using the context given
 * at construction.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.content.Context;

import androidx.core.content.ContextCompat;

class ColorProviderImpl implements ColorProvider{

	private Context context;

	public ColorProviderImpl(Context context) {
		this.context = context;
	}

	@Override
	public int getColorFromResId(int colorId) {
		return ContextCompat.getColor(context, colorId);
	}

}
