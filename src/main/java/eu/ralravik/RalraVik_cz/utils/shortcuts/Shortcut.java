package eu.ralravik.RalraVik_cz.utils.shortcuts;

import android.content.Intent;

/**
 * A launcher shortcut: its stable id, icon, label and what its intent carries.
 */
interface Shortcut {

    String getId();

    int getIconResId();

    String getText();

    void addExtrasToIntent(Intent intent);
}
