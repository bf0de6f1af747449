/*
 * A single shared provider of view managers for the rows under a table: a divider, qualification
 * zone rows and points notes. Each getter returns a new manager. The two managers with their own
 * layouts go through reuse, which tags each inflated view with its layout id. A recycled view from
 * another layout is therefore replaced rather than bound with the wrong fields.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The rows under a table: a divider, the qualification zones (a coloured mark and the text) and
 * the notes.
 */
public final class StandingConvertViewManagerProvider {

    public static final StandingConvertViewManagerProvider INSTANCE = new StandingConvertViewManagerProvider();

    private StandingConvertViewManagerProvider() {
    }

    /**
     * Generic so the divider fits a list of any model type; the model is ignored and null is
     * passed to the delimiter manager.
     */
    @SuppressWarnings("unchecked")
    public <T> ConvertViewManager<T> getForDividerBetweenInfoMessages() {
        // The delimiter manager is created once per call and captured by the returned manager.
        final ConvertViewManager<Void> delimiter = DelimiterFactoryImpl.INSTANCE.makeCvm();
        return new ConvertViewManager<T>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, T model) {
                return delimiter.getView(context, parent, convertView, null);
            }
        };
    }

    public ConvertViewManager<QualificationInfo> getForQualification() {
        return new ConvertViewManager<QualificationInfo>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, QualificationInfo model) {
                View view = reuse(context, parent, convertView, R.layout.standing_qualification_info_row);
                ((TextView) view.findViewById(R.id.title)).setText(model.text);
                // The colour is ARGB, and 0 is fully transparent, so a zone without a colour shows
                // no mark.
                view.findViewById(R.id.standingQualificationColor).setBackgroundColor(model.color);
                return view;
            }
        };
    }

    public ConvertViewManager<PointsMessageInfo> getForPointsInfo() {
        return new ConvertViewManager<PointsMessageInfo>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, PointsMessageInfo model) {
                View view = reuse(context, parent, convertView, R.layout.standing_points_info_row);
                ((TextView) view.findViewById(R.id.title)).setText(model.message);
                return view;
            }
        };
    }

    private static View reuse(Context context, ViewGroup parent, View convertView, int layoutId) {
        // Reuses only a view this helper tagged with the same layout, so a view tagged for the
        // qualification row is not reused for a points row. Untagged or otherwise tagged views
        // fail the instanceof check before the tag is unboxed.
        if (convertView != null && convertView.getTag() instanceof Integer && (Integer) convertView.getTag() == layoutId) {
            return convertView;
        }
        View view = android.view.LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Setting the tag here is what lets this view be reused on a later call.
        view.setTag(layoutId);
        return view;
    }
}
