/*
 * RankingModel whose id, name and sport id are fixed by the constructor and returned unchanged,
 * with no checks for null.
 */
package eu.ralravik.javalib.data.standingsList.rankingsList;

public class RankingModelImpl implements RankingModel {

    private final String id;
    private final String name;
    private final int sportId;

    public RankingModelImpl(String id, String name, int sportId) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSportId() {
        return sportId;
    }
}
