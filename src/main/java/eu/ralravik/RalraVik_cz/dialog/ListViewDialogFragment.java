/*
 * Shows a list in a dialog and reports which row was chosen. ListViewDialogFragmentFactoryImpl
 * writes the id, title, header colour, selection and close flag into the arguments and hands over
 * the rows directly. In onCreate the fragment reads the arguments back, and in onCreateView it
 * builds the header and picks the flat or the expandable adapter. The click listeners go through
 * choose(), which updates both the fragment's selection and the adapter's before it calls the
 * listener. The listener is resolved in onAttach and cleared in onDetach.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderImpl;

import java.util.List;

/**
 * A list to choose from (a day, a season and its stage, a setting) under a coloured title bar.
 * Rows with sub-rows open to show them; choosing a row reports it and, unless told otherwise,
 * closes the dialog. The results go to the listener given, else to the target fragment, else to
 * the activity.
 */
public class ListViewDialogFragment<T> extends DialogFragment {

    /**
     * Every callback gets the dialog's id, so one listener can tell several dialogs apart.
     */
    public interface ListViewDialogStateListener<T> {

        /**
         * @param positionHolder the chosen row (group and, for a sub-row, child position)
         * @param id             the id the dialog was made with
         */
        void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<T> dialogItem, int id);

        void onCancelListViewDialog(int id);

        /**
         * A row with sub-rows was opened.
         */
        void onItemChosen(Object item);
    }

    /**
     * Keys shared with the factory, which writes these same keys into the arguments.
     */
    static final String ARG_ID = "ARG_ID";
    static final String ARG_TITLE = "ARG_TITLE";
    static final String ARG_HEADER_COLOR = "ARG_HEADER_COLOR";
    static final String ARG_GROUP_POSITION = "ARG_GROUP_POSITION";
    static final String ARG_CHILD_POSITION = "ARG_CHILD_POSITION";
    static final String ARG_CLOSE_AFTER_CHOOSE = "ARG_CLOSE_AFTER_CHOOSE";

    /**
     * Held in a field rather than in the arguments, so the rows are gone after the fragment is
     * recreated.
     */
    private List<DialogItem<T>> items;
    private ListViewDialogStateListener<T> stateListener;
    /**
     * Holds -1 for a position that is not set; for example (2, -1) means group 2 itself is chosen,
     * not one of its sub-rows.
     */
    private PositionHolder selection;
    private int id;
    private boolean closeAfterChoose;

    void setItems(List<DialogItem<T>> items) {
        this.items = items;
    }

    void setStateListener(ListViewDialogStateListener<T> stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The casts are unchecked: the type parameter of the target or the activity is not verified.
     * Because onDetach clears the listener, a listener passed to the factory is lost after a
     * detach, and the next attach falls back to the target fragment or the context.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (stateListener != null) {
            return;
        }
        Fragment target = getTargetFragment();
        if (target instanceof ListViewDialogStateListener) {
            stateListener = (ListViewDialogStateListener<T>) target;
        } else if (context instanceof ListViewDialogStateListener) {
            stateListener = (ListViewDialogStateListener<T>) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        id = args.getInt(ARG_ID);
        // A missing position becomes -1, so a dialog made without a selection highlights no row.
        selection = new PositionHolderImpl(args.getInt(ARG_GROUP_POSITION, -1), args.getInt(ARG_CHILD_POSITION, -1));
        // Closing after a choice is the default when the flag is absent.
        closeAfterChoose = args.getBoolean(ARG_CLOSE_AFTER_CHOOSE, true);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog);
        // The rows are not kept in the saved state; a dialog recreated without them closes.
        if (items == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_dialog_layout, container, false);
        TextView title = view.findViewById(R.id.tvTitle);
        View close = view.findViewById(R.id.btnClose);
        // A colour resource id; 0 keeps the colours the layout defines.
        int headerColor = getArguments().getInt(ARG_HEADER_COLOR);
        title.setText(getArguments().getString(ARG_TITLE));
        if (headerColor != 0) {
            int color = ContextCompat.getColor(inflater.getContext(), headerColor);
            title.setBackgroundColor(color);
            close.setBackgroundColor(color);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through cancel(), which tells the listener itself, because
                // dismissing does not run onCancel.
                cancel();
            }
        });
        // Without rows the list stays empty; onCreate has already asked for the dismissal.
        if (items != null) {
            setUpList((ExpandableListView) view.findViewById(R.id.expandableListView), inflater);
        }
        return view;
    }

    private void setUpList(ExpandableListView listView, LayoutInflater inflater) {
        TypefaceProvider typefaceProvider = new TypefaceProvider(inflater.getContext());
        // If any one row has sub-rows the whole list uses the expandable adapter; otherwise it
        // uses the flat one.
        final BaseExpandableListAdapter adapter = hasChildren()
                ? new ExpandableListViewAdapter<>(inflater, items, selection, typefaceProvider)
                : new ListViewAdapter<>(inflater, items, selection, typefaceProvider);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long rowId) {
                DialogItem<T> item = items.get(groupPosition);
                // A row with sub-rows is not chosen: returning false lets the list view expand or
                // collapse it, and the listener only hears that it was opened.
                if (!item.getChildren().isEmpty()) {
                    if (stateListener != null) {
                        stateListener.onItemChosen(item);
                    }
                    return false;
                }
                // A row without sub-rows is chosen at once, with child position -1.
                choose(new PositionHolderImpl(groupPosition, -1), item, adapter);
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long rowId) {
                choose(new PositionHolderImpl(groupPosition, childPosition),
                        items.get(groupPosition).getChildren().get(childPosition), adapter);
                return true;
            }
        });
        // Restores the starting selection. For a selection of (3, 1) in 5 rows, group 3 is
        // expanded and scrolled to. For (3, -1) it is only scrolled to. A group of 7 or -1 is out
        // of range and nothing happens.
        int group = selection.getGroupPosition();
        if (group >= 0 && group < items.size()) {
            if (selection.getChildPosition() >= 0) {
                listView.expandGroup(group);
            }
            listView.setSelectedGroup(group);
        }
    }

    /**
     * The fragment's own selection is updated as well, so it matches what the adapter highlights.
     */
    private void choose(PositionHolder positionHolder, DialogItem<T> item, BaseExpandableListAdapter adapter) {
        selection = positionHolder;
        ((DialogListViewAdapter) adapter).setSelection(positionHolder);
        adapter.notifyDataSetChanged();
        // Dismissed first: the listener may clear the back stack that holds this dialog.
        if (closeAfterChoose) {
            dismissAllowingStateLoss();
        }
        if (stateListener != null) {
            stateListener.onListViewDialogItemSelected(positionHolder, item, id);
        }
    }

    /**
     * Returns false for an empty list, which picks the flat adapter.
     */
    private boolean hasChildren() {
        for (DialogItem<T> item : items) {
            if (!item.getChildren().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void cancel() {
        if (stateListener != null) {
            stateListener.onCancelListViewDialog(id);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (stateListener != null) {
            stateListener.onCancelListViewDialog(id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no dialog when the fragment is not shown as one, and then the window is left as
        // it is.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width and only as tall as the rows; the transparent background leaves only the
            // layout's own background visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so a detached activity or fragment is not kept alive.
        stateListener = null;
    }
}
