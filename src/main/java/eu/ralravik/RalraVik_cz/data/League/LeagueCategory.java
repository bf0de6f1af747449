package eu.ralravik.RalraVik_cz.data.League;

/**
 * How leagues of a sport are grouped in lists: by country (category), or not at all.
 */
public enum LeagueCategory {
    COUNTRY(new Provider() {
        @Override
        public String getSort(boolean isTopLeague, String categoryId) {
            // Top leagues keep their own order; the others group by country.
            return isTopLeague ? "" : (categoryId == null ? "" : categoryId);
        }
    }),
    NONE(new Provider() {
        @Override
        public String getSort(boolean isTopLeague, String categoryId) {
            return "";
        }
    });

    private final Provider provider;

    LeagueCategory(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }

    public interface Provider {
        /**
         * The part of a league's sort key that comes from its category.
         */
        String getSort(boolean isTopLeague, String categoryId);
    }
}
