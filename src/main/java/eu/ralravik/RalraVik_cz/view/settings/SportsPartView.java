/*
 * Sports section of the settings screen. It inflates activity_settings_layout_sport_part, keeps
 * its default sport spinner, and makes the sport order row open SportSortActivity. The hosting
 * screen passes its network error callback in through setNetworkErrorCallback, which hands it
 * straight to the DefaultSportView.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportSortActivity;

public final class SportsPartView extends ConstraintLayout {
    private final DefaultSportView defaultSportSpinner;
    private final View sportOrder;

    public SportsPartView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SportsPartView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SportsPartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        inflate(context, R.layout.activity_settings_layout_sport_part, this);

        View findViewById = findViewById(R.id.defaultSport);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById, "findViewById(R.id.defaultSport)");
        // The view with id defaultSport must be a DefaultSportView, or this cast throws.
        defaultSportSpinner = (DefaultSportView) findViewById;

        View findViewById2 = findViewById(R.id.sportSortLabel);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById2, "findViewById(R.id.sportSortLabel)");
        sportOrder = findViewById2;

        // The listener keeps the constructor context and casts it to Activity only when clicked.
        // If the view was created with a non-Activity context, the click throws a
        // ClassCastException instead of the constructor.
        sportOrder.setOnClickListener((OnClickListener) new OnClickListener() {
            final Context ownerContext;

            {
                ownerContext = context;
            }

            public final void onClick(View view) {
                Intent intent = new Intent((Context)(Activity)ownerContext, SportSortActivity.class);
                ((Activity)ownerContext).startActivity(intent);
            }
        });
    }

    public SportsPartView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 defaults both attributeSet and defStyleAttr, mask 4 only defStyleAttr.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setNetworkErrorCallback(Function1<? super Boolean, Unit> callback) {
        // A null callback throws here before it reaches the spinner.
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        defaultSportSpinner.setNetworkErrorCallback(callback);
    }
}
