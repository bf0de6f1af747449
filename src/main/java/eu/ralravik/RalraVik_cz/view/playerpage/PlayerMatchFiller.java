/*
 * Binds one of a player's matches to a row holder. It sets the start date, the team images, the
 * team names styled by winner, a stats cell, the score with an optional full-time score, and a
 * win/draw/loss badge. The stats cell shows either absence text or a run of incident icons
 * followed by played minutes. A click does not navigate directly. It queues a task on
 * LsFragmentActivity.ActivityTaskQueue, which opens the event detail when it runs against an
 * EventListActivity.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.participantPage.TimeFormatterImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.IconSpanFactoryWithTranslateX;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchTeam;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class PlayerMatchFiller implements ViewHolderFiller<PlayerMatchHolder, PlayerMatchModel> {

    /**
     * Each filler instance creates its own formatter; it is used only for the start-time date
     * column.
     */
    private TimeFormatterImpl timeFormatter = new TimeFormatterImpl();
    private TypefaceProvider typefaceProvider;

    PlayerMatchFiller(TypefaceProvider typefaceProvider) {
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public void fillHolder(final Context context, final PlayerMatchHolder holder, final PlayerMatchModel model) {

        // The model's start time is narrowed with an int cast before it is passed to the
        // date-column formatter.
        holder.start_time.setText(timeFormatter.getForDateCol((int) model.getEventStartTime()));

        PlayerMatchTeam home = model.getHome();
        PlayerMatchTeam away = model.getAway();

        // set participants images
        holder.image_home.setImageName(home.getImageId());
        // Images are set by name, from each team's image id.
        holder.image_away.setImageName(away.getImageId());

        // set participants labels
        setTeamNames(context, holder.name_home, holder.name_away, home.getName(), away.getName(), model.getWinner());

        // set stats for matches where player only has absence and those with information about player stats
        setStats(context, holder.stats, model.getStats());

        // set score
        holder.score.setText(getScoreText(home.getScore(), away.getScore()));

        // set ScoreFT, might be hidden
        setScoreFT(holder.scoreFT, home.getScore(), away.getScore(), home.getScoreFT(), away.getScoreFT());

        // set winner/loser icon
        setWinnerIcon(holder.layout_winnerIcon, holder.image_winnerIcon, holder.image_winnerIconLabel, model.getWinnerIconSuffix());
        // set onClickListener for the whole view
        holder.root.setOnClickListener(new View.OnClickListener() {
            // The listener only enqueues work. The queued task receives the activity when the
            // queue runs it, rather than capturing one at bind time.
            @Override
            public void onClick(View v) {
                // go to match detail to the event of the clicked match
                LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {

                    @Override
                    public void run(LsFragmentActivity activity) {
                        // Navigation happens only when the current activity is an
                        // EventListActivity and the match has an event id; otherwise the task does
                        // nothing.
                        if (activity instanceof EventListActivity && model.getEventId() != null) {
                            // The screen-open event is tracked for this event id first, and then
                            // the event detail fragment is selected using the tag and arguments
                            // built from the same id.
                            Analytics.getInstance().trackOpenScreenEvent(0, model.getEventId(), AnalyticsEvent.ValueFrom.APP);
                            ((EventListActivity) activity).onItemSelected(
                                    FragmentFactory.getFragmentClass(),
                                    FragmentFactory.makeEventTag(model.getEventId(), null),
                                    FragmentFactory.makeEventArguments(model.getEventId(), null, 0, 0),
                                    true
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the winning side gets the winner style. For example, AWAY makes the away name
     * bold-styled and resets the home name. Null or any other value resets both names, so a
     * recycled holder does not keep an earlier winner's style.
     */
    private void setTeamNames(Context context, TextView teamNameHome, TextView teamNameAway, String home, String away, ParticipantType winner) {

        teamNameHome.setText(home);
        teamNameAway.setText(away);

        if (winner == ParticipantType.HOME) {
            teamNameHome.setTextAppearance(context, R.style.event_list_eventParticipantTextWinner);
            teamNameAway.setTextAppearance(context, R.style.event_list_eventParticipantText);
        } else if (winner == ParticipantType.AWAY) {
            teamNameHome.setTextAppearance(context, R.style.event_list_eventParticipantText);
            teamNameAway.setTextAppearance(context, R.style.event_list_eventParticipantTextWinner);
        } else {
            teamNameHome.setTextAppearance(context, R.style.event_list_eventParticipantText);
            teamNameAway.setTextAppearance(context, R.style.event_list_eventParticipantText);
        }
    }

    @SuppressWarnings("deprecation")
    private void setStats(Context context, TextView stats, PlayerStatsData playerStatsData) {
        String absence_text = playerStatsData.getData(PlayerStatsData.Type.ABSENCE_TEXT);
        if (absence_text != null && !absence_text.isEmpty()) {
            stats.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            stats.setTypeface(this.typefaceProvider.getMedium());
            stats.setText(absence_text);
        } else {
            TextViewWithIconImpl textWithIcon = new TextViewWithIconImpl();
            // An empty separator puts the icons directly next to each other.
            textWithIcon.setIconSeparator("");
            textWithIcon.setIconSpanFactory(new IconSpanFactoryWithTranslateX());
            addStatsIncident(context, textWithIcon, R.drawable.ic_incident_red_card,
                    NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_RED)));
            addStatsIncident(context, textWithIcon, R.drawable.ic_incident_yellow_red_card,
                    NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_YELLOW_RED)));
            addStatsIncident(context, textWithIcon, R.drawable.ic_incident_yellow_card,
                    NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_YELLOW)));
            addStatsIncident(context, textWithIcon, R.drawable.ic_incident_soccer_ball,
                    NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.GOALS)));
            addStatsMinutes(context, textWithIcon, playerStatsData.getData(PlayerStatsData.Type.MINUTES));
            stats.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            stats.setTypeface(this.typefaceProvider.getBold());
            textWithIcon.create(stats);
        }
    }

    /**
     * Skips counts of zero or less, so each incident type appears only when it happened. A count
     * of 1 adds the bare icon, while a count of 3 adds the icon with the text "3". The incident
     * icon is placed into the incident_icon layer of the background layer drawable.
     */
    private void addStatsIncident(Context context, TextViewWithIconImpl textWithIcon, int iconResId, int count) {
        if (count <= 0) {
            return;
        }
        LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.lineup_field_incident_icon_background);
        layerDrawable.setDrawableByLayerId(R.id.incident_icon, context.getResources().getDrawable(iconResId));
        if (count > 1) {
            textWithIcon.addIcon(layerDrawable, Integer.toString(count));
        } else {
            textWithIcon.addIcon(layerDrawable);
        }
    }

    /**
     * A null or empty minutes value adds nothing. Otherwise the minutes text is drawn centered on
     * its icon through its own span factory, which overrides the default one set in setStats.
     */
    private void addStatsMinutes(Context context, TextViewWithIconImpl textWithIcon, String minutes) {
        if (minutes == null || minutes.isEmpty()) {
            return;
        }
        textWithIcon.addIcon(
                context.getResources().getDrawable(R.drawable.lineup_field_incident_icon),
                minutes,
                new IconSpanFactoryWithTranslateX(IconSpanFactoryWithTranslateX.TextType.TEXT_CENTERED));
    }

    /**
     * The full-time score is hidden when either side is missing or when both sides equal the main
     * score. For example, a score of 2:1 with a full-time score of 1:1 shows "(1:1)", while a
     * full-time score of 2:1 hides the view.
     */
    private void setScoreFT(TextView scoreFT, String score_home, String score_away, String scoreFT_home, String scoreFT_away) {
        if (scoreFT_home == null || scoreFT_away == null || (scoreFT_home.equals(score_home) && scoreFT_away.equals(score_away))) {
            scoreFT.setVisibility(View.GONE);
        } else {
            scoreFT.setText(getScoreFTText(scoreFT_home, scoreFT_away));
            scoreFT.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the two sides with a colon, so "2" and "1" give "2:1".
     */
    private String getScoreText(String score_home, String score_away) {
        return score_home + ":" + score_away;
    }

    private String getScoreFTText(String score_home, String score_away) {
        return "(" + getScoreText(score_home, score_away) + ")";
    }

    /**
     * Maps the suffix to a match state: "w" is a win, "dw" an overtime win, "d" a draw, "dl" an
     * overtime loss, "l" a loss. A null or unrecognized suffix leaves the state null, and the
     * badge is made INVISIBLE, not GONE, so it still takes up its space in the layout.
     */
    private void setWinnerIcon(ViewGroup winnerIconLayout, ImageView winnerIconImage, TextView winnerIconLabel, String suffix) {
        DataModel.H2HMatchStates state = null;
        if (suffix != null) {
            switch (suffix) {
                case "w":
                    state = DataModel.H2HMatchStates.WIN;
                    break;
                case "dw":
                    state = DataModel.H2HMatchStates.WIN_OVERTIME;
                    break;
                case "d":
                    state = DataModel.H2HMatchStates.DRAW;
                    break;
                case "dl":
                    state = DataModel.H2HMatchStates.LOST_OVERTIME;
                    break;
                case "l":
                    state = DataModel.H2HMatchStates.LOST;
                    break;
            }
        }
        if (state != null) {
            winnerIconLayout.setVisibility(View.VISIBLE);
            // The icon is resolved from the state's identifier, and the label is set to the
            // state's translate key.
            winnerIconImage.setImageResource(NamedIconResolver.INSTANCE.resolve(state.getIdent()));
            winnerIconLabel.setText(state.getTranslateKey());
        } else {
            winnerIconLayout.setVisibility(View.INVISIBLE);
        }
    }

}
