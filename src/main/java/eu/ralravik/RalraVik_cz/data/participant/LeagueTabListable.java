/*
 * Shows a league as a header row in a participant tab list and opens that league's page when the
 * row is tapped. The constructor picks the convert view manager for the league's sport once.
 * fillView then only asks that manager for a view, passing the supplied context, parent and
 * convert view, and attaches the click listener to the result.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public class LeagueTabListable implements TabFragment.TabListableInterface {
    private final LeagueEntity league;
    private final ConvertViewManager<LeagueEntity> convertViewManager;

    LeagueTabListable(LeagueEntity league, boolean isFirst) {
        this.league = league;
        // Dependencies are looked up per sport, so leagues of different sports can render with
        // different header managers.
        ConvertViewManagerResolver convertViewManagerResolver = Dependency.getForConfig(DependencyConfig.forSport(league.getSport())).convertViewManagerResolver();

        // isFirst selects a separate manager for the first header. The list factory passes true
        // only for a league at index 0.
        if (isFirst) {
            this.convertViewManager = convertViewManagerResolver.forFirstParticipantPageLeagueHeader();
        } else {
            this.convertViewManager = convertViewManagerResolver.forParticipantPageLeagueHeader();
        }
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return TabFragment.TabListableInterface.ViewType.PARTICIPANT_LEAGUE;
    }

    /**
     * This entry builds its view in fillView rather than through a view model.
     */
    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
        return decorateWithListener(convertViewManager.getView(detailTabSettings.context(), detailTabSettings.parent(), detailTabSettings.convertView(), league));
    }

    private View decorateWithListener(View view) {
        // The listener is set on every fill, which replaces any listener left on a recycled view.
        // Navigation is queued as an activity task instead of running in place, and it uses this
        // league's sport id, tournament stage id, tournament id and template id.
        view.setOnClickListener(clickedView ->
                LsFragmentActivity.ActivityTaskQueue.addTask(activity ->
                        activity.getNavigation().getNavigator().showLeaguePage(league.getSport().getId(),
                                league.getTournamentStageId(), league.getTournamentId(),
                        league.getTemplateId())
                )
        );

        return view;
    }
}
