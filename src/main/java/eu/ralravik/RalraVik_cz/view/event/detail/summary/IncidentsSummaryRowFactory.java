/*
 * Its constructor builds two convert view managers once, and every stage row and incident row made
 * later shares them. Stages and incidents are wrapped with distinct view types so recycled views
 * match their row kind. Borders come from the shared delimiter factory and use no state of this
 * class.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.summary.Incident;
import eu.ralravik.RalraVik_cz.data.event.summary.Stage;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.summary.IncidentResourceSet;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Rows of the summary's incident list: a header per stage (period) with its score, the incidents
 * drawn with the sport's icons, and borders between stages.
 */
public class IncidentsSummaryRowFactory {
    /**
     * Incidents are drawn by IncidentFiller with the sport-specific resource set given to the
     * constructor.
     */
    private final ConvertViewManager<IncidentModel> incidentConvertViewManager;
    private final ConvertViewManager<Stage> stageConvertViewManager;

    public IncidentsSummaryRowFactory(IncidentResourceSet incidentResourceSet) {
        incidentConvertViewManager = new ConvertViewManagerImpl<>(
                new IncidentFiller(incidentResourceSet),
                new ClassViewHolderFactory<>(IncidentHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_summary_incident_row));
        // The stage filler is inline because it writes only the stage name and score.
        stageConvertViewManager = new ConvertViewManagerImpl<>(
                new ViewHolderFiller<StageRowHolder, Stage>() {
                    @Override
                    public void fillHolder(Context context, StageRowHolder holder, Stage stage) {
                        holder.name.setText(stage.name);
                        // The score shows only when both sides are known. For example, home "2"
                        // and away "1" give "2 - 1", while a null on either side sets empty text,
                        // which also clears a score left on a recycled view.
                        boolean hasResult = stage.resultHome != null && stage.resultAway != null;
                        holder.result.setText(hasResult ? stage.resultHome + " - " + stage.resultAway : "");
                    }
                },
                new ClassViewHolderFactory<>(StageRowHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_summary_stage_row));
    }

    /**
     * Delegates to the shared delimiter singleton, so each call may return its row.
     */
    public TabFragment.TabListableInterface makeBorder() {
        return DelimiterFactoryImpl.INSTANCE.makeForDetail();
    }

    public TabFragment.TabListableInterface makeStage(Stage stage) {
        return new TabFragmentListableWrapper<>(stage, stageConvertViewManager, TabFragment.TabListableInterface.ViewType.SUMMARY_STAGE);
    }

    public TabFragment.TabListableInterface makeIncident(Incident incident) {
        // The explicit type argument wraps the Incident as an IncidentModel so it matches the
        // incident manager's model type.
        return new TabFragmentListableWrapper<IncidentModel>(incident, incidentConvertViewManager, TabFragment.TabListableInterface.ViewType.SUMMARY_INCIDENT_ROW);
    }
}
