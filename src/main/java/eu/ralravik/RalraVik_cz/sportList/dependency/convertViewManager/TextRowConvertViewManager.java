/*
 * Fills a one-text list row. getView reuses the recycled view when its tag records the same layout
 * id. Otherwise it inflates the layout. It then writes the getter's text into the text view with
 * the configured id.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A row whose content is one text (a link, a list entry): the layout's text view with the given
 * id shows the text the getter takes from the model.
 */
public final class TextRowConvertViewManager<T> implements ConvertViewManager<T> {

    public interface TextGetter<T> {
        String getText(T model);
    }

    private final int layoutId;
    private final int textViewId;
    private final TextGetter<T> textGetter;

    public TextRowConvertViewManager(int layoutId, int textViewId, TextGetter<T> textGetter) {
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.textGetter = textGetter;
    }

    @Override
    public View getView(Context context, ViewGroup parent, View convertView, T model) {
        View view = convertView;
        // A recycled view is kept only if it holds this class's tag with the same layout id. Views
        // from other managers or layouts are replaced, so the findViewById below finds the
        // expected text view.
        if (view == null || !(view.getTag() instanceof TextRowConvertViewManager.Tag) || ((Tag) view.getTag()).layoutId != layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view.setTag(new Tag(layoutId));
        }
        // A null text from the getter is shown as an empty string.
        String text = textGetter.getText(model);
        ((TextView) view.findViewById(textViewId)).setText(text == null ? "" : text);
        return view;
    }

    private static final class Tag {
        final int layoutId;

        Tag(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
