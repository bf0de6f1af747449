/*
 * Builds or reuses the header view of a participant page and fills it from a ParticipantModel.
 * fillParticipantPageHeader reuses the settings' convert view only when its tag is a HeaderHolder;
 * otherwise it inflates the header layout and caches the looked-up views in a new holder set as
 * the tag. It then writes the logo image name, the name, the country flag and one info line, which
 * appendPart builds from the country and team names.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

/**
 * The header of a team or player page: logo, name and the country (with the team for players).
 */
public class ParticipantViewFiller extends ViewFiller {

    private static final class HeaderHolder {
        ImageLoaderView logo;
        TextView name;
        ImageView countryFlag;
        TextView info;
    }

    /**
     * Fills the settings' convert view when it is such a header, else a new one.
     */
    public static View fillParticipantPageHeader(ParticipantModel participant, EventListAdapter.EventListSettings settings) {
        View view = settings.convertView();
        HeaderHolder holder;
        // The tag check keeps a convert view of another row kind from being cast to HeaderHolder;
        // such a view is dropped and a fresh header is inflated.
        if (view == null || !(view.getTag() instanceof HeaderHolder)) {
            // attachToRoot is false because the list attaches the row itself; the parent only
            // supplies layout params.
            view = settings.inflater().inflate(R.layout.participant_page_detail_header, settings.parent(), false);
            holder = new HeaderHolder();
            holder.logo = view.findViewById(R.id.participantLogo);
            holder.name = view.findViewById(R.id.participantName);
            holder.countryFlag = view.findViewById(R.id.participantCountryFlag);
            holder.info = view.findViewById(R.id.participantInfo);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        holder.logo.setImageName(participant.getImage());
        String fullName = participant.getNameFull();
        // The full name wins; the short name is used when the full name is null or empty.
        holder.name.setText(fullName != null && !fullName.isEmpty() ? fullName : participant.getName());

        int flag = CountryFlagResolverImpl.INSTANCE.resolve(participant.getCountryId());
        holder.countryFlag.setImageResource(flag);
        // A resolved 0 means no flag resource, so the flag is set GONE and takes no space in the
        // header.
        holder.countryFlag.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);

        // Example: country "Spain" with no team gives "Spain"; with team "Barcelona" it gives
        // "Spain / Barcelona"; with neither the info text is empty.
        StringBuilder info = new StringBuilder();
        appendPart(info, participant.getCountryName());
        appendPart(info, participant.getTeamName());
        holder.info.setText(info.toString());
        return view;
    }

    private static void appendPart(StringBuilder text, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        // The separator goes only between two parts, never before the first one.
        if (text.length() > 0) {
            text.append(" / ");
        }
        text.append(part);
    }
}
