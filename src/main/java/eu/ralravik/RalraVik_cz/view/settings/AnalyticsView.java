/*
 * A settings switch for usage analytics: both shorter constructors chain into the three-argument
 * one, which passes SettingsSwitchView the translation keys of the switch's title and description.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Privacy switch for sending usage analytics.
 */
public final class AnalyticsView extends SettingsSwitchView {
    public AnalyticsView(Context context) {
        this(context, null, 0);
    }

    public AnalyticsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AnalyticsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, "TRANS_USER_GDPR_ANALYTICS", "TRANS_USER_GDPR_ANALYTICS_DESCRIPTION");
    }
}
