/*
 * Loads the app's bold, regular and medium font resources once, at construction, and every getter
 * call returns the same Typeface object. The constructor rejects a null context, throwing before
 * any font is read, and receives the context marked with the AppContext qualifier.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;

public final class TypefaceProvider {

    private final Typeface bold;
    private final Typeface regular;
    private final Typeface medium;

    public TypefaceProvider(@AppContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        bold = ResourcesCompat.getFont(context, R.font.ralravik_bold);
        regular = ResourcesCompat.getFont(context, R.font.ralravik_regular);
        medium = ResourcesCompat.getFont(context, R.font.ralravik_medium);

    }

    public final Typeface getBold() {
        return bold;
    }

    public final Typeface getRegular() {
        return regular;
    }

    public final Typeface getMedium() {
        return medium;
    }

}
