/*
 * List row for one sport notification setting, backed by a SettingsHolder that it reads for its
 * checked state, name and id. When the switch changes, onCheckedChanged writes the new state into
 * the holder. The exception is a grouped SELECT holder being switched on: then it opens a list
 * dialog of the holder's types. The dialog's result comes back through a listener registered under
 * the holder's id with the screen's register, and that registration happens before the dialog is
 * shown. Every change made here ends with the data change listener being told, so the list can
 * redraw.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Type;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification setting of a sport. A single type is switched directly; the types of a GROUP
 * are switched together; for a SELECT group, switching on opens a dialog to choose which one.
 */
public class NotificationCheckItem extends SettingsListviewItems.CheckItem {

    public enum ItemGroup {
        /**
         * The type stands alone.
         */
        NONE,
        /**
         * All types of the group are on or off together.
         */
        GROUP,
        /**
         * At most one type of the group is on.
         */
        SELECT
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Holds this row's state; the getters below read from it on every call and keep no copy.
     */
    private final SettingsHolder settingsHolder;
    private final DataChangeListener dataChangeListener;
    /**
     * Screen-side register that routes a dialog result to the listener filed under the same dialog
     * id.
     */
    private final NotificationCheckItemDialogListenerRegister dialogListenerRegister;
    private final SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler;
    private final ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory;
    private final DialogItemFactory dialogItemFactory;
    private final PositionHolderFactory positionHolderFactory;
    /**
     * Returned as is by getNotificationIconRes; the factory passes 0 when the sport's config is
     * not valid.
     */
    private final int iconResource;

    public NotificationCheckItem(SettingsHolder settingsHolder, DataChangeListener dataChangeListener,
                                 NotificationCheckItemDialogListenerRegister dialogListenerRegister,
                                 SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler,
                                 ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory, DialogItemFactory dialogItemFactory,
                                 PositionHolderFactory positionHolderFactory, int iconResource) {
        this.settingsHolder = settingsHolder;
        this.dataChangeListener = dataChangeListener;
        this.dialogListenerRegister = dialogListenerRegister;
        this.dialogManagerHandler = dialogManagerHandler;
        this.listViewDialogFragmentFactory = listViewDialogFragmentFactory;
        this.dialogItemFactory = dialogItemFactory;
        this.positionHolderFactory = positionHolderFactory;
        this.iconResource = iconResource;
    }

    @Override
    public boolean isChecked() {
        return settingsHolder.isChecked();
    }

    @Override
    public String getName() {
        return settingsHolder.getName();
    }

    @Override
    public int getNotificationIconRes() {
        return iconResource;
    }

    @Override
    public long getItemId() {
        return settingsHolder.getId();
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Only switching on a grouped SELECT holder asks the user. Switching it off, or any other
        // group kind, falls through to the direct update below.
        if (checked && settingsHolder.getItemGroup() == ItemGroup.SELECT && settingsHolder.isGrouped()) {
            showSelectDialog();
            return;
        }
        // When no type is enabled yet, the first of the holder's types is used, so this path
        // expects the holder to have at least one type.
        Type type = settingsHolder.getEnabled();
        if (type == null) {
            type = settingsHolder.getItems().get(0);
        }
        settingsHolder.setEnabled(type, checked);
        // Called after the holder has changed, so the redraw sees the new state.
        dataChangeListener.onDataChanged();
    }

    private void showSelectDialog() {
        final List<Type> types = settingsHolder.getItems();
        List<DialogItem<Void>> dialogItems = new ArrayList<>(types.size());
        // The preselected row stays at 0, the first type, when none of the types is the enabled
        // one (for example, when nothing is enabled yet).
        int selected = 0;
        Type enabled = settingsHolder.getEnabled();
        for (int i = 0; i < types.size(); i++) {
            dialogItems.add(dialogItemFactory.<Void>make(types.get(i).getName(settingsHolder.getSport()), null));
            // Types are compared by identity, so the enabled type is preselected only if it is the
            // same instance as the one in the items list.
            if (types.get(i) == enabled) {
                selected = i;
            }
        }
        // The holder's id serves as the dialog id, which ties the dialog's result back to the
        // listener registered here.
        int dialogId = settingsHolder.getId();
        dialogListenerRegister.registerListener(new NotificationCheckItemDialogListener() {
            @Override
            public void onItemSelected(int position) {
                // A position outside the list leaves the holder unchanged but still triggers a
                // redraw, which shows the switch as stored.
                if (position >= 0 && position < types.size()) {
                    settingsHolder.setEnabled(types.get(position), true);
                }
                dataChangeListener.onDataChanged();
            }

            @Override
            public void onCancel() {
                // Nothing was chosen: the switch goes back to the stored state.
                setChecked(settingsHolder.isChecked());
                dataChangeListener.onDataChanged();
            }
        }, dialogId);
        // The dialog opens on the position found above, for example 2 when the third type is
        // enabled, and is titled with the holder's group name.
        ListViewDialogFragment dialogFragment = listViewDialogFragmentFactory.createForActivity(
                positionHolderFactory.make(selected), dialogId, settingsHolder.getGroupName(), R.color.black, dialogItems, true);
        dialogManagerHandler.showDialog(dialogFragment);
    }
}
