/*
 * Builds the filler that appends the sport part of the notification settings list. If a default
 * sport is given and the filter allows it, the filler first adds a header named from that sport's
 * config. After the header it adds one NotificationCheckItem for each allowed SettingsHolder of
 * that sport, all sharing the dialog and change objects passed to the factory. In every case it
 * then calls SettingsListviewItems.fillListWithSports, supplying a popular-sports header, an
 * other-sports header and a SportItem for each sport. The arguments are captured by the anonymous
 * filler, so each call to fill rebuilds the rows from the current settings.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.List;

public final class SettingsSubListFillerFactory {

    /**
     * Private, so the class is used only through its static factory method.
     */
    private SettingsSubListFillerFactory() {
    }

    /**
     * The user's default sport gets its notification switches right in the list; below, every
     * allowed sport is a row leading to its own settings.
     */
    public static SettingsSubListFiller makeInstance(final SportListEntity sportList, final SettingsListviewItems.SportFilter sportFilter,
                                                     final NotificationCheckItem.DataChangeListener dataChangeListener,
                                                     final NotificationCheckItemDialogListenerRegister dialogListenerRegister,
                                                     final Sport defaultSport,
                                                     final SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler,
                                                     final ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory,
                                                     final DialogItemFactory dialogItemFactory,
                                                     final PositionHolderFactory positionHolderFactory,
                                                     final IconResourceResolver iconResourceResolver) {
        return new SettingsSubListFiller() {
            @Override
            public void fill(List<DataAdapter.AdapterItem> items) {
                // A null default sport, or one the filter rejects, skips this whole block, and
                // only the sport rows are added.
                if (defaultSport != null && sportFilter.isAllowed(defaultSport)) {
                    // The config comes from the default settings for the sport's id; its menu name
                    // is used in the header whatever the validity check below returns.
                    Config config = ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(defaultSport.getId()));
                    // Validity only decides the icon lookup; an invalid config gives every row
                    // icon 0.
                    boolean validConfig = ConfigResolver.getInstance().isValid(config);
                    // The fixed id 6000 differs from the 6001 and 6002 used by the sport headers
                    // below.
                    items.add(SettingsListviewItems.makeHeader(6000L, config.names().menuName() + " - "
                            + Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));
                    // Only holders that the settings report as allowed for this sport get a row.
                    for (SettingsHolder holder : PushNotificationSettings.getInstance().getAllowed(defaultSport)) {
                        // With a valid config, the holder's icon type is mapped to the config's
                        // notification icon and then resolved to a resource id; otherwise the icon
                        // is 0.
                        int icon = validConfig ? iconResourceResolver.resolve(config.notifications().getNotificationIcon(holder.getIconType())) : 0;
                        items.add(new NotificationCheckItem(holder, dataChangeListener, dialogListenerRegister, dialogManagerHandler,
                                listViewDialogFragmentFactory, dialogItemFactory, positionHolderFactory, icon));
                    }
                }
                SettingsListviewItems.fillListWithSports(items, sportList, new SettingsListviewItems.ListItemGetters() {
                    @Override
                    public DataAdapter.AdapterItem getHeader() {
                        return SettingsListviewItems.makeHeader(6001L, Translate.get("TRANS_PORTABLE_POPULAR_SPORTS"));
                    }

                    @Override
                    public DataAdapter.AdapterItem getOtherHeader() {
                        return SettingsListviewItems.makeHeader(6002L, Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ"));
                    }

                    @Override
                    public DataAdapter.AdapterItem getItem(SportEntity sport) {
                        // Popular and other sports both become a plain SportItem; only their
                        // headers differ.
                        return new SportItem(sport);
                    }

                    @Override
                    public DataAdapter.AdapterItem getOtherItem(SportEntity sport) {
                        return new SportItem(sport);
                    }
                }, sportFilter);
            }
        };
    }
}
