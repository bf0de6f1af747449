package eu.ralravik.javalib.data.event.sort;

public interface EventSortKeyParams extends DefaultSortKeyParams {

    /**
     * Order of the event inside its league.
     */
    String getEventSort();

    int getSportId();
}
