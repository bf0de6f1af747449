/*
 * Version row of the settings screen: a SpinnerView whose label shows the translated version
 * caption and whose selected text shows the app's version title. Both texts are set once in the
 * constructor and are not updated afterwards.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.PackageVersion;

public final class VersionView extends SpinnerView {
    public VersionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public VersionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public VersionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The super constructor has already inflated settings_spinner, so the lookups below find
        // its two text views.
        super(context, attributeSet, defStyleAttr);

        // The views are looked up again through RalraVik_cz.R ids and must be AppCompatTextView
        // instances for these casts.
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.spinnerLabel);
        Intrinsics.checkExpressionValueIsNotNull((Object)appCompatTextView, "spinnerLabel");
        appCompatTextView.setText((CharSequence)Translate.get("TRANS_PORTABLE_SETTINGS_VERSION"));
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById(R.id.spinnerSelected);
        Intrinsics.checkExpressionValueIsNotNull((Object)appCompatTextView2, "spinnerSelected");
        // The context must be the SettingsActivityAbstract itself, with its app field already
        // injected; a null app makes the check below throw. So injection has to run before the
        // layout holding this view is inflated.
        App app = ((SettingsActivityAbstract) context).app;
        Intrinsics.checkExpressionValueIsNotNull((Object)app, "(context as SettingsActivityAbstract).app");
        PackageVersion packageVersion = app.getPackageVersion();
        Intrinsics.checkExpressionValueIsNotNull((Object)packageVersion, "(context as SettingsActi\u2026tract).app.packageVersion");
        appCompatTextView2.setText((CharSequence)packageVersion.getVersionTitle());
    }

    public VersionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 defaults both attributeSet and defStyleAttr, mask 4 only defStyleAttr.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
