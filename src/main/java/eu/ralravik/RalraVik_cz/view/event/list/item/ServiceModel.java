package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * Which side serves in a live tennis-like event, and the icon that marks it.
 */
public interface ServiceModel {
    boolean isHomeServing();

    boolean isAwayServing();

    /**
     * Drawable of the serve marker of the event's sport, 0 when the sport has none.
     */
    int getServiceIcon();
}
