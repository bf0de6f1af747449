package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * Row shapes of the event list; a sport's LayoutHelper picks one per event.
 */
public enum Layout {
    DEFAULT,
    DOUBLE_DEFAULT,
    TRIPLE_DEFAULT,
    ONE_RESULT,
    SETS,
    TENNIS_SETS_INTERRUPTED,
    NO_DUEL_GOLF,
    NO_DUEL_GOLF_TWO_PARTICIPANTS,
    RACING,
    HORSE;

    public boolean isNoDuel() {
        return this == NO_DUEL_GOLF || this == NO_DUEL_GOLF_TWO_PARTICIPANTS || this == RACING || this == HORSE;
    }
}
