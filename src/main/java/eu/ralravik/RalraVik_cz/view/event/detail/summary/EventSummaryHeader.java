/*
 * Represents one title row in an event summary list and renders it through the list's
 * view-recycling path. fillView takes the inflater, the reusable view and the parent from the tab
 * settings and passes them to fillHeaderView. That method either reuses a row view tagged with a
 * HeaderViewHolder or inflates a new one, then writes the stored text into its title.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Show header in summary
 */
public class EventSummaryHeader implements TabFragment.TabListableInterface {

    private String headerText;

    public EventSummaryHeader(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return fillHeaderView(settings.inflater(), settings.convertView(), settings.parent());
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException();
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return ViewType.SUMMARY_HEADER;
    }

    private View fillHeaderView(LayoutInflater inflater, View view, ViewGroup parent) {

        HeaderViewHolder holder;
        // A recycled view whose tag is not a HeaderViewHolder was built for another row type, so
        // it is not reused and a fresh header layout is inflated.
        if (view == null || !(view.getTag() instanceof HeaderViewHolder)) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.fragment_event_detail_tab_summary_header_layout, parent, false);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        holder.title.setText(headerText);

        return view;
    }

    private static class HeaderViewHolder {
        TextView title;
    }



}
