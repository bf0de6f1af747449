/*
 * Relative layout that inflates a league-specific summary layout into itself the first time a
 * Vertical model is set. The layout id comes from the model's league through its dependency
 * resolver chain. setModel must receive a model whose eventModel and league are present. Later
 * models replace the field but never re-inflate.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;

public abstract class AbstractEventDetailSummaryView extends RelativeLayout {

      protected Vertical model;
  public static final String VIEW_ID_PREFIX = "fragment_event_detail_tab_summary_horizontal_";
  protected Resources resources;
  protected boolean layoutInflated=false;
      protected Context context;

        protected LayoutInflater inflater;

    public AbstractEventDetailSummaryView(Context context) {
        super(context);

        this.context = context;
    }

    public AbstractEventDetailSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public AbstractEventDetailSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    /**
     * Lets a caller pass in an inflater. The other constructors fetch one from the context on
     * first inflation.
     */
    protected AbstractEventDetailSummaryView(Context context, LayoutInflater inflater) {
        super(context);

        this.context = context;
        this.inflater = inflater;
    }

    public void setModel(Vertical model) {
        this.model = model;
        initView();
    }

    protected void initView() {
        // Inflation happens only once, so a second setModel with a different league keeps the
        // first layout.
        if(layoutInflated) return;

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                throw new AssertionError("LayoutInflater not found.");
            }
        }

        resources = context.getResources();

        // The resolver maps the league's event layout type id to a layout resource.
        int resource = model.eventModel.league.getDependencyResolver().getResourceResolver()
                .getDetailSummaryResolver().resolveLayoutId(model.eventModel.league.getEventLayoutTypeId());
        // attachToRoot true adds the inflated views directly as children of this layout.
        inflater.inflate(
                resource
                , this, true);
        layoutInflated = true;
    }
}
