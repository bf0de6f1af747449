/*
 * Immutable dialog row holding a title, a model and a read-only snapshot of its child rows.
 */
package eu.ralravik.sharedlib.data.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogItemImpl<T> implements DialogItem<T> {

    private final String title;
    private final List<DialogItem<T>> children;
    private final T model;

    /**
     * @param children the child rows, each a DialogItem of the same model type
     */
    public DialogItemImpl(String title, List<? extends DialogItem<T>> children, T model) {
        this.title = title;
        // Null children become an empty list; otherwise the list is copied and wrapped, so later
        // changes to the caller's list are not seen and the list from getChildren cannot be
        // modified.
        this.children = children == null
                ? Collections.<DialogItem<T>>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(children));
        this.model = model;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<DialogItem<T>> getChildren() {
        return children;
    }

    @Override
    public T getModel() {
        return model;
    }
}
