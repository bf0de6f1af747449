/*
 * Wraps a menu presenter for the search screen. The constructor puts the given data provider into
 * a new menu model and builds a MenuPresenterImpl over the filter view, the content view and that
 * model. onLoad and onSave pass the state straight through, so the screen's saved state is the
 * menu presenter's.
 */
package eu.ralravik.RalraVik_cz.mvp.search.filter.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

/**
 * The search screen: the filter tabs, and under them the results for the tab chosen, which the
 * data provider loads.
 */
public class SearchPresenter implements Presenter<Bundle> {

    private final Presenter<Bundle> menuPresenter;

    public SearchPresenter(MenuView filter, TabsContentView contentView, MenuModelDataProvider<Tab, SearchResultList> data) {
        // The model is made here and held only by the menu presenter; callers supply just its data
        // provider.
        MenuModelImpl<Tab, SearchResultList> model = new MenuModelImpl<>();
        model.setData(data);
        this.menuPresenter = new MenuPresenterImpl<>(filter, contentView, model, new MenuOpenPathValidatorImpl());
    }

    @Override
    public void onLoad(State<Bundle> state) {
        menuPresenter.onLoad(state);
    }

    @Override
    public void onSave(State<Bundle> state) {
        menuPresenter.onSave(state);
    }
}
