/*
 * Holds one search hit that is not changed after construction. It binds the hit to a
 * search_result_row view and, on click, asks a Navigator to open the page that fits its kind and
 * what its sport supports. The sport is looked up by id both when binding and when clicked. For an
 * unknown sport id, the subtitle is just the country, and only a tournament hit still navigates,
 * to the league page.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

/**
 * One found competition, team or player; a click opens its page.
 */
public class SearchResultAdapterItem implements DataAdapter.AdapterItem {

    /**
     * The kind picks the click target and marks the group boundaries where SearchResultList
     * inserts delimiters.
     */
    public enum Kind {
        TOURNAMENT,
        PARTICIPANT,
        PLAYER
    }

    private final Kind kind;
    private final String id;
    private final int sportId;
    private final String title;
    private final String countryName;
    private final String logo;
    private final String tournamentStageId;
    private final String tournamentId;
    private final int countryId;
    /**
     * Supplied by the creator and returned unchanged; the adapter uses it to choose which recycled
     * view to pass in.
     */
    private final int viewType;

    public SearchResultAdapterItem(Kind kind, String id, int sportId, String title, String countryName, String logo,
                                   String tournamentStageId, String tournamentId, int countryId, int viewType) {
        this.kind = kind;
        this.id = id;
        this.sportId = sportId;
        this.title = title;
        this.countryName = countryName;
        this.logo = logo;
        this.tournamentStageId = tournamentStageId;
        this.tournamentId = tournamentId;
        this.countryId = countryId;
        this.viewType = viewType;
    }

    public Kind getKind() {
        return kind;
    }

    public String getId() {
        return id;
    }

    public int getSportId() {
        return sportId;
    }

    public String getTitle() {
        return title;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Competitions of sports shown by stages (races, golf) open their stage list; teams of sports
     * without participant pages open nothing.
     */
    public void onClicked(Navigator navigator) {
        Sport sport = Sports.getById(sportId);
        switch (kind) {
            case TOURNAMENT:
                // Sports with a stages page get the hit id and the country id as text. Every other
                // tournament, including one whose sport is unknown, opens the league page with the
                // stage, tournament and hit ids.
                if (sport != null && sport.isLeagueStagesFragmentEnabled()) {
                    navigator.showLeagueStagesPage(sportId, id, String.valueOf(countryId));
                } else {
                    navigator.showLeaguePage(sportId, tournamentStageId, tournamentId, id);
                }
                break;
            case PARTICIPANT:
                if (sport != null && eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl.enabled(sport)) {
                    navigator.showParticipantPage(id, sportId);
                }
                break;
            case PLAYER:
                // A player opens the player page if the sport has one, otherwise the participant
                // page if that is enabled, otherwise nothing.
                if (sport != null && sport.isPlayerPageEnabled()) {
                    navigator.showPlayerPage(id, sportId);
                } else if (sport != null && eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl.enabled(sport)) {
                    navigator.showParticipantPage(id, sportId);
                }
                break;
        }
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public long getItemId() {
        // Built from the kind name plus the id, so "PLAYER" and "42" hash "PLAYER42". A team with
        // id 42 therefore gets a different item id unless the two hashes collide.
        return (kind.name() + id).hashCode();
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.search_result_row, parent, false);
        }
        ((ImageLoaderView) view.findViewById(R.id.participantLogo)).setImageName(logo);
        ((TextView) view.findViewById(R.id.participantName)).setText(title);
        Sport sport = Sports.getById(sportId);
        // Sport "Tennis" and country "France" give "Tennis, France", and a null or empty country
        // gives "Tennis". An unknown sport gives the country alone, which may be null.
        String subtitle = sport == null ? countryName : sport.getName() + (countryName == null || countryName.isEmpty() ? "" : ", " + countryName);
        ((TextView) view.findViewById(R.id.country_name)).setText(subtitle);
        return view;
    }
}
