/*
 * Builds the view managers for the rows and headers of one sport, for either its duel or its
 * no-duel leagues, based on the sport type, its params and the duel flag. Most methods return a
 * new manager on each call, often a text row filled through the shared LEAGUE_TITLE. The duel and
 * race list rows are instead created once per resolver and cached. The detail header and the team
 * and player headers fill views already in the given convertView where they can, and inflate new
 * ones only when it lacks them.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.LeagueListRow;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.SportTypeParams;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.event.detail.header.InfoSentenceFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.InfoSentenceModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantGolfLogoModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModelEventModelAdapter;
import eu.ralravik.RalraVik_cz.view.event.detail.header.duel.DuelViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListItemFactory;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.LinkRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingLinkModel;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantViewFiller;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

/**
 * The row views of one sport (duel or no-duel leagues of it): event rows, league headers and
 * links of the lists, the headers of the detail and of the team and player pages.
 */
public class ConvertViewManagerResolverImpl implements ConvertViewManagerResolver {

    /**
     * Supplies the layout helper for race rows and the player page navigator.
     */
    private final SportType sportType;
    private final SportTypeParams params;
    /**
     * Decides between duel and no-duel layouts for event rows and league headers.
     */
    private final boolean isDuel;
    /**
     * Created on first use by getDuelRow and then shared by every duel event row this resolver
     * returns.
     */
    private ConvertViewManager<EventModel> duelRow;
    /**
     * Created on first use by getRaceRow, for no-duel resolvers only.
     */
    private ConvertViewManager<EventModel> raceRow;

    public ConvertViewManagerResolverImpl(SportType sportType, SportTypeParams params, boolean isDuel) {
        this.sportType = sportType;
        this.params = params;
        this.isDuel = isDuel;
    }

    /**
     * Joins country and league name with ": ". For example, "England" and "Premier League" give
     * "England: Premier League". A null or empty country gives the name alone, and a null name
     * counts as "", so "England" with no name gives "England: ".
     */
    private static final TextRowConvertViewManager.TextGetter<LeagueEntity> LEAGUE_TITLE = new TextRowConvertViewManager.TextGetter<LeagueEntity>() {
        @Override
        public String getText(LeagueEntity league) {
            String country = league.getCountryName();
            String name = league.getName() == null ? "" : league.getName();
            return country == null || country.isEmpty() ? name : country + ": " + name;
        }
    };

    @Override
    public ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader() {
        // Each call returns a new text manager; only the layout differs from the later league
        // headers.
        return new TextRowConvertViewManager<>(R.layout.participant_page_league_header_first, R.id.title, LEAGUE_TITLE);
    }

    @Override
    public ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader() {
        return new TextRowConvertViewManager<>(R.layout.participant_page_league_header, R.id.title, LEAGUE_TITLE);
    }

    /**
     * Team members are drawn like missing players: a home and an away player with their flags.
     */
    @Override
    public ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow() {
        // PlayersRowHolderFiller takes scratch players, so the adapter below converts each lineup
        // player before handing the row on.
        final ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>> filler =
                new PlayersRowHolderFiller(new PlayerPageNavigatorImpl(sportType));
        ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> adapter = new ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>>() {
            @Override
            public void fillHolder(Context context, PlayersRowViewHolder holder, final PlayersRowModel<Player> model) {
                // A missing home or away player stays null through toScratchPlayer and reaches the
                // filler as null.
                final eu.ralravik.javalib.data.event.lineup.scratch.Player home = toScratchPlayer(model.home());
                final eu.ralravik.javalib.data.event.lineup.scratch.Player away = toScratchPlayer(model.away());
                filler.fillHolder(context, holder, new PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>() {
                    @Override
                    public eu.ralravik.javalib.data.event.lineup.scratch.Player home() {
                        return home;
                    }

                    @Override
                    public eu.ralravik.javalib.data.event.lineup.scratch.Player away() {
                        return away;
                    }
                });
            }
        };
        // Rows are inflated from the players row layout, and their holders are made from
        // PlayersRowViewHolder by class.
        return new ConvertViewManagerImpl<>(adapter, new ClassViewHolderFactory<PlayersRowViewHolder>(PlayersRowViewHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_players_row));
    }

    private static eu.ralravik.javalib.data.event.lineup.scratch.Player toScratchPlayer(Player player) {
        // Copies only id, name and country id, which is what the scratch player's constructor
        // takes.
        return player == null ? null : new eu.ralravik.javalib.data.event.lineup.scratch.Player(player.getId(), player.getName(), player.getCountryId());
    }

    @Override
    public ConvertViewManager<RaceStageModel> forEventListLeagueStage() {
        // A race stage row, built from the same three parts as the other list rows.
        return new ConvertViewManagerImpl<>(new RaceStageHolderFiller(), new ClassViewHolderFactory<RaceStageHolder>(RaceStageHolder.class),
                new InflaterViewFactory(R.layout.event_list_race_stage_row));
    }

    @Override
    public ConvertViewManager<ParticipantModel> forParticipantPageInfo() {
        // Team and player pages share one header manager, and a new one is made per call.
        return participantHeader();
    }

    @Override
    public ConvertViewManager<ParticipantModel> forPlayerPageInfo() {
        return participantHeader();
    }

    /**
     * ParentFragment hands the whole detail view as convertView and keeps it, so the header found
     * in it is filled (or swapped for a filled one) in place.
     */
    private ConvertViewManager<ParticipantModel> participantHeader() {
        return new ConvertViewManager<ParticipantModel>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, ParticipantModel model) {
                // Settings are rebuilt from the context on every call, so no state is carried
                // between calls.
                LayoutInflater inflater = LayoutInflater.from(context);
                EventListAdapter.EventListSettings settings = new EventListAdapter.EventListSettings(inflater, context.getResources(), context, null, 0);
                // The logo must sit inside a header view that itself has a ViewGroup parent,
                // because that container is where a replacement header is put.
                View logo = convertView == null ? null : convertView.findViewById(R.id.participantLogo);
                if (logo == null || !(logo.getParent() instanceof View) || !(logo.getParent().getParent() instanceof ViewGroup)) {
                    // No usable logo, for instance a null convertView, so the whole convertView is
                    // recycled and the filled header itself is returned.
                    settings.recycle(convertView, parent, inflater);
                    return ParticipantViewFiller.fillParticipantPageHeader(model, settings);
                }
                // The header is the logo's direct parent, and the container is the header's
                // parent.
                View header = (View) logo.getParent();
                ViewGroup container = (ViewGroup) header.getParent();
                settings.recycle(header, container, inflater);
                View filled = ParticipantViewFiller.fillParticipantPageHeader(model, settings);
                // When the filler returns a new view rather than the header, the new view takes
                // the old one's index and layout params, so its place in the container stays the
                // same.
                if (filled != header) {
                    int index = container.indexOfChild(header);
                    container.removeViewAt(index);
                    container.addView(filled, index, header.getLayoutParams());
                }
                // The outer convertView is returned rather than the header, so the caller keeps
                // the view it passed in.
                return convertView;
            }
        };
    }

    @Override
    public ConvertViewManager<EventEntity> forEventDetailLeagueHeader() {
        return new EventLeagueHeader(false);
    }

    @Override
    public ConvertViewManager<EventEntity> forEventDetailClickableLeagueHeader() {
        return new EventLeagueHeader(true);
    }

    /**
     * Logos (a tap opens the team page), names, score and stage of the event on top of its detail
     * (for a race or golf: the participant and the rank), and its info sentence; filled in place
     * in the detail view ParentFragment hands as convertView.
     */
    @Override
    public ConvertViewManager<EventEntity> forEventDetailHeader() {
        // Non-duel header types (race or golf) fill the passed convertView directly, so it must be
        // non-null and contain homeName, resultBox, participantLogos and infoSentence.
        if (params.getEventDetailHeaderType() != HeaderViewType.DUEL) {
            return new ConvertViewManager<EventEntity>() {
                @Override
                public View getView(Context context, ViewGroup parent, View convertView, EventEntity model) {
                    ((TextView) convertView.findViewById(R.id.homeName)).setText(model.getModel().homeName);
                    String rank = model.getModel().rank;
                    ((TextView) convertView.findViewById(R.id.resultBox)).setText(rank == null || rank.isEmpty() ? "" : rank + ".");
                    ViewGroup logos = convertView.findViewById(R.id.participantLogos);
                    if (params.getEventDetailHeaderType() == HeaderViewType.GOLF) {
                        ParticipantGolfLogoModelImpl golfer = new ParticipantGolfLogoModelImpl();
                        golfer.setModel(model.getModel());
                        // Golf uses one logo model for every child of the logos group, setting its
                        // position id to the child's index before each fill. A race fills only the
                        // first child.
                        for (int i = 0; i < logos.getChildCount(); i++) {
                            golfer.setParticipantPositionId(i);
                            fillLogo(context, logos.getChildAt(i), golfer);
                        }
                    } else {
                        ParticipantLogoModelEventModelAdapter racer = new ParticipantLogoModelEventModelAdapter();
                        racer.setModel(model.getModel());
                        fillLogo(context, logos.getChildAt(0), racer);
                    }
                    fillInfoSentence(context, convertView, model.getModel());
                    return convertView;
                }
            };
        }
        // The duel header fills names and score with EventViewFiller, then home and away logos and
        // the info sentence; the in-place path and the inflating path share this filler.
        final EventViewFiller names = new EventViewFiller();
        final ViewHolderFiller<EventViewFiller.EventViewHolder, EventModel> filler = (context, holder, event) -> {
            names.fillHolder(context, holder, event);
            ParticipantLogoFiller.manageParticipantLogos(event.getParticipantImages(ParticipantType.HOME),
                    holder.root.findViewById(R.id.homeParticipantLogos), event.homeParticipantIds, event.sportId);
            ParticipantLogoFiller.manageParticipantLogos(event.getParticipantImages(ParticipantType.AWAY),
                    holder.root.findViewById(R.id.awayParticipantLogos), event.awayParticipantIds, event.sportId);
            fillInfoSentence(context, holder.root, event);
        };
        // Used when convertView lacks the duel header's views: it recycles or inflates
        // event_detail_header_duel and fills it through a DuelViewHolder.
        final ConvertViewManager<EventModel> header = new ConvertViewManagerImpl<>(filler,
                new ClassViewHolderFactory<EventViewFiller.EventViewHolder>(DuelViewHolder.class),
                new InflaterViewFactory(R.layout.event_detail_header_duel));
        return new ConvertViewManager<EventEntity>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, EventEntity model) {
                // A convertView that already holds homeName is treated as the duel header and
                // filled in place through a new holder wrapped around it.
                if (convertView != null && convertView.findViewById(R.id.homeName) != null) {
                    filler.fillHolder(context, new DuelViewHolder(convertView), model.getModel());
                    return convertView;
                }
                return header.getView(context, parent, convertView, model.getModel());
            }
        };
    }

    /**
     * The participant's logo in the view, which is hidden when the participant has none.
     */
    private static void fillLogo(Context context, View logo, ParticipantLogoModel model) {
        // Visibility is set before filling, so a participant without an image leaves no empty
        // slot.
        logo.setVisibility(model.getImageName() == null ? View.GONE : View.VISIBLE);
        new ParticipantLogoFiller().fillHolder(context, (ImageLoaderView) logo, model);
    }

    private static void fillInfoSentence(Context context, View header, EventModel event) {
        InfoSentenceModelImpl info = new InfoSentenceModelImpl();
        info.setText(event.info);
        info.setHasOnlyFinalResult(event.hasOnlyFinalResult());
        // The sentence carries the event's info text and whether the event has only a final
        // result.
        new InfoSentenceFiller().fillHolder(context, header.findViewById(R.id.infoSentence), info);
    }

    /**
     * The sport's own row when it has one for the event, else the common duel row.
     */
    @Override
    public ConvertViewManager<EventEntity> forEventListEvent(EventModel model) {
        // Steps in order: the sport's provider, then for a no-duel resolver the shared race row if
        // the layout helper reports RACING, then the shared duel row. A null provider, or one that
        // returns null, moves on to the next step.
        EventListItemsConvertViewProvider provider = params.getEventListItemsConvertViewProvider();
        ConvertViewManager<EventModel> row = provider == null ? null : provider.getForEvent(model);
        if (row == null && !isDuel && sportType.getLayoutHelper().getEventListLayout(model) == Layout.RACING) {
            row = getRaceRow();
        }
        if (row == null) {
            row = getDuelRow();
        }
        // A final copy for the anonymous class to capture; it unwraps each EventEntity to its
        // EventModel for the chosen row.
        final ConvertViewManager<EventModel> eventRow = row;
        return new ConvertViewManager<EventEntity>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, EventEntity event) {
                return eventRow.getView(context, parent, convertView, event.getModel());
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create a single row manager, which is then
     * reused.
     */
    private synchronized ConvertViewManager<EventModel> getDuelRow() {
        if (duelRow == null) {
            duelRow = EventListItemFactory.makeDuelRow();
        }
        return duelRow;
    }

    private synchronized ConvertViewManager<EventModel> getRaceRow() {
        if (raceRow == null) {
            raceRow = EventListItemFactory.makeRaceRow();
        }
        return raceRow;
    }

    @Override
    public ConvertViewManager<LeagueEntity> forEventListLeagueHeader() {
        LeagueHeaderType type = params.getEventListLeagueHeaderType();
        // The no-duel league header is used only when the sport's header type is not DEFAULT and
        // this resolver is not for duel leagues; every other case gets the common header.
        int layout = type == LeagueHeaderType.DEFAULT || isDuel ? R.layout.event_list_league_header : R.layout.event_list_league_header_noduel;
        return new TextRowConvertViewManager<>(layout, R.id.title, LEAGUE_TITLE);
    }

    @Override
    public ConvertViewManager<LeagueListRow> forLeagueListRow() {
        return new TextRowConvertViewManager<>(R.layout.event_list_league_row, R.id.title, new TextRowConvertViewManager.TextGetter<LeagueListRow>() {
            @Override
            public String getText(LeagueListRow model) {
                // Shows the title with the event count, for example "Premier League (10)".
                return model.getTitle() + " (" + model.getEventsCount() + ")";
            }
        });
    }

    @Override
    public ConvertViewManager<Object> forAllMatchesLink() {
        return new TextRowConvertViewManager<>(R.layout.event_list_link_row, R.id.title, new TextRowConvertViewManager.TextGetter<Object>() {
            @Override
            public String getText(Object model) {
                // Translated fixed text; the model is not read.
                return Translate.get("TRANS_ALL_MATCHES");
            }
        });
    }

    @Override
    public ConvertViewManager<LeagueEntity> forRankingsLink() {
        return new TextRowConvertViewManager<>(R.layout.event_list_link_row, R.id.title, new TextRowConvertViewManager.TextGetter<LeagueEntity>() {
            @Override
            public String getText(LeagueEntity model) {
                // The league's own ranking name when it has one, otherwise the translated generic
                // label.
                return model.getRankingName() != null ? model.getRankingName() : Translate.get("TRANS_RANKINGS");
            }
        });
    }

    @Override
    public ConvertViewManager<LeagueEntity> forTopLeagueLink() {
        return new TextRowConvertViewManager<>(R.layout.event_list_link_row, R.id.title, new TextRowConvertViewManager.TextGetter<LeagueEntity>() {
            @Override
            public String getText(LeagueEntity model) {
                // Translated fixed text, whatever the league.
                return Translate.get("TRANS_MY_LEAGUES_ADD");
            }
        });
    }

    @Override
    public ConvertViewManager<StandingLinkModel> forStandingLink() {
        // Standing links use their own filler and holder rather than a text row.
        return new ConvertViewManagerImpl<>(new StandingLinkFiller(), new ClassViewHolderFactory<LinkRowHolder>(LinkRowHolder.class),
                new InflaterViewFactory(R.layout.event_list_standing_link_row));
    }

    /**
     * The league line above a detail; the clickable one opens the league's page.
     */
    private final class EventLeagueHeader implements ConvertViewManager<EventEntity> {
        private final boolean clickable;
        /**
         * A text row filled by LEAGUE_TITLE, in the clickable or the plain header layout.
         */
        private final TextRowConvertViewManager<LeagueEntity> text;

        EventLeagueHeader(boolean clickable) {
            this.clickable = clickable;
            this.text = new TextRowConvertViewManager<>(clickable ? R.layout.event_detail_league_header_clickable
                    : R.layout.event_detail_league_header, R.id.title, LEAGUE_TITLE);
        }

        @Override
        public View getView(Context context, ViewGroup parent, View convertView, final EventEntity event) {
            // The league header is filled from the event's league; the same league is then checked
            // for the click.
            View view = text.getView(context, parent, convertView, event.getLeague());
            final LeagueEntity league = event.getLeague();
            // The listener is always set or cleared, so a reused view never keeps an earlier
            // event's click. A null league leaves the header without a listener even when
            // clickable.
            if (clickable && league != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands ActivityTaskQueue a task that opens the league page through the
                        // activity's navigator, using the event's sport id and the league's stage,
                        // tournament and template ids taken at bind time.
                        LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator()
                                .showLeaguePage(event.getSportId(), league.getTournamentStageId(), league.getTournamentId(), league.getTemplateId()));
                    }
                });
            } else {
                view.setOnClickListener(null);
            }
            return view;
        }
    }
}
