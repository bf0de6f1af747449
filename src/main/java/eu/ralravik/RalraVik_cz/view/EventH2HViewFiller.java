/*
 * Builds or recycles a head-to-head match row and binds one RowDataModel to it in a single static
 * call, fillRowView. The RowHolder caches the looked-up child views, so a rebind only sets texts,
 * typefaces, colours and visibilities. A tap does not navigate directly: it queues a task on
 * LsFragmentActivity.ActivityTaskQueue that asks the activity's navigator to show the event's
 * detail page.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * A match row of the head-to-head tab: date, both participants (the winner in bold), the score
 * and the win/draw/loss mark of the team the section is about. A tap opens the match.
 */
public class EventH2HViewFiller extends ViewFiller {

    public interface RowDataModel {
        /**
         * Seconds since the epoch.
         */
        long startTime();

        String homeParticipantName();

        String awayParticipantName();

        String currentResult();

        /**
         * Bracketed full-time score of a match decided after extra time, else null.
         */
        String fullTimeResult();

        boolean homeParticipantWinner();

        boolean awayParticipantWinner();

        boolean isLive();

        /**
         * Name of the win/draw/loss icon; "" for none, null when the section has no main side.
         */
        String winLoseIconType();

        int getSportId();

        String getEventId();

        boolean isLastInGroup();
    }

    /**
     * Cached child views of one inflated row, stored as the view's tag so findViewById runs only
     * when a row is inflated.
     */
    private static final class RowHolder {
        TextView date;
        TextView homeName;
        TextView awayName;
        TextView result;
        TextView fullTimeResult;
        ImageView icon;
        View bottomDelimiter;
    }

    public static View fillRowView(TabFragment.DetailTabSettings settings, final RowDataModel row) {
        View view = settings.convertView();
        RowHolder holder;
        // A convert view tagged with anything other than this RowHolder comes from another row
        // layout, so a new row is inflated rather than casting the tag.
        if (view == null || !(view.getTag() instanceof RowHolder)) {
            view = settings.inflater().inflate(R.layout.h2h_row, settings.parent(), false);
            holder = new RowHolder();
            holder.date = view.findViewById(R.id.h2hDate);
            holder.homeName = view.findViewById(R.id.h2hHomeName);
            holder.awayName = view.findViewById(R.id.h2hAwayName);
            holder.result = view.findViewById(R.id.h2hResult);
            holder.fullTimeResult = view.findViewById(R.id.h2hFullTimeResult);
            holder.icon = view.findViewById(R.id.h2hWinLoseIcon);
            holder.bottomDelimiter = view.findViewById(R.id.h2hBottomDelimiter);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        // startTime is in seconds and the formatter takes milliseconds, so 1,600,000,000 s becomes
        // 1,600,000,000,000 ms before it is formatted in the time zone from TimeZoneProviderImpl.
        holder.date.setText(TimeDateFormatter.DATE_SHORT.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), row.startTime() * 1000L));
        holder.homeName.setText(row.homeParticipantName());
        holder.awayName.setText(row.awayParticipantName());
        // A TypefaceProvider is created on each bind from the row's context. Only a name whose
        // winner flag is set gets the bold face, so when neither flag is set both names stay
        // regular.
        TypefaceProvider typefaceProvider = new TypefaceProvider(settings.context());
        holder.homeName.setTypeface(row.homeParticipantWinner() ? typefaceProvider.getBold() : typefaceProvider.getRegular());
        holder.awayName.setTypeface(row.awayParticipantWinner() ? typefaceProvider.getBold() : typefaceProvider.getRegular());

        holder.result.setText(row.currentResult());
        // The colour is set on every bind, red for live matches and black-like otherwise, so a
        // recycled row never keeps the previous match's colour.
        holder.result.setTextColor(ContextCompat.getColor(settings.context(), row.isLive() ? R.color.red_text_labels : R.color.fcl_black_like));
        String fullTime = row.fullTimeResult();
        // A null full-time result makes the line GONE so it takes no space, and its text is
        // cleared so no stale score stays in a recycled row.
        holder.fullTimeResult.setText(fullTime == null ? "" : fullTime);
        holder.fullTimeResult.setVisibility(fullTime == null ? View.GONE : View.VISIBLE);

        String iconType = row.winLoseIconType();
        // There are three cases. Null means the section has no main side, so the icon is GONE and
        // frees its space. Empty keeps the slot as INVISIBLE so the row lines up with rows that
        // have an icon. Any other name is resolved to a drawable.
        if (iconType == null || iconType.isEmpty()) {
            holder.icon.setVisibility(iconType == null ? View.GONE : View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(NamedIconResolver.INSTANCE.resolve(iconType));
        }
        // The delimiter may be absent from the layout, and then the lookup leaves it null. It is
        // shown only under the last row of a group.
        if (holder.bottomDelimiter != null) {
            holder.bottomDelimiter.setVisibility(row.isLastInGroup() ? View.VISIBLE : View.GONE);
        }

        final String eventId = row.getEventId();
        final int sportId = row.getSportId();
        // Rows without an event id get a null listener, which also clears a listener left on a
        // recycled row. The id and sport are copied into finals for the anonymous listener.
        view.setOnClickListener(eventId == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator().showDetailPage(eventId, sportId));
            }
        });
        return view;
    }
}
