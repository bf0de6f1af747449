/*
 * Base fragment that gets its presenter factory through a Loader and rebuilds the presenter and
 * action bar each time the loader delivers. onCreate or update resets the presenter manager,
 * restores presenter state from ARG_PRESENTER_STATE and, when resumed, starts or restarts the
 * loader. The proxy callbacks then show loading, build the presenter from the delivered factory
 * using the old and new views, and apply the action bar. Presenter state is written back to the
 * bundle in onSaveInstanceState and snapshotted in the manager when the view is destroyed.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.mvp.presenter.FragmentStateFactoryImpl;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenter;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenterManager;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenterManagerImpl;

public abstract class MVPFragment<V, P extends FragmentPresenterFactory<V, Bundle>> extends LsFragment {

	private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE_FRAGMENT";

	private LoaderManagerProxy.LoaderCallbacks<ResponseHolder<P>> loaderManagerProxyCallbacks = new LoaderManagerProxy.LoaderCallbacks<ResponseHolder<P>>() {

		@Override
		public void onRefreshContext() {
			showLoading();
		}

		@Override
		public void onRestartContext() {
			showLoading();
			FragmentPresenter presenter = presenterManager.getPresenter();
			if(presenter != null) {
				presenter.hideContent();
			}
		}

		@Override
		public void onNetworkError(boolean notDeliveredData) {
			showNetworkError(notDeliveredData);
		}

		@Override
		public LoaderManager getLoaderManager() {
			return MVPFragment.this.getLoaderManager();
		}

		@Override
		public int getLoaderId() {
			return MVPFragment.this.getPresenterLoaderId();
		}

		@Override
		public boolean hasData() {
			FragmentPresenter presenter = presenterManager.getPresenter();
			return presenter != null && presenter.hasData();
		}

		@Override
		public boolean forceLoadDataOnStart() {
			return MVPFragment.this.deliverDataBeforeAnimationStarted();
		}


		@Override
		public Loader<ResponseHolder<P>> onCreateLoader(int i, Bundle bundle) {
			// Starting a fresh load discards the current presenter and view, so hasData reports
			// false and the next delivery is always applied.
			showLoading();
			presenterManager.setPresenter(null);
			presenterView = null;
			Loader<ResponseHolder<P>> presenterLoader = MVPFragment.this.onCreatePresenterLoader();
			// The subclass's action bar presenter is used until the loaded factory supplies its
			// own.
			actionBarPresenter = MVPFragment.this.getActionBarPresenter();
			MVPFragment.this.onSetActionBar();
			return presenterLoader;
		}

		@Override
		public void onLoadFinished(Loader<ResponseHolder<P>> responseHolderLoader, ResponseHolder<P> responseHolder) {
			// A delivery is applied if no presenter has data yet or the holder has not been
			// handled. For example, after update replaces the presenter manager, a redelivered
			// holder that was already handled is applied again. The same holder arriving while a
			// presenter holds data is ignored.
			if (!this.hasData() || !responseHolder.isHandled()) {
				responseHolder.markHandled();
                hideLoading();
				final FragmentPresenter oldPresenter = presenterManager.getPresenter();
				final V oldPresenterView = presenterView;
				// The previous view, the freshly requested view and the previous presenter are all
				// passed to the factory that builds the new presenter.
				presenterView = MVPFragment.this.getPresenterView();
				FragmentPresenter newPresenter = responseHolder.get().getFragmentPresenter(
						oldPresenterView,
						presenterView,
						oldPresenter
				);
				presenterManager.setPresenter(newPresenter);
				actionBarPresenter = responseHolder.get().getActionBarPresenter(getActionBarFiller());
				// The action bar is applied only for the first presenter after a reset; later
				// deliveries replace actionBarPresenter without reapplying it.
				if (oldPresenter == null) {
					MVPFragment.this.onSetActionBar();
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<ResponseHolder<P>> responseHolderLoader) {
			showLoading();
			FragmentPresenter presenter = presenterManager.getPresenter();
			if(presenter != null) {
				presenter.hideContent();
			}
		}

		@Override
		public Bundle getLoaderArgs() {
			return null;
		}
	};
	private LoaderManagerProxy<ResponseHolder<P>> loaderManagerProxy = new LoaderManagerProxy<ResponseHolder<P>>(loaderManagerProxyCallbacks);

	protected abstract Loader<ResponseHolder<P>> onCreatePresenterLoader();

	protected abstract V getPresenterView();

	/**
	 * @return id of presenter loader
	 */
	protected abstract int getPresenterLoaderId();


	private V presenterView;
	private Presenter<?> actionBarPresenter;

	private FragmentPresenterManager<Bundle> presenterManager = new FragmentPresenterManagerImpl<Bundle>(new FragmentStateFactoryImpl());

	/**
	 * Snapshots presenter state, then restarts only a loader that already exists under this id;
	 * before the first init nothing is restarted.
	 */
	protected final void restartLoader() {
		presenterManager.onSaveInstanceState();
		final LoaderManager lm = getLoaderManager();
		if (lm.getLoader(getPresenterLoaderId()) != null) {
			lm.restartLoader(getPresenterLoaderId(), null, loaderManagerProxy);
		}
	}

	@Override
	protected final void onSetActionBar() {
		if (actionBarPresenter != null) {
			actionBarPresenter.onLoad(null);
		}
	}

	@Override
	protected final void cleanActionBar() {
		if (actionBarPresenter != null) {
			actionBarPresenter.onSave(null);
		}
	}

	@Override
	protected final LoaderManagerProxy getLoaderManagerProxy() {
		return loaderManagerProxy;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateImpl(savedInstanceState);
	}

	/**
	 * Without saved state the fragment arguments are used, so a fresh fragment needs non-null
	 * arguments because update reads from the bundle.
	 */
	protected void onCreateImpl(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			savedInstanceState = getArguments();
		}
		update(savedInstanceState);
	}

	@Override
	public final void update(Bundle args) {
		super.update(args);
		// Each update starts from a new presenter manager, dropping any current presenter before
		// state is restored.
		presenterManager = new FragmentPresenterManagerImpl<Bundle>(new FragmentStateFactoryImpl());
		onLoad(args);
		// Null when the bundle carries no saved presenter state, as with plain arguments.
		final Bundle presenterArgs = args.getBundle(ARG_PRESENTER_STATE);
		final AdvancedSaveState advancedSaveState = new AdvancedSaveState(presenterArgs);
		presenterManager.initPresenterState(advancedSaveState);
		// Loader calls are made only while resumed; otherwise the loader is not touched here.
		if (this.isResumed()) {
			final LoaderManager lm = getLoaderManager();
			if (lm.getLoader(getPresenterLoaderId()) != null) {
				lm.restartLoader(getPresenterLoaderId(), null, loaderManagerProxy);
			} else {
				loaderManagerProxy.initLoader();
			}
			setActionBar();
		}
	}

	/**
	 * method will be called from onCreate() and update()
	 */
	protected abstract void onLoad(Bundle args);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		final State<Bundle> presenterState = presenterManager.onSaveInstanceState();
		// Stored under the key that update reads back when the fragment is recreated.
		outState.putBundle(ARG_PRESENTER_STATE, presenterState.getStorage());
		onSave(outState);
	}

	protected abstract void onSave(Bundle outState);

	@Override
	public void onResume() {
		super.onResume();
		final FragmentPresenter presenter = presenterManager.getPresenter();
		// Keeps the loading state visible until a presenter has been delivered.
		if (presenter == null) {
			showLoading();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing presenterView makes the next delivery pass null as the old view.
		presenterManager.onSaveInstanceState();
		presenterView = null;
	}

	protected abstract Presenter<?> getActionBarPresenter();

	protected abstract boolean deliverDataBeforeAnimationStarted();
}
