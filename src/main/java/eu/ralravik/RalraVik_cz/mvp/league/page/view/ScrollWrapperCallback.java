package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.MotionEvent;

import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;

/**
 * Lets a league page's header scroll away until only the menu is left on screen. Touches go on to
 * the content list the wrapper holds.
 */
class ScrollWrapperCallback implements FragmentScrollWrapperView.WrappedFragment {

    private final ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider;

    ScrollWrapperCallback(ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider) {
        this.headerHeightProvider = headerHeightProvider;
    }

    @Override
    public boolean delegateTouchToList(MotionEvent event) {
        return false;
    }

    @Override
    public int getMaxScroll() {
        return Math.max(0, headerHeightProvider.getHeaderHeight() - headerHeightProvider.getMenuHeight());
    }
}
