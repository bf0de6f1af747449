/*
 * Represents one row of the notification settings list: a sport, the group its types belong to and
 * those types in config order. The row's checked state and label come from whichever of its types
 * the shared PushNotificationSettings reports as enabled. Toggling the row writes through that
 * instance and then saves.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.sharedlib.config.notifications.NotificationType;

import java.util.ArrayList;

public class SettingsHolder{
    private final ArrayList<Type> items = new ArrayList<>();
    private final Sport sport;
    private final PushNotificationSettings.TypesGroup group;
    private final NotificationCheckItem.ItemGroup itemGroup;
    private final NotificationType iconType;

    public SettingsHolder(Sport sport, PushNotificationSettings.TypesGroup group, NotificationCheckItem.ItemGroup itemGroup, NotificationType iconType) {
        this.sport = sport;
        this.group = group;
        this.itemGroup = itemGroup;
        this.iconType = iconType;
    }

    public void addItem(Type type) {
        items.add(type);
    }

    public ArrayList<Type> getItems() {
        return new ArrayList<>(items);
    }

    public Type getEnabled() {
        for (Type type : items) {
            if (PushNotificationSettings.getInstance().isEnabled(sport, type))
                return type;
        }
        return null;
    }

    /**
     * SELECT groups behave like a radio choice: every type of the group is switched off first,
     * then the chosen type is set to value, so true leaves just the chosen entry on and false
     * leaves all off. Other groups switch every type of the group to the same value. Groups are
     * scanned over all Types values, not just this row's items; setEnabled skips disallowed ones.
     */
    public void setEnabled(Type type, boolean value) {
        PushNotificationSettings notification = PushNotificationSettings.getInstance();
        if(type.getGroup() != PushNotificationSettings.TypesGroup.NO_GROUP){
            if(type.getItemGroup() == NotificationCheckItem.ItemGroup.SELECT){
                for(Types iteratedType : Types.getValues()){
                    if(iteratedType.getGroup() == type.getGroup()){
                        notification.setEnabled(sport, iteratedType, false);
                    }
                }
            }else{
                for(Types iteratedType : Types.getValues()){
                    if(iteratedType.getGroup() == type.getGroup() && iteratedType != type){
                        notification.setEnabled(sport, iteratedType, value);
                    }
                }
            }

        }
        notification.setEnabled(sport, type, value);
        notification.notifyOnSettingsChanged();
    }

    /**
     * A group with a single item is shown as a plain row.
     */
    public boolean isGrouped() {
        return group != PushNotificationSettings.TypesGroup.NO_GROUP && items.size() >= 2;
    }

    public boolean isChecked() {
        return getEnabled() != null;
    }

    /**
     * Label precedence: the enabled type's name, then the group label for grouped rows, then the
     * first item's type name, else an empty string.
     */
    public String getName() {
        Type enabled = getEnabled();
        if (enabled != null)
            return enabled.getName(sport);
        else if (isGrouped())
            return group.getName(sport);
        else if (items.size() > 0)
            return items.get(0).getTypeName(sport);
        else
            return "";
    }

    /**
     * Returns 0 for an empty row, otherwise the first item's id.
     */
    public int getId() {
        if (items.isEmpty()) {
            return 0;
        }
        return items.get(0).getId();
    }

    public String getGroupName() {
        return group.getName(sport);
    }

    public Sport getSport(){
        return sport;
    }

    public NotificationCheckItem.ItemGroup getItemGroup() {
        return itemGroup;
    }

    public NotificationType getIconType() {
        return iconType;
    }
}
