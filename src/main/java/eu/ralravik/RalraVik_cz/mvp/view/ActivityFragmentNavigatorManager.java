/*
 * Connects a fragment to two kinds of navigation. Opening content in a new stack is forwarded to
 * the hosting activity, which must implement Navigator. Updating the current stack hands the
 * extras to the enclosing StackFragment. The activity reference is captured in onAttach and
 * cleared in onDetach, so new-stack requests made while detached have no effect.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.StackFragment;

public final class ActivityFragmentNavigatorManager implements FragmentNavigatorManager {

	private Navigator activityNavigator;

	public interface Navigator {
		void onItemSelected(final Class<? extends LsFragment> fromFragment, String title, Bundle extras);
	}

	private final Fragment fragment;

	public ActivityFragmentNavigatorManager(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof Navigator)
			activityNavigator = (Navigator) activity;
		else
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
	}

	@Override
	public void onDetach() {
		activityNavigator = null;
	}

	private final FragmentNavigator fragmentNavigator = new FragmentNavigator() {
		@Override
		public void addToNewStack(Class<? extends LsFragment> fragmentClass, String title, Bundle extras) {
			if (activityNavigator != null) {
				activityNavigator.onItemSelected(fragmentClass, title, extras);
			}
		}

		@Override
		public void addToCurrentStack(Bundle extras) {
			// Requires the fragment to be nested in a StackFragment; any other parent fails this
			// cast.
			final StackFragment parentFragment = (StackFragment) fragment.getParentFragment();
			parentFragment.update(extras);
		}
	};

	@Override
	public FragmentNavigator getNavigator() {
		return fragmentNavigator;
	}
}
