package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.League.LeagueCategory;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every sport the app knows. The ids are the feed's sport ids. A child sport (e.g. the winter
 * sports) names its parent's id. Constants with a SportType$N factory replace parts of the common
 * params; their bodies live in those classes, so this enum has no constant bodies.
 */
public enum SportType implements Sport {
    SOCCER(1, "SOCCER", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.SOCCER, R.color.sport_soccer, null),
    TENNIS(2, "TENNIS", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.TENNIS, R.color.sport_tennis, null),
    BASKETBALL(3, "BASKETBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.DEFAULT, R.color.sport_basketball, null),
    HOCKEY(4, "HOCKEY", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.HOCKEY, R.color.sport_hockey, null),
    AMERICAN_FOOTBALL(5, "AMERICAN_FOOTBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_american_football, null),
    BASEBALL(6, "BASEBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_baseball, null),
    HANDBALL(7, "HANDBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_handball, null),
    RUGBY_UNION(8, "RUGBY_UNION", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_rugby_union, null),
    FLOORBALL(9, "FLOORBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_floorball, null),
    BANDY(10, "BANDY", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_bandy, null),
    FUTSAL(11, "FUTSAL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_futsal, null),
    VOLLEYBALL(12, "VOLLEYBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.VOLLEYBALL, R.color.sport_volleyball, null),
    CRICKET(13, "CRICKET", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.CRICKET, R.color.sport_cricket, null),
    DARTS(14, "DARTS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DARTS, R.color.sport_darts, null),
    SNOOKER(15, "SNOOKER", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_snooker, null),
    BOXING(16, "BOXING", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DEFAULT, R.color.sport_boxing, null),
    BEACH_VOLLEYBALL(17, "BEACH_VOLLEYBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.VOLLEYBALL, R.color.sport_beach_volleyball, null),
    AUSSIE_RULES(18, "AUSSIE_RULES", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_aussie_rules, null),
    RUGBY_LEAGUE(19, "RUGBY_LEAGUE", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_rugby_league, null),
    BADMINTON(21, "BADMINTON", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.VOLLEYBALL, R.color.sport_badminton, null),
    WATER_POLO(22, "WATER_POLO", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_water_polo, null),
    GOLF(23, "GOLF", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES, ResourceSet.GOLF, R.color.sport_golf, new SportType$1()),
    FIELD_HOCKEY(24, "FIELD_HOCKEY", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_field_hockey, null),
    TABLE_TENNIS(25, "TABLE_TENNIS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.VOLLEYBALL, R.color.sport_table_tennis, null),
    BEACH_SOCCER(26, "BEACH_SOCCER", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_beach_soccer, null),
    MMA(28, "MMA", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DEFAULT, R.color.sport_mma, null),
    NETBALL(29, "NETBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_netball, null),
    PESAPALLO(30, "PESAPALLO", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_pesapallo, null),
    MOTORSPORT(31, "MOTORSPORT", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new SportType$2()),
    AUTORACING(32, "AUTORACING", 31, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new SportType$2()),
    MOTORACING(33, "MOTORACING", 31, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new SportType$3()),
    CYCLING(34, "CYCLING", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_cycling, new SportType$2()),
    HORSE_RACING(35, "HORSE_RACING", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE, ResourceSet.RACING, R.color.sport_horse_racing, new SportType$3()),
    ESPORTS(36, "ESPORTS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_esports, null),
    WINTER_SPORTS(37, "WINTER_SPORTS", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, null),
    SKI_JUMPING(38, "SKI_JUMPING", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new SportType$4()),
    ALPINE_SKIING(39, "ALPINE_SKIING", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new SportType$5()),
    CROSS_COUNTRY(40, "CROSS_COUNTRY", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new SportType$6()),
    BIATHLON(41, "BIATHLON", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new SportType$7()),
    KABADDI(42, "KABADDI", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_kabaddi, null);

    private final int id;
    private final String transName;
    private final int parentId;
    private final int flags;
    private final ResourceSet resourceSet;
    private final int color;
    private final SportTypeParamsFactory paramsFactory;
    private final Bookmaker mainBookmaker = new Bookmaker();
    private SportTypeParams params;
    private LayoutHelper layoutHelper;
    private List<Sport> childrenSports;

    SportType(int id, String transName, int parentId, int flags, ResourceSet resourceSet, int color, SportTypeParamsFactory paramsFactory) {
        this.id = id;
        this.transName = transName;
        this.parentId = parentId;
        this.flags = flags;
        this.resourceSet = resourceSet;
        this.color = color;
        this.paramsFactory = paramsFactory;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return Translate.get("TRANS_SPORT_" + transName);
    }

    @Override
    public String getMenuName() {
        return Translate.get("TRANS_SPORT_MENU_" + transName);
    }

    @Override
    public String getMenuSubTitle() {
        SportType parent = getParentSportType();
        return parent == null ? null : parent.getName();
    }

    @Override
    public String getTrans(int index) {
        return Translate.get("TRANS_SPORT_" + transName + "_" + index);
    }

    @Override
    public Sport getParentSport() {
        return getParentSportType();
    }

    public SportType getParentSportType() {
        return parentId == 0 ? null : getById(parentId);
    }

    @Override
    public synchronized List<Sport> getChildrenSports() {
        if (childrenSports == null) {
            List<Sport> children = new ArrayList<>();
            for (SportType type : values()) {
                if (type.parentId == id) {
                    children.add(type);
                }
            }
            childrenSports = Collections.unmodifiableList(children);
        }
        return childrenSports;
    }

    public List<SportType> getChildrenSportTypes() {
        List<SportType> children = new ArrayList<>();
        for (Sport child : getChildrenSports()) {
            children.add((SportType) child);
        }
        return children;
    }

    @Override
    public boolean isParentSport() {
        return !getChildrenSports().isEmpty();
    }

    @Override
    public synchronized LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LayoutHelperImpl(this);
        }
        return layoutHelper;
    }

    @Override
    public Bookmaker getMainBookmaker() {
        return mainBookmaker;
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        // A lambda, not an anonymous class: the name SportType$1 belongs to the golf factory.
        return () -> color;
    }

    @Override
    public LeagueCategory getLeagueCategory() {
        return hasFlag(Flags.NO_DUEL) ? LeagueCategory.NONE : LeagueCategory.COUNTRY;
    }

    @Override
    public boolean isLeagueStagesFragmentEnabled() {
        return hasFlag(Flags.LEAGUE_STAGES);
    }

    @Override
    public boolean isPlayerPageEnabled() {
        return hasFlag(Flags.PLAYER_PAGE);
    }

    @Override
    public boolean isMyTeamsEnabled() {
        return hasFlag(Flags.MY_TEAMS);
    }

    public boolean isNoDuelSport() {
        return hasFlag(Flags.NO_DUEL);
    }

    public boolean hasParticipantPage() {
        return hasFlag(Flags.PARTICIPANT_PAGE);
    }

    public boolean hasSquadInParticipantPage() {
        return hasFlag(Flags.SQUAD);
    }

    public boolean hasSinglesDoublesInParticipantPage() {
        return hasFlag(Flags.SINGLES_DOUBLES);
    }

    public boolean hasSmallTextScoreCell() {
        return hasFlag(Flags.SMALL_TEXT_SCORE);
    }

    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    /**
     * The common params, changed by the sport's factory when it has one; built on first use.
     */
    public synchronized SportTypeParams getParams() {
        if (params == null) {
            params = paramsFactory == null ? SportTypeParamsImpl.DEFAULT : paramsFactory.makeFrom(SportTypeParamsImpl.DEFAULT);
        }
        return params;
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Returns null for an unknown id.
     */
    public static SportType getById(int id) {
        for (SportType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name() + "(" + id + ")";
    }

    /**
     * In a nested class, since enum constants cannot read static fields declared after them.
     */
    private static final class Flags {
        static final int MY_TEAMS = 1;
        static final int PLAYER_PAGE = 1 << 1;
        static final int LEAGUE_STAGES = 1 << 2;
        static final int NO_DUEL = 1 << 3;
        static final int PARTICIPANT_PAGE = 1 << 4;
        static final int SQUAD = 1 << 5;
        static final int SINGLES_DOUBLES = 1 << 6;
        static final int SMALL_TEXT_SCORE = 1 << 7;
    }
}
