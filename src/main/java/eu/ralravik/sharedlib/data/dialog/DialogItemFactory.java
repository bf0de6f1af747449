/*
 * Shortcut for making dialog rows: the two-argument form gives a row with no children, and the
 * three-argument form passes the children on to DialogItemImpl.
 */
package eu.ralravik.sharedlib.data.dialog;

import java.util.Collections;
import java.util.List;

public class DialogItemFactory {

    public <T> DialogItem<T> make(String title, T model) {
        return new DialogItemImpl<>(title, Collections.emptyList(), model);
    }

    public <T> DialogItem<T> make(String title, List<DialogItem<T>> children, T model) {
        return new DialogItemImpl<>(title, children, model);
    }
}
