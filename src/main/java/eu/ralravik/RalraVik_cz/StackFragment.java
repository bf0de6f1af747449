/*
 * Child fragments are managed as a back stack of Bundle "stack items", and only the item on top is
 * shown, inside fragment_stack_content_frame in the child FragmentManager. Each item holds a
 * fragment class, tag, arguments, saved state and a flag set; makeArguments builds items, and
 * validateArgs checks them. Stacks arrive through update(), which calls switchFragment at once
 * when resumed and otherwise parks them in updateStack until onViewCreated. onBackPressed pops
 * items, and popRightPaneStack strips right-pane items. After each push, StackOptimizer trims the
 * stack, and fragments whose tag is gone are removed. onSaveInstanceState writes the stack out,
 * and onCreate reads it back.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StackFragment extends LsFragment {

	public enum FragmentFlags {
		BASE_FRAGMENT, CLEAR_TOP, KEEP_PREV_FRAGMENT, USE_REPLACE
    }

	/**
	 * This runs in a field initializer, so an overriding makeStackOptimizer executes during
	 * construction, before the subclass's own fields are assigned.
	 */
	private final StackOptimizer<Bundle> stackOptimizer = makeStackOptimizer();

	protected StackOptimizer<Bundle> makeStackOptimizer() {
		return new StackOptimizer<>(15, 2);
	}

	private static final String ARG_BASE_FRAGMENT_CLASS = "ARG_BASE_FRAGMENT_CLASS";
	private static final String ARG_BASE_FRAGMENT_TAG = "ARG_BASE_FRAGMENT_TAG";
	private static final String ARG_BASE_FRAGMENT_ARGS = "ARG_BASE_FRAGMENT_ARGS";
	private static final String ARG_BASE_FRAGMENT_SAVE_STATE = "ARG_BASE_FRAGMENT_SAVE_STATE";
	private static final String ARG_FRAGMENT_FLAGS = "ARG_FRAGMENT_FLAGS";
	private static final String ARG_FRAGMENT_STACK = "ARG_FRAGMENT_STACK";

	/**
	 * The cast is unchecked; it holds for items built by makeArguments, which store the class
	 * under this key.
	 */
	public static Class<? extends LsFragment> getFragmentClass(Bundle stackItem) {
        return (Class<? extends LsFragment>) stackItem.getSerializable(ARG_BASE_FRAGMENT_CLASS);
    }

	public static Bundle getFragmentArguments(Bundle stackItem) {
		return stackItem.getBundle(ARG_BASE_FRAGMENT_ARGS);
	}

	public static Fragment.SavedState getFragmentSaveState(Bundle stackItem) {
        return stackItem.getParcelable(ARG_BASE_FRAGMENT_SAVE_STATE);
    }

    public static String getFragmentTag(Bundle stackItem) {
        return stackItem.getString(ARG_BASE_FRAGMENT_TAG);
    }

	/**
	 * Items built by makeArguments always carry a flag set, which is empty when no flags were
	 * given.
	 */
	private static boolean isBaseFragment(Bundle stackItem) {
		return getFragmentFlags(stackItem).contains(FragmentFlags.BASE_FRAGMENT);
	}

	@SuppressWarnings("unchecked")
	private static EnumSet<FragmentFlags> getFragmentFlags(Bundle stackItem) {
		return (EnumSet<FragmentFlags>) stackItem.getSerializable(ARG_FRAGMENT_FLAGS);
	}

	private static boolean isClearToTopFragment(Bundle stackItem) {
		return getFragmentFlags(stackItem).contains(FragmentFlags.CLEAR_TOP);
	}

    private static boolean isUseReplaceFragment(Bundle stackItem) {
        return getFragmentFlags(stackItem).contains(FragmentFlags.USE_REPLACE);
    }

    private static boolean isKeepPrevFragment(Bundle stackItem) {
        return getFragmentFlags(stackItem).contains(FragmentFlags.KEEP_PREV_FRAGMENT);
    }

    /**
     * These mutate the set returned by getSerializable and never put it back, so the change
     * reaches the item only while the Bundle still holds that same set object.
     */
    public static void removeFlag(Bundle stackItem, FragmentFlags flag) {
		getFragmentFlags(stackItem).remove(flag);
	}

	public static void addFlag(Bundle stackItem, FragmentFlags flag) {
		getFragmentFlags(stackItem).add(flag);
	}

	/**
	 * Current back stack, with the top item as the last element; it is null until onCreate or
	 * update assigns it.
	 */
	private ArrayList<Bundle> stack;
	/**
	 * Stack received by update while not resumed; onViewCreated applies it and clears it. A later
	 * update replaces it, so only the latest one is kept.
	 */
	private ArrayList<Bundle> updateStack;
	/**
	 * Items stripped by popRightPaneStack while not resumed; their fragments are removed in
	 * onViewCreated before any stack is shown.
	 */
	private ArrayList<Bundle> fragmentsToRemoveBeforeInitStack;

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation sup = super.onCreateAnimation(transit, enter, nextAnim);
		return sup;
	}

	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// update() may already have set the stack before onCreate when the fragment was not
		// resumed, so that stack is kept. Otherwise saved state wins over the original arguments.
		if (stack == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey(ARG_FRAGMENT_STACK)) {
                stack = getStackFromArguments(savedInstanceState);
            } else {
                stack = getStackFromArguments(getArguments());
            }
        }
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.fragment_stack, viewGroup, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stale right-pane fragments are removed first, so the switch below never finds and reuses
		// them by tag.
		if (fragmentsToRemoveBeforeInitStack != null) {
			removeFragments(fragmentsToRemoveBeforeInitStack);
			fragmentsToRemoveBeforeInitStack = null;
		}
		// A pending stack goes through with restore=false, so it is appended to the current stack.
		// Otherwise the existing stack is re-shown with restore=true and is not duplicated.
		if (updateStack != null) {
			switchFragment(updateStack, false);
			updateStack = null;
		} else {
			switchFragment(stack, true);
		}
	}

	private Bundle getStackTop(ArrayList<Bundle> stack) {
        int size = stack.size();
        // Returns null for an empty list.
        return size != 0 ? stack.get(size - 1) : null;
	}

	private Bundle popStack() {
		Bundle stackTop = getStackTop(stack);
        if (stackTop != null) {
            stack.remove(stackTop);
        }
		return stackTop;
	}

	/**
	 * Removes every item whose fragment class is RightPaneFragment or a subclass, keeping the
	 * others in order. For example, [A, R1, B, R2] leaves [A, B] and returns [R1, R2]. When not
	 * resumed, the fragment removal is deferred to onViewCreated.
	 */
	public final ArrayList<Bundle> popRightPaneStack() {
		ArrayList<Bundle> rmStacks = new ArrayList<>();
		if (stack == null) return rmStacks;
		for (Iterator<Bundle> it = stack.iterator(); it.hasNext();) {
			Bundle stackItem =  it.next();
			if (RightPaneFragment.class.isAssignableFrom(getFragmentClass(stackItem))) {
				rmStacks.add(stackItem);
				it.remove();
			}
		}
		if (isResumed()) {
			removeFragments(rmStacks);
		} else {
			fragmentsToRemoveBeforeInitStack = rmStacks;
		}
		return rmStacks;
	}

	/**
	 * All removals share one transaction, and items whose tag has no fragment are skipped.
	 * executePendingTransactions makes the removal finish before the method returns.
	 */
	private void removeFragments(Collection<Bundle> rmStacks) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ftRemove = fragmentManager.beginTransaction();
		for (Bundle stackItem : rmStacks) {
			Fragment f = fragmentManager.findFragmentByTag(getFragmentTag(stackItem));
			if (f != null) {
				ftRemove.remove(f);
			}
		}
		ftRemove.commit();
		fragmentManager.executePendingTransactions();
	}

	private void switchFragment(ArrayList<Bundle> newStack, boolean restore) {
		switchFragment(newStack, restore, null);
	}

	/**
	 * Shows the top of newStack in place of the top of the current stack. If the current fragment
	 * has the same tag, is visible and compareTo(args) accepts the new arguments, nothing is
	 * replaced and only onSwitchFragmentNotAdded runs. A visible fragment with the same tag but
	 * different arguments gets a new instance, and an invisible one is reused. Any other tag is
	 * looked up by tag or created. onStackChanged runs in every non-empty case.
	 */
	private void switchFragment(ArrayList<Bundle> newStack, boolean restore, FragmentTransaction ft) {
        if (newStack.isEmpty()) {
            return;
        }

		FragmentManager fm = getChildFragmentManager();
		boolean replaceNeeded = true;
		final Bundle nextItem = getStackTop(newStack);
		// This is reached only when a non-empty list has null as its last element.
		if (nextItem == null) {
            throw new NullPointerException("Stack top cannot be null! Stack: '" + newStack + "'");
        }
		LsFragment currentFragment = null;
		boolean currentFragmentVisible = false;
		LsFragment fragmentToShow = null;
		Bundle currentItem = getStackTop(stack);

		if (currentItem != null) {
			currentFragment = (LsFragment) fm.findFragmentByTag(getFragmentTag(currentItem));
		}

		if (currentFragment != null && currentFragment.getTag().equals(getFragmentTag(nextItem))) {
			currentFragmentVisible = currentFragment.isVisible();
			Bundle args = getFragmentArguments(nextItem);
			if (currentFragmentVisible && currentFragment.compareTo(args)) {
				replaceNeeded = false;
				currentFragment.onSwitchFragmentNotAdded(args);
			} else {
				if (currentFragmentVisible) {
					fragmentToShow = getFragmentInstance(nextItem);
				} else { // invisible
					fragmentToShow = currentFragment;
				}
			}
		} else {
			fragmentToShow = getFragmentInstanceFromCache(nextItem);
		}

		if (replaceNeeded) {
			// Slide animations are used only while resumed, so restoring or applying a stack
			// before resume shows the fragment without animating it.
			if (isResumed()) {
				if (newStack.isEmpty()) {
					fragmentToShow.setAnimation(0, R.anim.trans_left_out);
				} else {
					fragmentToShow.setAnimation(R.anim.trans_left_in, R.anim.trans_right_out);
				}
			} else {
				fragmentToShow.setAnimation(0, 0);
			}
			// On a forward switch, the covered fragment's state is stored in its own item.
			// ARG_BASE_FRAGMENT_ARGS is overwritten with its onSaveInstanceState bundle, so a
			// later recreation from this item receives that bundle as arguments.
			if (!restore && !newStack.isEmpty() && currentFragment != null) {
				Bundle saveStateBundle = new Bundle();
				currentFragment.onSaveInstanceState(saveStateBundle);
				currentItem.putBundle(ARG_BASE_FRAGMENT_ARGS, saveStateBundle);
				currentItem.putParcelable(ARG_BASE_FRAGMENT_SAVE_STATE, fm.saveFragmentInstanceState(currentFragment));
				currentFragment.setAnimation(R.anim.trans_right_in, R.anim.trans_left_out);
			}
			replaceFragments(fragmentToShow, nextItem, currentFragment, currentItem, ft, false);
			// With restore=true, newStack is already the stack or a replacement for it, so it must
			// not be appended again.
			if (!restore) {
				stack.addAll(newStack);
			}
			// CLEAR_TOP collapses the whole stack to the new item alone. For example, [A, B] plus
			// C flagged CLEAR_TOP leaves [C].
			if (isClearToTopFragment(nextItem)) {
				stack.clear();
				stack.add(nextItem);
			}
            optimizeStackAndRemoveUnusedFragments();
		}
		onStackChanged();
	}

	/**
	 * Items dropped by the optimizer are keyed by tag, and the last dropped item wins for a
	 * duplicate tag. A fragment is removed only if no remaining item shares its tag. For example,
	 * if the optimizer drops the first of two items tagged "a", the fragment tagged "a" stays.
	 */
	private void optimizeStackAndRemoveUnusedFragments() {
        final Map<String, Bundle> fragmentsCouldBeRemoved = new HashMap<>();
        stackOptimizer.optimize(stack, new StackOptimizer.OnItemRemoved<Bundle>() {
            @Override
            public void onItemRemoved(Bundle item) {
                fragmentsCouldBeRemoved.put(getFragmentTag(item), item);
            }
        });
		if (fragmentsCouldBeRemoved.isEmpty()) return;
		Set<String> tagsStillInStack = new HashSet<>();
		for (Bundle stackItem : stack) {
			tagsStillInStack.add(getFragmentTag(stackItem));
		}
		List<Bundle> fragmentsToRemove = new ArrayList<>();
		for (Map.Entry<String, Bundle> fragmentToRemoveEntry : fragmentsCouldBeRemoved.entrySet()) {
			if (!tagsStillInStack.contains(fragmentToRemoveEntry.getKey())) {
				fragmentsToRemove.add(fragmentToRemoveEntry.getValue());
			}
		}
		if (!fragmentsToRemove.isEmpty()) removeFragments(fragmentsToRemove);
	}

	protected void cleanActionBar() {}

	protected LoaderManagerProxy getLoaderManagerProxy() { return null; }

	protected FragmentListViewProxy getFragmentListViewProxy() { return null; }

	@Override
	protected void onSetActionBar() {}

	protected void onStackChanged() {

	}

	/**
	 * A false result means nothing was handled: the activity is gone, the stack is empty, or the
	 * last item was just popped. In those cases the caller should handle back itself.
	 */
	public final boolean onBackPressed() {
		return onBackPressed(null);
	}

	public final boolean onBackPressed(FragmentTransaction ft) {
		if (getActivity() == null || getActivity().isFinishing()) return false;

		if (isEmpty()) return false;

		Bundle popStackItem = popStack();

		FragmentManager fm = getChildFragmentManager();

		LsFragment currentFragment = (LsFragment) fm.findFragmentByTag(getFragmentTag(popStackItem));
		// The item is already popped here, so a missing fragment still counts as handled, but no
		// fragment is switched.
		if (currentFragment == null) return true;

        Bundle nextStackItem = getStackTop(stack);
		
		currentFragment.exitByBackPressed();

		onStackChanged();

		if (nextStackItem != null) {
            currentFragment.setAnimation(0, R.anim.trans_right_out);
			LsFragment nextFragment = null;
			// When the next item shares the popped item's tag, the fragment found under that tag
			// is the one leaving, so a fresh instance is built instead of a cached one.
			if (getFragmentTag(nextStackItem).equals(getFragmentTag(popStackItem))) {
				nextFragment = getFragmentInstance(nextStackItem);
			} else {
				nextFragment = getFragmentInstanceFromCache(nextStackItem);
			}
			nextFragment.setAnimation(R.anim.trans_right_in, 0);
			replaceFragments(nextFragment, nextStackItem, currentFragment, popStackItem, ft, true);
			fm.executePendingTransactions();
			return true;
		} else {
            // The stack is now empty, so the last fragment is removed without animation.
            currentFragment.setAnimation(0, 0);
			fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
			fm.executePendingTransactions();
			return false;
		}
	}

    /**
     * Adds or shows f under the item's tag and then removes or hides the current fragment, all in
     * one transaction that is executed immediately. If f is already added and is not a reattach,
     * it is shown and given the item's arguments through update. The current fragment is removed
     * on a reattach, or when its item has USE_REPLACE and either the new item lacks
     * KEEP_PREV_FRAGMENT or the move is back. Otherwise it is only hidden and stays available by
     * tag.
     */
    private void replaceFragments(LsFragment f, Bundle fragmentStackItem, LsFragment currenFragment, Bundle currentStackItem, FragmentTransaction ft, boolean isBack) {
        if (ft == null) {
            ft = getChildFragmentManager().beginTransaction();
        }
        final String tag = getFragmentTag(fragmentStackItem);
        final String currentTag = currentStackItem != null ? getFragmentTag(currentStackItem) : null;
		// same tag but another instance: add the new one instead of reattaching
		boolean isReattach = f != currenFragment && tag.equals(currentTag);
		if (!isReattach && f.isAdded()) {
			ft.show(f);
			f.update(getFragmentArguments(fragmentStackItem));
		} else {
			ft.add(R.id.fragment_stack_content_frame, f, tag);
		}
		if (currenFragment != null && currenFragment != f) {
            boolean useReplaceFragment = isUseReplaceFragment(currentStackItem);
            boolean keepPrevFragment = isKeepPrevFragment(fragmentStackItem);
            if (isReattach
                    || (useReplaceFragment && !keepPrevFragment)
                    || (useReplaceFragment && isBack)) {
                // we do not replace same fragments so remove must be here
                ft.remove(currenFragment);
                View view = currenFragment.getView();
                if (view != null) {
                    // hide the removed fragment's view right away
                    view.setVisibility(View.GONE);
                }
            } else {
                ft.hide(currenFragment);
            }
        }
		ft.commitAllowingStateLoss();
		getChildFragmentManager().executePendingTransactions();
	}
	
	/**
	 * Returns null when the stack is empty.
	 */
	public Class<? extends LsFragment> getTopFragmentClass() {
		int size = stack.size();
		if (size == 0) {
			return null;
		}
		return getFragmentClass(stack.get(size - 1));
	}
    /**
     * Returns the class of the item just below the top, or null when there are fewer than two
     * items.
     */
    public Class<? extends LsFragment> getPrevTopFragmentClass() {
		int size = stack.size();
		if (size < 2) {
			return null;
		}
		return getFragmentClass(stack.get(size - 2));
	}

    /**
     * True only when exactly one item, the base, remains.
     */
    public boolean isInBaseState() {
        return stack != null && stack.size() == 1;
    }

	/**
	 * A pending updateStack also counts, so a fragment still waiting to show its first stack is
	 * not reported as empty.
	 */
	public boolean isEmpty() {
		return (stack == null || stack.isEmpty())
                && (updateStack == null || updateStack.isEmpty());
	}
	
	/**
	 * Replaces the bottom item in place, but only when the new item is flagged BASE_FRAGMENT and
	 * has the same tag as the current bottom. This lets a non-resumed update change the base
	 * without queuing a whole stack.
	 */
	private boolean compareAndSwapBaseFragment(ArrayList<Bundle> ar, Bundle baseFragment) {

		if (ar.isEmpty() || !isBaseFragment(baseFragment)) {
			return false;
		}
        if (!getFragmentTag(ar.get(0)).equals(getFragmentTag(baseFragment))) {
            return false;
        }
		ar.set(0, baseFragment);
		return true;
	}

	@Override
	public void update(Bundle args) {
		super.update(args);
		update(args, null);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void update(Bundle args, FragmentTransaction ft) {
        // isInvalidated is read before super.update runs, so the value describes the state before
        // this update.
        boolean invalidated = isInvalidated();
		super.update(args);
		ArrayList<Bundle> newStack = getStackFromArguments(args);
		validateArgs(newStack);
		Bundle newStackTopItem = getStackTop(newStack);

		final boolean resumed = this.isResumed();
		// This is the reset path, used when there is no stack yet, or when the fragment was
		// invalidated (leaving only the base) and the new top is a base item. When resumed, the
		// base is swapped and the new stack is shown with restore=true. When not resumed, the
		// stack is simply replaced and shown later in onViewCreated.
		if (stack == null || (invalidated && isBaseFragment(newStackTopItem))) {

			// no stack yet or fragment was invalidated, reset to base fragment
			if (resumed) {

				if (stack != null) stack.set(0, newStackTopItem);
				switchFragment(newStack, true, ft);
			} else {
				stack = newStack;
			}
			return;
		}

		if (resumed) {
			switchFragment(newStack, false, ft);
		} else {
			// When the bottom cannot be swapped in place, the stack waits in updateStack,
			// replacing any stack parked earlier.
			if (!compareAndSwapBaseFragment(stack, newStackTopItem)) {
				updateStack = newStack;
			}
		}

	}

	/**
	 * A bundle is either a wrapper holding a list under ARG_FRAGMENT_STACK or a single stack item.
	 * For example, makeArguments(cls, tag, args) yields a one-item stack.
	 */
	private ArrayList<Bundle> getStackFromArguments(Bundle args) {
		ArrayList<Bundle> newStack;
		if (args.containsKey(ARG_FRAGMENT_STACK)) {
			newStack = args.getParcelableArrayList(ARG_FRAGMENT_STACK);
		} else {
			newStack = new ArrayList<>();
			newStack.add(args);
		}
		return newStack;
	}

	@Override
	public final void invalidate() {
		super.invalidate();
        if (stack != null && !stack.isEmpty()) {
            Bundle stackTopItem = getStackTop(stack);
            Bundle baseFragment = stack.get(0);
            stack.clear();
            stack.add(baseFragment);
            LsFragment currentFragment = (LsFragment) getChildFragmentManager().findFragmentByTag(getFragmentTag(stackTopItem));
            if (currentFragment != null) {
                // invalidate fragment that is on the top of stack
                currentFragment.invalidate();
            }
        }
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {

		if (stack != null) {
			// The top item's saved state is refreshed just before writing. Lower items got theirs
			// when they were covered in switchFragment.
			Bundle stackTop = getStackTop(stack);
			if (stackTop != null) {
				updateFragmentSaveState(stackTop, getChildFragmentManager());
			}
			outState.putParcelableArrayList(ARG_FRAGMENT_STACK, stack);
		}

		super.onSaveInstanceState(outState);
    }

    public ArrayList<Bundle> getStack() {
        // copy so that callers cannot change the stack
        return stack == null ? new ArrayList<Bundle>() : new ArrayList<>(stack);
    }

    public void clearStack() {
        if (stack != null) stack.clear();
    }

    /**
     * Returns the fragment already registered under the item's tag. Otherwise it builds one and
     * seeds it with the item's saved state, which may be null.
     */
    private LsFragment getFragmentInstanceFromCache(Bundle fragmentItem) {
		LsFragment fragment;
		FragmentManager fm = getChildFragmentManager();
		String tag = getFragmentTag(fragmentItem);
		fragment = (LsFragment) fm.findFragmentByTag(tag);
		if (fragment == null) {
			// null, instantiate new fragment
			fragment = getFragmentInstance(fragmentItem);
			fragment.setInitialSavedState(getFragmentSaveState(fragmentItem));
		}
		return fragment;
	}

	/**
	 * Uses the class's public no-argument constructor. Reflection failures are rethrown as
	 * IllegalStateException.
	 */
	private static LsFragment getFragmentInstance(Bundle fragmentItem) {
		LsFragment fragment;
		try {
			fragment = (LsFragment) getFragmentClass(fragmentItem).newInstance();
		} catch (java.lang.InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		fragment.setArguments(getFragmentArguments(fragmentItem));
		return fragment;
	}

	/**
	 * Used outside a stack: it replaces the container's contents with a fragment built from one
	 * item. The commit is not executed immediately.
	 */
	public static LsFragment addFragment(Bundle fragmentItem, FragmentManager fragmentManager, int containerId) {
		validateArgs(fragmentItem);
		LsFragment fragment = getFragmentInstance(fragmentItem);
		fragment.setInitialSavedState(getFragmentSaveState(fragmentItem));
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(containerId, fragment, getFragmentTag(fragmentItem));
        ft.commitAllowingStateLoss();
		return fragment;
	}

	/**
	 * Leaves the item unchanged when fm.findFragmentByTag finds nothing for its tag.
	 */
	public static void updateFragmentSaveState(Bundle stackItem, FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(getFragmentTag(stackItem));
        if (fragment != null) {
			Bundle saveStateBundle = new Bundle();
			fragment.onSaveInstanceState(saveStateBundle);
			// The saved bundle replaces the item's original arguments.
			stackItem.putBundle(ARG_BASE_FRAGMENT_ARGS, saveStateBundle);
			stackItem.putParcelable(ARG_BASE_FRAGMENT_SAVE_STATE, fm.saveFragmentInstanceState(fragment));
		}
	}

    /**
     * Compares tags only, not arguments or instances.
     */
    public static boolean compareFragment(LsFragment fragment, Bundle stackItem) {
        return fragment.getTag().equals(getFragmentTag(stackItem));
    }

	public static Bundle makeArguments(Class<? extends LsFragment> cls, String tag, Bundle args) {
		return makeArguments(cls, tag, args, null);
	}

	/**
	 * A null flag set becomes an empty one, which keeps the flag accessors usable. validateArgs
	 * checks only that keys exist, so a null args bundle still passes.
	 */
	public static Bundle makeArguments(Class<? extends LsFragment> cls, String tag, Bundle args, EnumSet<FragmentFlags> flags) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_BASE_FRAGMENT_CLASS, cls);
		bundle.putString(ARG_BASE_FRAGMENT_TAG, tag);
		bundle.putBundle(ARG_BASE_FRAGMENT_ARGS, args);
		if (flags == null) {
			flags = EnumSet.noneOf(FragmentFlags.class);
		}
		bundle.putSerializable(ARG_FRAGMENT_FLAGS, flags);
		validateArgs(bundle);
		return bundle;
	}

	/**
	 * Checks every item and then wraps the list in the form getStackFromArguments recognizes.
	 */
	public static Bundle makeArguments(ArrayList<Bundle> stack) {
		validateArgs(stack);

		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_FRAGMENT_STACK, stack);
		return args;
	}

	/**
	 * Requires the class, tag and args keys; the flag set is not checked.
	 */
	private static void validateArgs(Bundle bundle) {
		boolean hasClass = bundle.containsKey(ARG_BASE_FRAGMENT_CLASS);
		boolean hasTag = bundle.containsKey(ARG_BASE_FRAGMENT_TAG);
		boolean hasArgs = bundle.containsKey(ARG_BASE_FRAGMENT_ARGS);
		if (!hasArgs || !hasTag || !hasClass) {
			throw new IllegalArgumentException("Invalid arguments! hasClass(" + hasClass
					+ ") || hasTag(" + hasTag + ") || hasArg(" + hasArgs + ")");
		}
	}

	private static void validateArgs(ArrayList<Bundle> stack) {
		for (Bundle bundle : stack) {
			validateArgs(bundle);
		}
	}
}
