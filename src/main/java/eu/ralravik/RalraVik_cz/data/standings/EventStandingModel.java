package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One table (overall, home, away, live, or one of the form tables): its groups of teams, the
 * qualification zones and notes, and the rows built from them when its feed ended.
 */
public class EventStandingModel {

    /**
     * Parse state shared by the models of one feed (the form tables share one).
     */
    public static class Info {
        public String tabName;
        public String subTabName;
        public String parsedDivisionType;
        public String parsedDivisionName;
        public String parsedGroupName;
        public String parsedExtendedName;
        public int parsedExtendedId = -1;
        public int parsedExtendedIdPrev = -1;
        public String imageUrl;
    }

    private final Info info;
    public final StandingConvertViewManagerProvider convertViewManagerProvider = StandingConvertViewManagerProvider.INSTANCE;
    public ArrayList<TeamGroup> groupTeam = new ArrayList<>();
    public Map<String, QualificationInfo> qualificationByTag = new HashMap<>();
    public List<QualificationInfo> qualificationList = new ArrayList<>();
    public List<PointsMessageInfo> decisionList = new ArrayList<>();
    public List<TabFragment.TabListableInterface> dataList;
    public Tab menuTab;
    public String divisionName;
    public String groupName;
    public String extendedName;
    public String parsedPrevDivisionType;

    public EventStandingModel() {
        this(new Info());
    }

    public EventStandingModel(Info info) {
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Starts a feed: no groups, zones or notes yet.
     */
    public void init() {
        groupTeam = new ArrayList<>();
        qualificationByTag = new HashMap<>();
        qualificationList = new ArrayList<>();
        decisionList = new ArrayList<>();
        divisionName = null;
        groupName = null;
    }

    public void addTeamGroup(TeamGroup group) {
        groupTeam.add(group);
    }

    public TeamGroup getLastTeamGroup() {
        return groupTeam.isEmpty() ? null : groupTeam.get(groupTeam.size() - 1);
    }

    public boolean hasData() {
        return dataList != null && !dataList.isEmpty();
    }

    /**
     * Drops the live values of every team (the live table became a copy of the table).
     */
    public void resetLiveData() {
        if (dataList == null) {
            return;
        }
        for (TabFragment.TabListableInterface row : dataList) {
            if (row instanceof Team) {
                ((Team) row).resetLiveData();
            }
        }
    }
}
