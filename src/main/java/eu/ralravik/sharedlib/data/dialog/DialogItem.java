package eu.ralravik.sharedlib.data.dialog;

import java.util.List;

/**
 * One row of a list dialog: a title, the model it stands for and, for expandable rows, its
 * children.
 */
public interface DialogItem<T> {

    String getTitle();

    List<DialogItem<T>> getChildren();

    T getModel();
}
