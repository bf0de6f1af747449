/*
 * Inflates or recycles a live comment row and binds one RowModel to it. The TypefaceProvider is
 * passed once to the constructor and shared by every bind of this filler. A convert view is reused
 * only when its tag is this file's RowHolder.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A row of the live comments tab: minute, incident icon and the comment; goals are highlighted,
 * important comments coloured and bold ones bold.
 */
public class EventLiveCommentsViewFiller extends ViewFiller {

    public interface RowModel {
        String getTime();

        String getText();

        /**
         * Icon name of the comment class, e.g. "soccer_ball"; null for none.
         */
        String getIconName();

        boolean isHighlighted();

        boolean isBold();

        boolean isImportant();
    }

    private static final class RowHolder {
        TextView time;
        ImageView icon;
        TextView text;
    }

    private final TypefaceProvider typefaceProvider;

    public EventLiveCommentsViewFiller(TypefaceProvider typefaceProvider) {
        this.typefaceProvider = typefaceProvider;
    }

    public View fillView(TabFragment.DetailTabSettings settings, RowModel row) {
        View view = settings.convertView();
        RowHolder holder;
        if (view == null || !(view.getTag() instanceof RowHolder)) {
            view = settings.inflater().inflate(R.layout.live_comments_row, settings.parent(), false);
            holder = new RowHolder();
            holder.time = view.findViewById(R.id.liveCommentTime);
            holder.icon = view.findViewById(R.id.liveCommentIcon);
            holder.text = view.findViewById(R.id.liveCommentText);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        holder.time.setText(row.getTime());
        holder.text.setText(row.getText());
        // Typeface, text colour, icon and background are all set on every bind, because a recycled
        // view still carries the previous comment's style.
        holder.text.setTypeface(row.isBold() ? typefaceProvider.getBold() : typefaceProvider.getRegular());
        holder.text.setTextColor(ContextCompat.getColor(settings.context(), row.isImportant() ? R.color.red_text_labels : R.color.fcl_black_like));

        String iconName = row.getIconName();
        // A null icon name maps to resource 0. The icon is then hidden with INVISIBLE, which keeps
        // its width so the comment texts stay aligned. A name that the resolver maps to 0 is
        // treated the same way.
        int icon = iconName == null ? 0 : NamedIconResolver.INSTANCE.resolve(iconName);
        holder.icon.setImageResource(icon);
        holder.icon.setVisibility(icon == 0 ? View.INVISIBLE : View.VISIBLE);

        // Highlighted rows get the highlight background. All other rows get the default list item
        // background back, so highlighting does not leak into recycled rows.
        view.setBackgroundResource(row.isHighlighted() ? R.color.highlighted_background : R.color.event_detail_tab_default_listitem_bg);
        return view;
    }
}
