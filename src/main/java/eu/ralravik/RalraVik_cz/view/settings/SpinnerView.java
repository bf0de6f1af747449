/*
 * Settings row with a label and a selected-value text. It inflates settings_spinner into this
 * layout and keeps both TextViews for callers and subclasses such as VersionView to fill. The
 * constructor forms all lead into the three-argument one, which does the inflation once per
 * instance.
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

public class SpinnerView extends ConstraintLayout {
    private final TextView label;
    private final TextView selected;

    public SpinnerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SpinnerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SpinnerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        inflate(context, R.layout.settings_spinner, this);
        // The background is set in code after super has applied the attribute set, so it replaces
        // any background given there.
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sport_list_bg_sport_selector, null));

        // The inflated layout must contain these ids, or the check below throws.
        View findViewById = findViewById(R.id.spinnerLabel);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById, "findViewById(R.id.spinnerLabel)");
        label = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.spinnerSelected);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById2, "findViewById(R.id.spinnerSelected)");
        selected = (TextView) findViewById2;
    }

    /**
     * Mask 6 defaults both attributeSet and defStyleAttr, while mask 4 defaults only defStyleAttr;
     * the marker argument is not read.
     */
    public SpinnerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final TextView getLabel() {
        return label;
    }

    public final TextView getSelected() {
        return selected;
    }
}
