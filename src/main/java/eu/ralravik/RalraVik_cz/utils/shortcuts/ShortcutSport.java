/*
 * Presents one sport as a launcher shortcut. The id and label come from the sport entity and the
 * icon from the sport's default configuration. The launch intent gets a settings bundle naming the
 * sport.
 */
package eu.ralravik.RalraVik_cz.utils.shortcuts;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.Resolver;
import eu.ralravik.sharedlib.config.Settings;

/**
 * Launcher shortcut that opens the app on one sport, with the sport's icon from its config.
 */
class ShortcutSport implements Shortcut {

    private final SportEntity sportEntity;
    private final Resolver configResolver;
    private final IconResourceResolver iconResourceResolver;

    ShortcutSport(SportEntity sportEntity, Resolver configResolver, IconResourceResolver iconResourceResolver) {
        this.sportEntity = sportEntity;
        this.configResolver = configResolver;
        this.iconResourceResolver = iconResourceResolver;
    }

    @Override
    public String getId() {
        // The prefix plus the sport id gives each sport a stable id, e.g. sport 3 gives
        // "idSport3".
        return "idSport" + sportEntity.getId();
    }

    /**
     * The sport's configured icon, or the app's My Games icon when the sport has none.
     */
    @Override
    public int getIconResId() {
        Config config = configResolver.forSettings(Settings.getDefaultFor(sportEntity.getId()));
        int resId = 0;
        // An invalid config leaves resId at 0, the same as an icon that resolves to 0, and both
        // fall back to the fixed icon.
        if (configResolver.isValid(config)) {
            resId = iconResourceResolver.resolve(config.icons().sportIcon());
        }
        return resId != 0 ? resId : R.drawable.ic_mt_all_games_active;
    }

    @Override
    public String getText() {
        return sportEntity.getMenuName();
    }

    @Override
    public void addExtrasToIntent(Intent intent) {
        Bundle settings = new Bundle();
        // Only the sport id goes in, so the page features that need an event or stage key do not
        // accept this launch.
        settings.putInt(Navigator.ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID, sportEntity.getId());
        intent.putExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE, settings);
    }
}
