package eu.ralravik.RalraVik_cz.data.event.list;

public interface EventListDataProviderBuilderFactory {

    EventListDataProviderBuilder make();

    /**
     * The builder of lists whose league headers stick on top while their rows scroll.
     */
    EventListDataProviderBuilderFactory DEFAULT = new EventListDataProviderBuilderFactory() {
        @Override
        public EventListDataProviderBuilder make() {
            return new EventListDataProviderBuilderImpl();
        }
    };
}
