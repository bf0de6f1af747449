/*
 * Abstract settings row that inflates the shared switch layout into itself and sets its title and
 * description to translations of the keys each subclass passes in. Callers reach the switch
 * through getSwitch to read it or listen to it.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

/**
 * Settings row with a title, an explanation and a switch.
 */
abstract class SettingsSwitchView extends ConstraintLayout {
    private final CompoundButton switchView;

    SettingsSwitchView(Context context, AttributeSet attributeSet, int defStyleAttr, String titleKey, String descriptionKey) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must come first, since the title, description and switch views exist only
        // after the layout is attached to this row.
        inflate(context, R.layout.settings_switch_row, this);
        ((TextView) findViewById(R.id.switchTitle)).setText(Translate.get(titleKey));
        ((TextView) findViewById(R.id.switchDescription)).setText(Translate.get(descriptionKey));
        switchView = findViewById(R.id.settingsSwitch);
    }

    public final CompoundButton getSwitch() {
        return switchView;
    }
}
