/*
 * Wraps one match as a row of a participant or league page tab. fillView builds a vertical
 * container that holds the match view from the sport's event-list manager and, when asked, a
 * league delimiter under it. A recycled container is recognised by its class tag, and its old
 * children are handed back to the managers as convert views before the container is emptied. The
 * click listener checks at click time whether the sport is a no-duel one and opens the matching
 * detail page.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A match row on a participant or league page, drawn as in the match list; a click opens the
 * match. The last match of a league gets the delimiter under it.
 */
public class EventTabListable implements TabFragment.TabListableInterface {

    private final EventEntity event;
    /**
     * When false, the container holds only the match view.
     */
    private final boolean addLeagueDelimiter;
    private final ParticipantModel participantModel;

    EventTabListable(EventEntity event, boolean addLeagueDelimiter, ParticipantModel participantModel) {
        this.event = event;
        this.addLeagueDelimiter = addLeagueDelimiter;
        this.participantModel = participantModel;
    }

    public EventEntity getEvent() {
        return event;
    }

    /**
     * The participant whose page shows the row, null on league pages.
     */
    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PARTICIPANT_EVENT;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        Context context = settings.context();
        LinearLayout container;
        View oldEventView = null;
        View oldDelimiterView = null;
        // Only a container tagged by this class is reused; any other recycled view is ignored,
        // because its children would not fit the managers.
        if (settings.convertView() instanceof LinearLayout && settings.convertView().getTag() == EventTabListable.class) {
            container = (LinearLayout) settings.convertView();
            oldEventView = container.getChildAt(0);
            // A container last used without a delimiter has a single child, so the second slot may
            // be missing and is then passed on as null.
            oldDelimiterView = container.getChildCount() > 1 ? container.getChildAt(1) : null;
            container.removeAllViews();
        } else {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setTag(EventTabListable.class);
        }

        EventModel model = event.getModel();
        ConvertViewManager<EventEntity> rowManager = event.getDependencyResolver().convertViewManagerResolver().forEventListEvent(model);
        container.addView(rowManager.getView(context, container, oldEventView, event));
        if (addLeagueDelimiter) {
            container.addView(DelimiterFactoryImpl.INSTANCE.makeCvm().getView(context, container, oldDelimiterView, null));
        }

        // No-duel sports open the no-duel detail page with the home event participant id; other
        // sports open the plain match detail page. Both use the model read during this bind.
        container.setOnClickListener(view -> LsFragmentActivity.ActivityTaskQueue.addTask(activity -> {
            if (event.getDependencyResolver().isNoDuelSport()) {
                activity.getNavigation().getNavigator().showDetailNoDuelPage(model.id, model.homeEventParticipantId, model.sportId);
            } else {
                activity.getNavigation().getNavigator().showDetailPage(model.id, model.sportId);
            }
        }));
        return container;
    }
}
