/*
 * Renders one match incident into an IncidentHolder. It picks the home or away layout, sets the
 * time, chooses a main icon and an optional secondary icon from the incident type, and builds a
 * styled message plus an optional assistance line. Participant names can be clickable player page
 * links, descriptions go in brackets and may be tinted, and away-side parts appear in reverse
 * order. The injected resource set supplies the default and own goal icons and decides whether
 * assistance gets its own view or is appended to the main text.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.incident;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.summary.IncidentResourceSet;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.event.icon.MapIncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.ClickableSelectingSpan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IncidentFiller implements ViewHolderFiller<IncidentHolder, IncidentModel> {

    /**
     * Static and shared by all instances. It maps the four penalty types to icons and serves both
     * the main icon and the secondary icon taken from sub incidents.
     */
    private static IncidentIconResolver incidentIconResolverPenalty = new MapIncidentIconResolver.Builder()
             .add(EventIncidentType.MINOR_PENALTY, R.drawable.ic_incident_penalty_yellow_2)
             .add(EventIncidentType.MAJOR_PENALTY, R.drawable.ic_incident_penalty_yellow_5)
             .add(EventIncidentType.PERSONAL_FOUL, R.drawable.ic_incident_penalty_yellow_10)
             .add(EventIncidentType.GAME_MISCONDUCT, R.drawable.ic_incident_penalty_red_10)
             .build();

    private IncidentResourceSet incidentResourceSet;
    /**
     * Text and selection colours are resolved by init from the first context passed to fillHolder
     * and then kept for later calls.
     */
    private int colorTextMain;
    private int colorTextSecondary;
    private int colorBgSelected;
    private boolean isInitialized;

    public IncidentFiller(IncidentResourceSet incidentResourceSet) {
        this.incidentResourceSet = incidentResourceSet;
    }

    @Override
    public void fillHolder(Context context, IncidentHolder holder, IncidentModel model) {
        // Must run before any span is built, because the span helpers read the cached colours.
        init(context);

        boolean isAway = model.getSide() == Common.EventParticipantType.AWAY;
        holder.setLayout(isAway ? IncidentHolder.Layouts.away : IncidentHolder.Layouts.home);

        holder.time.setText(model.getTime());

        // Zero means no icon has been chosen yet. After the switch it is replaced by the default
        // icon, and the secondary icon is shown only if it ends up above zero.
        int resIconMain = 0;
        int resIconSecondary = 0;
        CharSequence msg = null;
        CharSequence assistanceMsg = null;

        EventIncidentType type = model.getType();
        switch (type) {
            case MINOR_PENALTY:
            case GAME_MISCONDUCT:
            case MAJOR_PENALTY:
            case PERSONAL_FOUL:
                resIconMain = incidentIconResolverPenalty.getByIncidentType(type);

                // The description prefers the sub name of a minor penalty sub incident, then of a
                // major one, then the incident's own sub name. A found sub incident whose sub name
                // is null falls back to the incident's own sub name.
                IncidentModel incidentMinorPenalty = findIncidentByType(EventIncidentType.MINOR_PENALTY, model.getSubIncidents());
                if (incidentMinorPenalty == null) {
                    incidentMinorPenalty = findIncidentByType(EventIncidentType.MAJOR_PENALTY, model.getSubIncidents());
                }
                String penaltyDesc = model.getSubName();
                if (incidentMinorPenalty != null && incidentMinorPenalty.getSubName() != null){
                    penaltyDesc = incidentMinorPenalty.getSubName();
                }
                // Every penalty-typed sub incident overwrites the secondary icon, so the last one
                // in list order wins. For example, sub incidents [MINOR_PENALTY, GAME_MISCONDUCT]
                // give the red icon.
                for (IncidentModel subIncident: model.getSubIncidents()){
                    EventIncidentType subIncidentType = subIncident.getType();
                    if (subIncidentType.equals(EventIncidentType.MAJOR_PENALTY) || subIncidentType.equals( EventIncidentType.PERSONAL_FOUL)
                            || subIncidentType.equals( EventIncidentType.GAME_MISCONDUCT) || subIncidentType.equals( EventIncidentType.MINOR_PENALTY)){
                        resIconSecondary = incidentIconResolverPenalty.getByIncidentType(subIncidentType);
                    }
                }
                // Name and bracketed description are joined when both are non-empty, and either
                // one stands alone when the other is missing. If neither is present, msg stays
                // null.
                if (!model.getParticipantName().isEmpty() && penaltyDesc != null && !penaltyDesc.isEmpty()){
                    msg = concatSpans(isAway, getParticipantSpan(model, colorTextMain), " ", getTextColoredSpan(colorTextSecondary, getBracketSpan(penaltyDesc)));
                }else if(!model.getParticipantName().isEmpty()){
                    msg = getParticipantSpan(model, colorTextMain);
                }else if(penaltyDesc != null && !penaltyDesc.isEmpty()){
                    msg = getTextColoredSpan(colorTextSecondary, getBracketSpan(penaltyDesc));
                }
                break;
            case MISSED_PENALTY:
            case MISSED_CONVERSION:
            case MISSED_DROP_GOAL:
            case MISSED_FIELD_GOAL:
            case MISSED_EXTRA_POINT: {
                resIconMain = R.drawable.ic_incident_exclamation;

                msg = getDefaultMessage(model);
            }
                break;
            case TWO_POINT_CONVERSION_FAILED:{
                resIconMain = R.drawable.ic_incident_exclamation;

                msg = getDefaultMessage(model);
            }
                break;
            case TOUCH_DOWN:
                String msgName = model.getName();
                // A non-zero sub type appends the sub name. For example, name "Touchdown" with sub
                // name "Pass" gives "(Touchdown - Pass)".
                if (model.getSubType() != 0){
                    msgName = model.getName() +" - " +model.getSubName();
                }
                msg = concatSpans(isAway, getParticipantSpan(model, colorTextMain), " ", getBracketSpan(msgName));
                break;
            case BEHIND_RUSHED:
                resIconMain = R.drawable.ic_incident_aussie_rules_behind;

                // Shows only the bracketed incident name, with no participant.
                msg = getBracketSpan(model.getName());
                break;
            case BEHIND:
                resIconMain = R.drawable.ic_incident_aussie_rules_behind;

                msg = getDefaultMessage(model);
                break;
            case YELLOW_CARD:
            case RED_CARD: {
                // A yellow card that has a red card among its sub incidents gets the combined
                // yellow-red icon.
                if (type == EventIncidentType.RED_CARD) {
                    resIconMain = R.drawable.ic_incident_red_card;
                } else if (findIncidentByType(EventIncidentType.RED_CARD, model.getSubIncidents()) != null) {
                    resIconMain = R.drawable.ic_incident_yellow_red_card;
                } else {
                    resIconMain = R.drawable.ic_incident_yellow_card;
                }
                msg = getParticipantSpan(model, colorTextMain);

                IncidentModel incidentNotOnPitch = findIncidentByType(EventIncidentType.NOT_ON_PITCH, model.getSubIncidents());
                if (incidentNotOnPitch != null) {
                    msg = concatSpans(isAway, msg, " ", getBracketSpan(incidentNotOnPitch.getName()));
                }
            }
            break;

            case PENALTY_KICK:
            case PENALTY_SHOT: {
                // A scored sub incident is preferred over a missed one, and with neither present
                // msg stays null. Only a miss sets an icon here; a scored penalty falls back to
                // the default icon.
                IncidentModel incidentPenalty = findIncidentByType(EventIncidentType.PENALTY_SCORED, model.getSubIncidents());
                if (incidentPenalty == null) {
                    incidentPenalty = findIncidentByType(EventIncidentType.PENALTY_MISSED, model.getSubIncidents());
                }

                if (incidentPenalty != null
                        && (incidentPenalty.getType() == EventIncidentType.PENALTY_SCORED || incidentPenalty.getType() == EventIncidentType.PENALTY_MISSED)) {

                    if (incidentPenalty.getType() == EventIncidentType.PENALTY_MISSED) {
                        resIconMain = R.drawable.ic_incident_exclamation;
                    }

                    // Reuses the penaltyDesc variable declared in the penalty case above. Here it
                    // holds the sub incident name, followed by ", " and its sub name when present.
                    penaltyDesc = incidentPenalty.getName();
                    if (incidentPenalty.getSubName() != null) {
                        penaltyDesc = penaltyDesc + ", " + incidentPenalty.getSubName();
                    }

                    msg = concatSpans(isAway, getParticipantSpan(model, colorTextMain), " ", getBracketSpan(penaltyDesc));
                }
            }
            break;

            case SUBSTITUTION_OUT: {
                resIconMain = R.drawable.ic_incident_substitution;

                IncidentModel incidentIn = findIncidentByType(EventIncidentType.SUBSTITUTION_IN, model.getSubIncidents());

                // With a named incoming player, that player is the main text and the outgoing
                // player becomes the bracketed, secondary-coloured assistance. Otherwise only the
                // outgoing player is shown.
                if (incidentIn != null && incidentIn.getParticipantName() != null && !incidentIn.getParticipantName().isEmpty()){
                    msg = getParticipantSpan(incidentIn, colorTextMain);
                    assistanceMsg = getTextColoredSpan(colorTextSecondary, getBracketSpan(getParticipantSpan(model, colorTextSecondary)));
                }else {
                    msg = getParticipantSpan(model, colorTextMain);
                }
            }
            break;

            case GOAL:
            case OWN_GOAL: {
                IncidentModel incidentAssistant = findIncidentByType(EventIncidentType.ASSISTANCE, model.getSubIncidents());
                IncidentModel incidentAssistant2 = findIncidentByType(EventIncidentType.ASSISTANCE_SECOND, model.getSubIncidents());

                if (incidentAssistant == null) {
                    // if assistant is not defined, use incidentAssistant2 as incidentAssistant
                    incidentAssistant = incidentAssistant2;
                    // Clearing the second slot keeps the same player from being listed twice. For
                    // example, if only ASSISTANCE_SECOND is present, just that player is shown.
                    incidentAssistant2 = null;
                }

                if (model.getSubType() != 0) {
                    msg = concatSpans(isAway, getParticipantSpan(model, colorTextMain), " ", getBracketSpan(model.getSubName()));
                } else {
                    msg = getParticipantSpan(model, colorTextMain);
                }

                // Own goals use the resource set's icon and append the bracketed incident name
                // after the scorer and any sub name.
                if (type == EventIncidentType.OWN_GOAL) {
                    resIconMain = incidentResourceSet.getIconResourceOwnGoal();
                    msg = concatSpans(isAway, msg, " ", getBracketSpan(model.getName()));
                }

                if (incidentAssistant != null) {
                    assistanceMsg = getParticipantSpan(incidentAssistant, colorTextSecondary);

                    if (incidentAssistant2 != null) {
                        // Passing false keeps the assistants in order on both sides. On the away
                        // side, the whole assistance block is later placed before the main text as
                        // one unit.
                        assistanceMsg = concatSpans(false, assistanceMsg, " + ", getParticipantSpan(incidentAssistant2, colorTextSecondary));
                    }

                    // Brackets are added only when assistance will be appended to the main text.
                    // Wrapped assistance goes to its own view without brackets.
                    CharSequence tmpAssistSequence = incidentResourceSet.isWrapSubIncidents() ? assistanceMsg : getBracketSpan(assistanceMsg);


                    assistanceMsg = getTextColoredSpan(colorTextSecondary, tmpAssistSequence);
                }

            }
            break;
            default: {
                msg = getDefaultMessage(model);
            }
            break;
        }

        // if no icon is specified, show the default icon
        if (resIconMain == 0) {
            resIconMain = incidentResourceSet.getIconResourceDefault();
        }

        holder.getIconMain().setImageResource(resIconMain);
        // Visibility is set in both branches so the secondary icon's state always matches this
        // incident.
        if(resIconSecondary > 0){
            holder.getIconSecondary().setVisibility(View.VISIBLE);
            holder.getIconSecondary().setImageResource(resIconSecondary);

        }else {
            holder.getIconSecondary().setVisibility(View.GONE);
        }

        // unless sub incidents are wrapped, append assistance to the main text
        if(assistanceMsg != null && ! incidentResourceSet.isWrapSubIncidents()){
            msg = concatSpans(isAway, msg, " ", assistanceMsg);
            // Cleared so the separate assistance view is hidden below.
            assistanceMsg = null;
        }
        holder.text.setText(msg);

        if (assistanceMsg != null) {
            holder.assistance.setVisibility(View.VISIBLE);
            holder.assistance.setText(assistanceMsg);
        } else {
            holder.assistance.setVisibility(View.GONE);
        }
    }

    private CharSequence getDefaultMessage(IncidentModel model) {
        return concatSpans(model.getSide() == Common.EventParticipantType.AWAY, getParticipantSpan(model, colorTextMain), " ", getBracketSpan(model.getName()));
    }

    /**
     * Arrays.asList is backed by the varargs array, so Collections.reverse reorders it in place.
     * For example, (name, " ", "(desc)") on the away side becomes "(desc) name". toArray then
     * writes the same order back.
     */
    private CharSequence concatSpans(boolean reverse, CharSequence... sequences) {
        if (reverse) {
            List<CharSequence> charSequenceList = Arrays.asList(sequences);
            Collections.reverse(charSequenceList);
            charSequenceList.toArray(sequences);
        }
        return TextUtils.concat(sequences);
    }

    /**
     * TextUtils.concat keeps the spans inside the argument, such as a clickable name or a colour.
     */
    private CharSequence getBracketSpan(CharSequence charSequence) {
        return TextUtils.concat("(", charSequence, ")");
    }

    /**
     * The colour span covers the whole text and sits on top of any spans the text already carries.
     */
    private CharSequence getTextColoredSpan(int color, CharSequence charSequence){
        SpannableString spannableString = new SpannableString(charSequence);
        spannableString.setSpan(new ForegroundColorSpan(color),0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The name becomes clickable, opening the player page for the participant id, only if the
     * incident's sport has player pages enabled and the id is non-empty. Otherwise the color
     * argument is unused and the name is returned as plain text.
     */
    private CharSequence getParticipantSpan(IncidentModel model, int color) {
        SpannableString spanText = new SpannableString(model.getParticipantName());
        final String participantId = model.getParticipantId();
        final Sport sport = Sports.getById(model.getSportId());
        if (sport.isPlayerPageEnabled() && participantId != null && !participantId.isEmpty()) {
            ClickableSelectingSpan clickableSpan = new ClickableSelectingSpan(color, colorBgSelected) {
                @Override
                public void onClick(View widget) {
                    new PlayerPageNavigatorImpl(sport).open(participantId);

                }
            };
            spanText.setSpan(clickableSpan, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    private void init(Context context) {
        if (!isInitialized) {
            this.colorTextMain = ContextCompat.getColor(context, R.color.fcl_black_like);
            this.colorTextSecondary = ContextCompat.getColor(context, R.color.gray);
            this.colorBgSelected = ContextCompat.getColor(context, R.color.gray19);
            isInitialized = true;
        }
    }

    /**
     * Returns the first incident of the given type in list order, or null when none matches or the
     * list is empty.
     */
    private IncidentModel findIncidentByType(EventIncidentType type, List<IncidentModel> incidents) {
        for (IncidentModel incidentModel : incidents) {
            if (incidentModel.getType() == type) {
                return incidentModel;
            }
        }
        return null;
    }

}
