/*
 * Builds the app's dynamic launcher shortcuts through Android's ShortcutManager, which exists from
 * API 25, so each public entry point returns early below that level. A single instance is created
 * at class load with the shared config and icon resolvers. init must run first because it stores
 * the Context that setShortcuts needs. setShortcuts then turns the list from getShortcuts into
 * ShortcutInfo objects, each carrying an intent for SplashScreenActivity, and replaces the whole
 * dynamic set.
 */
package eu.ralravik.RalraVik_cz.utils.shortcuts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.Nullable;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Resolver;

import java.util.ArrayList;
import java.util.List;

public class Shortcuts {

    private static Shortcuts instance = new Shortcuts(ConfigResolver.getInstance(), IconResourceResolverImpl.getInstance());

    public static Shortcuts getInstance() {
        return instance;
    }

    private static final int SPORTS_MAX_COUNT = 2;
    private final Resolver configResolver;
    private IconResourceResolver iconResourceResolver;
    /**
     * Stays null until init runs on API 25 or later, and setShortcuts does nothing while it is
     * null.
     */
    private Context context;

    /**
     * Package-private, so code in this package can build an instance with other resolvers;
     * everything else goes through getInstance.
     */
    Shortcuts(Resolver configResolver, IconResourceResolver iconResourceResolver) {
        this.configResolver = configResolver;
        this.iconResourceResolver = iconResourceResolver;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        this.context = context;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // if shortcuts empty, set default set
        if(shortcutManager.getDynamicShortcuts().isEmpty()) {
            // Passing null yields only the tab shortcuts, with no sport entries.
            setShortcuts(null);
        }
    }

    public void setShortcuts(@Nullable List<SportEntity> sportEntities) {
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        if (context == null) {
            return;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
        for (Shortcut shortcut : getShortcuts(sportEntities)) {
            shortcutInfos.add(getShortcut(shortcut));
        }
        // setDynamicShortcuts replaces every previously set dynamic shortcut, so one missing from
        // this list disappears from the launcher.
        shortcutManager.setDynamicShortcuts(shortcutInfos);
    }

    /**
     * The order is fixed: My Games first, then My Teams only when TabTypes.hasMyTeams() is true,
     * then up to SPORTS_MAX_COUNT sports in list order. For example, [null, A, B, C] gives the tab
     * shortcuts plus A and B. The null is skipped without counting, and C is passed over once the
     * count reaches 2.
     */
    List<Shortcut> getShortcuts(@Nullable List<SportEntity> sportEntities) {
        List<Shortcut> shortcuts = new ArrayList<>();
        shortcuts.add(new ShortcutMainTab(TabTypes.MYGAMES, R.drawable.ic_mt_my_games_active, Translate.get("TRANS_PORTABLE_TOOLBAR_MYGAMES")));
        if(TabTypes.hasMyTeams()) {
            shortcuts.add(new ShortcutMainTab(TabTypes.MYTEAMS, R.drawable.ic_mt_my_teams_active, Translate.get("TRANS_MY_TEAMS_LABEL")));
        }
        if ( sportEntities != null ) {
            int sportCount = 0;
            for (SportEntity sportEntity : sportEntities) {
                if(sportEntity == null) continue;
                if (sportCount < SPORTS_MAX_COUNT) {
                    shortcuts.add(new ShortcutSport(sportEntity, configResolver, iconResourceResolver));
                    sportCount++;
                }
            }
        }
        return shortcuts;
    }

    @TargetApi(25)
    private ShortcutInfo getShortcut(Shortcut shortcut) {
        // Called only from setShortcuts after its API-level and context checks, which is what
        // makes the TargetApi annotation hold.
        return new ShortcutInfo.Builder(context, shortcut.getId())
                .setIcon(Icon.createWithResource(context, shortcut.getIconResId()))
                .setShortLabel(shortcut.getText())
                .setIntent(getIntentForShortcut(shortcut)).build();
    }

    private Intent getIntentForShortcut(Shortcut shortcut) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // With CLEAR_TOP and SINGLE_TOP together, an existing SplashScreenActivity in the task has
        // the activities above it cleared and receives this intent rather than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ACTIVITY_SETTINGS_EXTRAS_SHORTCUT_ID", shortcut.getId());
        // The common shortcut id extra goes in first, then each subtype adds its own extras, such
        // as the tab position.
        shortcut.addExtrasToIntent(intent);
        return intent;
    }

}
