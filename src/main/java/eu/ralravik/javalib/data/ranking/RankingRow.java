/*
 * Mutable row: rank and result are free text set through setters, and participants are added one
 * at a time through addParticipant.
 */
package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One place of a ranking; doubles rankings have more than one participant per row.
 */
public class RankingRow {

    private String rank;
    private String result;
    private final List<Participant> participants = new ArrayList<>();

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Participant> getParticipants() {
        // Read-only view of the live list: later additions show through it, and changing it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(participants);
    }

    public void addParticipant(Participant participant) {
        participants.add(participant);
    }
}
