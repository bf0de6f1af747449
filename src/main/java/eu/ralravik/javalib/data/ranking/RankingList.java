package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ranking list, for example a world ranking with its men's and women's rankings.
 */
public class RankingList {

    private String name;
    private final List<Ranking> rankings = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Ranking> getRankings() {
        return Collections.unmodifiableList(rankings);
    }

    public void addRanking(Ranking ranking) {
        rankings.add(ranking);
    }
}
