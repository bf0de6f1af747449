package eu.ralravik.javalib.mvp.fragment.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModel;
import eu.ralravik.javalib.mvp.fragment.view.FragmentActionListener;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;

/**
 * Shows the model's data in the view from onLoad on, including every later data change, and
 * passes the view's item clicks to the action listener (typically a navigator).
 */
public class FragmentPresenterImpl<S, D> implements FragmentPresenter<S>, FragmentModel.OnDataChangeListener<D> {

    private final FragmentModel<S, D> model;
    private final FragmentView<S, D> view;
    private final FragmentActionListener actionListener;

    public FragmentPresenterImpl(FragmentModel<S, D> model, FragmentView<S, D> view, FragmentActionListener actionListener) {
        this.model = model;
        this.view = view;
        this.actionListener = actionListener;
    }

    @Override
    public void onLoad(State<S> state) {
        model.setOnDataChangeListener(this);
        view.setListener(actionListener);
        if (model.hasData()) {
            view.update(model.getData());
        }
        // Restored after the update, so a list keeps its scroll position over the new adapter.
        if (state != null) {
            view.restoreState(state);
        }
    }

    @Override
    public void onSave(State<S> state) {
        if (state != null) {
            view.saveState(state);
        }
    }

    @Override
    public void onDataChanged(D data) {
        if (data != null) {
            view.update(data);
        }
    }

    @Override
    public void hideContent() {
        view.hideContent();
    }

    @Override
    public boolean hasData() {
        return model.hasData();
    }
}
