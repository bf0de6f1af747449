/*
 * Holds one participant's profile (names, images, country, team, rank, tournament ids) and the
 * events it takes part in, where each event id is mapped to a ParticipantType and an order. Models
 * are made or updated only through the nested Builder. Its build() either creates a new model or,
 * when the builder was seeded from an existing model, writes its values back into that same object
 * and merges in the new sports and event entries. appendToEvents links the model into the
 * EventEntity objects of a list and records the sports of events that come from the my-teams feed,
 * which hasMyTeamsSport then reads. Share info objects are created on first request and then
 * reused.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantShareInfo;
import eu.ralravik.RalraVik_cz.data.player.page.PlayerShareInfo;
import eu.ralravik.RalraVik_cz.net.ProtocolUrlProviderProviderImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolverImpl;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ParticipantModel implements MyTeamsParticipant {

    private final String id;
    private final Set<Sport> sports;
    /**
     * Maps event id to this participant's role and order in that event. checkEvent tests
     * membership by key, and build() merges with putAll, so a newer entry for the same id replaces
     * the older one.
     */
    private final Map<String, EventEntry> eventIdEventEntryMap;
    private String image;
    private String name;
    private String countryName;
    /**
     * Created once from the id in the constructor. build() never touches it, so updating a model
     * through a Builder keeps the same feed object.
     */
    private final MyTeamsFeed feed;
    /**
     * Filled only by appendToEvents and never cleared here, so sports found in earlier calls stay
     * recorded.
     */
    private final Set<Sport> myTeamsSports = new HashSet<>();
    private int countryId;
    private String nameFull;
    private String rank;
    private long birthdayTime;
    private boolean isNational;
    private String myTeamsImage;
    private ParticipantShareInfo participantShareInfo;
    private PlayerShareInfo playerShareInfo;
    private String parentName;
    private String teamId;
    private String teamName;
    private String teamImage;
    private ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType;
    private String actualTournamentId;
    private String actualTournamentStageId;
    private String actualTournamentStageType;

    private ParticipantTypeModel participantTypeModel = new ParticipantTypeModel();

    /**
     * Only Builder.build() calls this constructor, passing the builder's own sports set and event
     * map. They are stored as given, so later addSport/addEvent calls on that same builder also
     * change this model.
     */
    private ParticipantModel(String id, Set<Sport> sports, Map<String, EventEntry> eventIdEventEntryMap,
                             String image, String name, String countryName, int countryId, String nameFull, String rank,
                             long birthdayTime, Boolean isNational, String myTeamsImage, String parentName, String teamId,
                             String teamName, String teamImage, ParticipantTypeModel participantTypeModel,
                             ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType,
                             String actualTournamentId, String actualTournamentStageId,
                             String actualTournamentStageType) {
        this.id = id;
        this.sports = sports;
        this.eventIdEventEntryMap = eventIdEventEntryMap;
        this.image = image;
        this.name = name;
        this.countryName = countryName;
        this.feed = FeedFactory.makeMyTeamsFeed(id);
        this.countryId = countryId;
        this.nameFull = nameFull;
        this.rank = rank;
        this.birthdayTime = birthdayTime;
        this.isNational = isNational;
        this.myTeamsImage = myTeamsImage;
        this.parentName = parentName;
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamImage = teamImage;
        this.participantTypeModel = participantTypeModel;
        this.participantPageConfigFactoryType = participantPageConfigFactoryType;
        this.actualTournamentId = actualTournamentId;
        this.actualTournamentStageId = actualTournamentStageId;
        this.actualTournamentStageType = actualTournamentStageType;
    }

    public ParticipantTypeModel getParticipantType() {
        return participantTypeModel;
    }

    public String getActualTournamentStageType() {
        return actualTournamentStageType;
    }

    public String getActualTournamentStageId() {
        return actualTournamentStageId;
    }

    public String getActualTournamentId() {
        return actualTournamentId;
    }

    public int getCountryId() {
        return countryId;
    }

    public MyTeamsFeed getFeed() {
        return feed;
    }

    /**
     * Event ids that the list does not contain are skipped. For each event that is found, this
     * participant is attached to it, and the event's sport is remembered only when the event is
     * flagged as coming from the my-teams feed. hasMyTeamsSport stays false for every sport until
     * this has run against a list holding such events.
     */
    public void appendToEvents(EventListEntity list) {
        for (Map.Entry<String, EventEntry> e : eventIdEventEntryMap.entrySet()) {
            EventEntity event = list.getEvent(e.getKey());
            if (event != null) {
                event.addParticipant(this);
                if (event.isFromMyTeamsFeed()) {
                    myTeamsSports.add(event.getSport());
                }
            }
        }
    }

    public boolean hasMyTeamsSport(Sport sport) {
        return myTeamsSports.contains(sport);
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Takes the first element of getSports(). Because sports is a HashSet, insertion order does
     * not decide which sport comes first when there are several, and an empty set makes the index
     * 0 access throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getSportId() {
        return getSports()[0].getId();
    }

    public Sport[] getSports() {
        return sports.toArray(new Sport[sports.size()]);
    }

    /**
     * Returns the map's key set view rather than a copy, so removing ids through it also removes
     * their entries.
     */
    public Set<String> getEventIds() {
        return eventIdEventEntryMap.keySet();
    }

    /**
     * Guards isTypeOf and eventOrder, so an unregistered id fails with a message naming both ids
     * instead of a NullPointerException on the missing entry.
     */
    private void checkEvent(String eventId) {
        if (!eventIdEventEntryMap.containsKey(eventId)) {
            throw new IllegalArgumentException("Event '" + eventId + "' not registered for participant '" + id +"'! ");
        }
    }

    public boolean isTypeOf(String eventId, ParticipantType type) {
        checkEvent(eventId);
        return eventIdEventEntryMap.get(eventId).type == type;
    }

    public int eventOrder(String eventId) {
        checkEvent(eventId);
        return eventIdEventEntryMap.get(eventId).order;
    }

    public String getImage() {
        return image;
    }

    public String getMyTeamsImage() {
        return myTeamsImage;
    }

    public String getName() {
        return name;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getNameFull() {
        return nameFull;
    }

    public String getRank() {
        return rank;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    /**
     * Participants sort by their short name. A null name only survives on a model that skipped
     * build()'s name check, which cannot happen through the Builder.
     */
    public String getSortKey() {
        return name;
    }

    /**
     * Requires name, image and countryName to be non-null. myTeamsImage and the team fields are
     * not checked.
     */
    public boolean validateForMyTeams() {
        return name != null && image != null && countryName != null;
    }

    public boolean isNational() {
        return isNational;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamImage() {
        return teamImage;
    }

    /**
     * Reads the id held by the ParticipantTypeModel that Builder.setParticipantTypeId or
     * setParticipantType put in place.
     */
    public int getParticipantTypeId() {
        return getParticipantType().getId();
    }

    /**
     * Built on the first call and cached afterwards. The translated text and the app-links domain
     * are read only at that moment, so later changes to either are not picked up. A Builder update
     * does not reset this cache.
     */
    public ShareIconView.ShareInfo getParticipantShareInfo() {
        if (participantShareInfo == null) {
            participantShareInfo = new ParticipantShareInfo(this, Translate.get("TRANS_PORTABLE_SHARE_MORE_INFO"),
                    Config.get(Keys.APPLINKS_DOMAIN), ProtocolUrlProviderProviderImpl.getInstance(),
                    new AppLinksEntityResolverImpl());
        }
        return participantShareInfo;
    }

    /**
     * Same lazy caching as getParticipantShareInfo, in a separate field, so both share objects can
     * exist for the same model.
     */
    public ShareIconView.ShareInfo getPlayerShareInfo() {
        if (playerShareInfo == null) {
            playerShareInfo = new PlayerShareInfo(this, Translate.get("TRANS_PORTABLE_SHARE_MORE_INFO"),
                    Config.get(Keys.APPLINKS_DOMAIN), ProtocolUrlProviderProviderImpl.getInstance(),
                    new AppLinksEntityResolverImpl());
        }
        return playerShareInfo;
    }

    public String getParentName() {
        return parentName;
    }

    public ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactoryType() {
        return participantPageConfigFactoryType;
    }

    @Override
    public String toString() {
        // Calls getParticipantType().getId(), so a model given a null type through
        // Builder.setParticipantType(null) makes toString throw.
        return "ParticipantModel{" +
                "id='" + id + '\'' +
                ", sports=" + sports +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", countryName='" + countryName + '\'' +
                ", eventIdEventEntryMap=" + eventIdEventEntryMap +
                ", myTeamsSports=" + myTeamsSports +
                ", feed=" + feed +
                ", participantShareInfo=" + participantShareInfo +
                ", playerShareInfo=" + playerShareInfo +
                ", countryId=" + countryId +
                ", nameFull='" + nameFull + '\'' +
                ", rank='" + rank + '\'' +
                ", birthdayTime=" + birthdayTime +
                ", isNational=" + isNational +
                ", myTeamsImage='" + myTeamsImage + '\'' +
                ", parentName='" + parentName + '\'' +
                ", teamId='" + teamId + '\'' +
                ", teamName='" + teamName + '\'' +
                ", teamImage='" + teamImage + '\'' +
                ", participantTypeId=" + getParticipantType().getId() +
                ", participantPageConfigFactoryType=" + participantPageConfigFactoryType +
                ", actualTournamentId=" + actualTournamentId +
                ", actualTournamentStageId=" + actualTournamentStageId +
                ", actualTournamentStageType=" + actualTournamentStageType +
                '}';
    }

    /**
     * One participation record per event: the participant's role and its order in that event. The
     * fields are read directly by isTypeOf and eventOrder.
     */
    private static class EventEntry {
        ParticipantType type;
        int order;

        private EventEntry(ParticipantType type, int order) {
            this.type = type;
            this.order = order;
        }
    }

    /**
     * Collects values for a ParticipantModel. build() returns null unless both id and name are
     * set, and when the builder was created from an existing model it updates and returns that
     * model instead of making a new one.
     */
    public static final class Builder {
        private final String id;
        private final Map<String, EventEntry> eventIdEventEntryMap;
        private final Set<Sport> sports;
        /**
         * Non-null only when the copy constructor was used. It switches build() from creating a
         * model to updating this one.
         */
        private ParticipantModel participantModel;
        private String image;
        private String name;
        private String countryName;
        private int countryId;
        private String nameFull;
        private String rank;
        private long birthdayTime;
        private boolean isNational;
        private String myTeamsImage;
        private String teamId;
        private String teamName;
        private String teamImage;
        /**
         * Defaults to EMPTY, so a new model, or an update from a builder that never set it, ends
         * up with EMPTY unless a type is set.
         */
        private ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType = ParticipantPageConfigFactory.ConfigType.EMPTY;
        private String parentName;
        /**
         * Each builder starts with its own type model. The copy constructor replaces it with the
         * existing model's instance, so setParticipantTypeId on such a builder changes that
         * model's type at once, even before build().
         */
        private ParticipantTypeModel participantTypeModel = new ParticipantTypeModel();
        private String actualTournamentId;
        private String actualTournamentStageId;
        private String actualTournamentStageType;

        /**
         * Name stays null here, so build() returns null until setName is called.
         */
        public Builder(String id) {
            this.id = id;
            eventIdEventEntryMap = new HashMap<>();
            sports = new HashSet<>();
        }

        /**
         * With a non-null id and name this builder is ready to build without further calls.
         */
        public Builder(String id, String name) {
            this.id = id;
            this.name = name;
            eventIdEventEntryMap = new HashMap<>();
            sports = new HashSet<>();
        }

        /**
         * Copies the model's fields so build() can write them back unchanged. myTeamsImage is not
         * copied: build() keeps the old one when none is set.
         */
        public Builder(ParticipantModel participantModel) {
            // The delegated constructor gives this builder empty sports and event collections, so
            // build() adds only sports and events registered on this builder to the model's
            // existing ones; none are removed.
            this(participantModel.id);
            this.participantModel = participantModel;
            this.image = participantModel.image;
            this.name = participantModel.name;
            this.countryName = participantModel.countryName;
            this.countryId = participantModel.countryId;
            this.nameFull = participantModel.nameFull;
            this.rank = participantModel.rank;
            this.birthdayTime = participantModel.birthdayTime;
            this.isNational = participantModel.isNational;
            this.teamId = participantModel.teamId;
            this.teamName = participantModel.teamName;
            this.teamImage = participantModel.teamImage;
            this.participantPageConfigFactoryType = participantModel.participantPageConfigFactoryType;
            this.parentName = participantModel.parentName;
            this.participantTypeModel = participantModel.participantTypeModel;
            this.actualTournamentId = participantModel.actualTournamentId;
            this.actualTournamentStageId = participantModel.actualTournamentStageId;
            this.actualTournamentStageType = participantModel.actualTournamentStageType;
        }

        public String getId() {
            return id;
        }

        /**
         * Adding a sport that is already present has no effect, since sports is a set.
         */
        public Builder addSport(Sport sport) {
            sports.add(sport);
            return this;
        }

        /**
         * Calling this again with the same event id replaces the earlier type and order.
         */
        public Builder addEvent(String eventId, ParticipantType type, int order) {
            eventIdEventEntryMap.put(eventId, new EventEntry(type, order));
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Lets callers check before build() whether it can produce a model, since a null name
         * makes build() return null.
         */
        public boolean hasName() {
            return name != null;
        }

        public Builder setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder setCountryId(int countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder setNameFull(String nameFull) {
            this.nameFull = nameFull;
            return this;
        }

        public Builder setRank(String rank) {
            this.rank = rank;
            return this;
        }

        public Builder setBirthdayTime(long birthdayTime) {
            this.birthdayTime = birthdayTime;
            return this;
        }

        /**
         * Returns void unlike the other setters, so it cannot be chained.
         */
        public void setIsNational(boolean isNational) {
            this.isNational = isNational;
        }

        public Builder setParentName(String parentName) {
            this.parentName = parentName;
            return this;
        }

        public Builder setMyTeamsImage(String myTeamsImage) {
            this.myTeamsImage = myTeamsImage;
            return this;
        }

        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setTeamName(String teamName) {
            this.teamName = teamName;
            return this;
        }

        public Builder setTeamImage(String teamImage) {
            this.teamImage = teamImage;
            return this;
        }

        /**
         * Changes the id on whichever type model the builder holds now; after setParticipantType
         * that is the supplied object.
         */
        public Builder setParticipantTypeId(int typeId) {
            this.participantTypeModel.setId(typeId);
            return this;
        }

        public Builder setParticipantPageConfigFactoryType(ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType) {
            this.participantPageConfigFactoryType = participantPageConfigFactoryType;
            return this;
        }

        /**
         * Example of an update: a model registered for events e1 and e2 is copied into a builder,
         * addEvent(e3) is called and build() runs; the same model is returned, now holding e1, e2
         * and e3. Every scalar field is overwritten with the builder's value, including nulls, and
         * the actual tournament fields are copied as well.
         */
        public ParticipantModel build() {
            if (id != null && name != null) {
                if (participantModel != null) {
                    participantModel.name = name;
                    participantModel.countryName = countryName;
                    participantModel.sports.addAll(sports);
                    participantModel.eventIdEventEntryMap.putAll(eventIdEventEntryMap);
                    participantModel.image = image;
                    participantModel.countryId = countryId;
                    participantModel.nameFull = nameFull;
                    participantModel.rank = rank;
                    participantModel.birthdayTime = birthdayTime;
                    participantModel.isNational = isNational;
                    participantModel.parentName = parentName;
                    participantModel.participantTypeModel = participantTypeModel;
                    // A null myTeamsImage means "keep the stored one". Example: the model holds
                    // image X, the builder never calls setMyTeamsImage, and X survives; after
                    // setMyTeamsImage(Y), Y replaces it.
                    if (myTeamsImage != null) {
                        participantModel.myTeamsImage = myTeamsImage;
                    }
                    participantModel.teamId = teamId;
                    participantModel.teamName = teamName;
                    participantModel.teamImage = teamImage;
                    participantModel.participantPageConfigFactoryType = participantPageConfigFactoryType;
                    participantModel.actualTournamentId = actualTournamentId;
                    participantModel.actualTournamentStageId = actualTournamentStageId;
                    participantModel.actualTournamentStageType = actualTournamentStageType;
                    return participantModel;
                }

                // The new model takes the builder's sports set and event map themselves, not
                // copies.
                return new ParticipantModel(id, sports, eventIdEventEntryMap, image, name, countryName, countryId, nameFull,
                        rank, birthdayTime, isNational, myTeamsImage, parentName, teamId, teamName, teamImage,
                        participantTypeModel, participantPageConfigFactoryType, actualTournamentId,
                        actualTournamentStageId, actualTournamentStageType);
            }
            // Reached when id or name is null. Callers get no model and must handle null.
            return null;
        }

        /**
         * Replaces the builder's type model object. Later setParticipantTypeId calls change the
         * object given here.
         */
        public Builder setParticipantType(ParticipantTypeModel participantTypeModel) {
            this.participantTypeModel = participantTypeModel;
            return this;
        }

        public Builder setActualTournamentStageType(String actualTournamentStageType) {
            this.actualTournamentStageType = actualTournamentStageType;
            return this;
        }

        public Builder setActualTournamentStageId(String actualTournamentStageId) {
            this.actualTournamentStageId = actualTournamentStageId;
            return this;
        }

        public Builder setActualTournamentId(String actualTournamentId) {
            this.actualTournamentId = actualTournamentId;
            return this;
        }
    }
}
