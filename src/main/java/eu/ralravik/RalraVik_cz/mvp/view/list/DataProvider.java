package eu.ralravik.RalraVik_cz.mvp.view.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * Rows of a list in which some rows are section headers.
 */
public interface DataProvider {

    int count();

    boolean isHeader(int position);

    Object getItem(int position);

    int getItemViewType(int position);

    /**
     * How many row view types getItemViewType gives, each below this count.
     */
    int getViewTypeCount();

    View getView(int position, View convertView, ViewGroup parent);
}
