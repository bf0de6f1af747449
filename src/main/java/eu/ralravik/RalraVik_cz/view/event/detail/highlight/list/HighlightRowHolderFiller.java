/*
 * Binds one HighlightModel to a row holder. It copies the time, title and two subtitles into the
 * text views and shows an incident icon chosen through the optional resolver. It makes the whole
 * row open the model URL through one HighlightClickListener shared by all rows of this filler.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;

public class HighlightRowHolderFiller implements ViewHolderFiller<HighlightRowViewHolder, HighlightModel>  {

    private IncidentIconResolver incidentIconResolver;
    private HighlightClickListener highlightClickListener = new HighlightClickListener();

    public HighlightRowHolderFiller(IncidentIconResolver incidentIconResolver) {
        this.incidentIconResolver = incidentIconResolver;
    }

    @Override
    public void fillHolder(Context context, HighlightRowViewHolder holder, final HighlightModel model) {
        holder.tvTime.setText(model.getTime());

        // Zero means no icon; it stays zero when no resolver was given, or when the resolver
        // returns a non-positive id.
        int iconRes = 0;
        if(incidentIconResolver != null) {
            EventIncidentType incidentType = EventIncidentType.getById(model.getIncidentType());
            iconRes = incidentIconResolver.getByIncidentType(incidentType);
        }
        if(iconRes > 0) {
            Drawable drawable = context.getResources().getDrawable(iconRes);
            holder.ivIncidentIcon.setImageDrawable(drawable);
        } else {
            // Clearing the image keeps a reused holder from showing the icon of the row it
            // displayed before.
            holder.ivIncidentIcon.setImageDrawable(null);
        }

        holder.tvTitle.setText(model.getTitle());
        holder.tvSubtitle1.setText(model.getSubtitle1());
        holder.tvSubtitle2.setText(model.getSubtitle2());

        // The listener is replaced on every fill, so a reused row always opens the current model
        // URL, using the clicked view's own context.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightClickListener.clickHighlight(view.getContext(), model.getUrl());
            }
        });
    }
}
