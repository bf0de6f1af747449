/*
 * A ListView that shows one tab's data. Each update sets the tab's background and asks the adapter
 * factory for an adapter, passing the current one so the factory can return it again. A returned
 * instance that is the same BaseAdapter is refreshed in place; any other result is installed with
 * setAdapter. The list is then hidden when it holds no real rows, and the optional empty-screen
 * manager is shown or hidden to match. setListAdapterFactory must be called before the first
 * update, because update calls the factory without a null check.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.mvp.menu.model.TabData;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentViewListener;
import eu.ralravik.javalib.tabMenu.Tab;

public class TabListContentView extends ListView implements TabsContentView{

    private ListAdapter adapter;
    private ListAdapterFactory<ListAdapter,Object> listAdapterFactory;
    private TabsContentViewListener listener;
    private EmptyScreenManager emptyScreenManager;

    public TabListContentView(Context context) {
        super(context);
    }

    public TabListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabListContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setListAdapterFactory(ListAdapterFactory listAdapterFactory) {
        this.listAdapterFactory = listAdapterFactory;
    }

    public void setEmptyScreenManager(EmptyScreenManager esm) {
        this.emptyScreenManager = esm;
    }

    @Override
    public void update(TabData<Tab, ?> tabData) {
        setBackground(tabData);

        // The previous adapter is kept so it can be compared by identity with what the factory
        // returns.
        ListAdapter adapter = this.adapter;
        this.adapter = listAdapterFactory.makeAdapter(adapter, getContext(), tabData.data());

        // Reusing the same BaseAdapter only needs notifyDataSetChanged to redraw its rows. A
        // same-instance adapter that is not a BaseAdapter falls to the else branch and is bound
        // again with setAdapter.
        if(adapter == this.adapter && this.adapter instanceof BaseAdapter) {
            ((BaseAdapter)this.adapter).notifyDataSetChanged();
        } else {
            setAdapter(this.adapter);
        }

        boolean isEmpty = isAdapterEmpty();

        if(emptyScreenManager != null) {
            if(isEmpty) {
                setVisibility(View.INVISIBLE);
                emptyScreenManager.show();
            }else {
                setVisibility(View.VISIBLE);
                emptyScreenManager.hide();
            }
        } else {
            if(isEmpty)
                setVisibility(View.INVISIBLE);
            else
                setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when the adapter has no rows, or when every row's view type is the placeholder
     * type. For example, three placeholder rows give true, while one real row among them gives
     * false. It reads this.adapter, so it is valid only after update has assigned it.
     */
    private boolean isAdapterEmpty() {
        for(int i = 0; i < adapter.getCount(); ++i)
            if(adapter.getItemViewType(i) != TabFragment.TabListableInterface.ViewType.FAKE_ROW_PLACEHOLDER.getId())
                return false;

        return true;
    }

    @Override
    public void clearList() {
        // Only hides the view; the adapter and its data stay in place until the next update.
        setVisibility(View.INVISIBLE);
    }

    private void setBackground(TabData<Tab, ?> tabData) {
        Tab tab = tabData.tab();
        // With a null tab, the previous background is left unchanged.
        if (tab != null) {
            setBackgroundResource(tab.getBackground());
        }
    }

    @Override
    public void setListener(TabsContentViewListener listener) {
        this.listener = listener;
    }

    public TabsContentViewListener getListener() {
        return listener;
    }

}
