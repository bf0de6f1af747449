/*
 * Settings row that inflates settings_simple_row into itself, applies the sport list selector
 * background, and exposes the inflated label TextView through getSettingsLabel.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;

public class SimpleRowView extends ConstraintLayout {
    private final TextView settingsLabel;

    public SimpleRowView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SimpleRowView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SimpleRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        inflate(context, R.layout.settings_simple_row, this);
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sport_list_bg_sport_selector, null));

        // The layout must contain a view with id label, or the not-null check throws; a view of
        // another type fails the cast to TextView.
        View findViewById = findViewById(R.id.label);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById, "findViewById(R.id.label)");
        settingsLabel = (TextView) findViewById;
    }

    /**
     * The mask bits choose defaults: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0. The one-argument constructor passes 6, so both are defaulted; the
     * two-argument one passes 4 and keeps its attribute set.
     */
    public SimpleRowView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final TextView getSettingsLabel() {
        return settingsLabel;
    }
}
