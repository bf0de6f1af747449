/*
 * Keeps one StackFragment per tab in the host's fragment manager, each found by a tag built from
 * the tab position. onTabChanged creates or reuses the stack for a tab and swaps it into the tab
 * content container. addFragment, onBackPressed and the getters act on the stack of the selected
 * tab, which is looked up again on each call through FragmentDI. After a stack changes,
 * updateStackFragment sets the container's bottom margin from the top fragment class on
 * single-pane layouts. invalidate resets every tab's stack and empties the back stack.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneFragment;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class FragmentStackManager {

    /**
     * All host state is read through this on each call. The manager stores no tab position of its
     * own, so results follow whatever the host reports at that moment.
     */
    private final eu.ralravik.RalraVik_cz.mvp.mainTabs.FragmentDI fragmentDI;

    /**
     * Logs the DI hash and fragment manager at creation, so later log lines with the same values
     * can be matched to this instance.
     */
    FragmentStackManager(eu.ralravik.RalraVik_cz.mvp.mainTabs.FragmentDI fragmentDI) {
        this.fragmentDI = fragmentDI;
        Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
            @Override
            public void onEnabled(LogManager logManager) {
                logManager.log(
                        "Fragment Stack Manager create," +
                                " fragmentDI:" + fragmentDI.hashCode() +
                                " fragmentManager:" + fragmentDI.getFragmentManager());
            }
        });
    }

    /**
     * A tab whose stack fragment has not been created yet counts as being in base state, so this
     * returns true.
     */
    public boolean isCurrentTabInBaseState() {
        StackFragment fragment = (StackFragment) fragmentDI.getFragmentManager().findFragmentByTag(getStackFragmentTag(fragmentDI.getSelectedTabPos()));
        return  fragment == null || fragment.isInBaseState();
    }

    /**
     * Returns true only when the selected tab has a stack, that stack is not in base state, and
     * the stack itself consumed the press using ft. A missing stack is logged and yields false.
     */
    public boolean onBackPressed(FragmentTransaction ft) {
        StackFragment fragment = (StackFragment) fragmentDI.getFragmentManager().findFragmentByTag(getStackFragmentTag(fragmentDI.getSelectedTabPos()));
        boolean result = false;
        if (fragment == null) {
            Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Fragment Stack Manager onBackPressed" +
                            " stackFragment NULL" +
                            " fragmentDI:" + fragmentDI.hashCode() +
                            " fragmentManager:" + fragmentDI.getFragmentManager());
                }
            });
            return false;
        }
        // The short circuit means a stack in base state is never asked to handle back, so its base
        // fragment is not popped here.
        if (!fragment.isInBaseState() && fragment.onBackPressed(ft)) {
            result = true;
        }

        // The top fragment may have changed, so the bottom margin is recomputed.
        if (result) {
            updateStackFragment();
        }
        return result;
    }

    /**
     * Does nothing unless the view exists, the selected tab has a stack, the activity is present
     * and the layout is single-pane. Example: with view height 120, a top class outside
     * RightPaneFragment, or one extending RightPaneFragmentWithTabMenu, gets bottomMargin 120. Any
     * other RightPaneFragment subclass gets 0.
     */
    void updateStackFragment() {
        SportActivity activity = fragmentDI.getBaseActivity();
        StackFragment f = getCurrentFragment();
        if (fragmentDI.hasLayout() && f != null && activity != null && !activity.isTwoPane()) {
            final Class<? extends LsFragment> topFragment = f.getTopFragmentClass();
            // The wrapper is looked up in the activity, and its layout params are cast to
            // FrameLayout.LayoutParams, so it must sit inside a FrameLayout.
            View wrapper = activity.findViewById(R.id.list_wrapper_tabcontent);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) wrapper.getLayoutParams();
            final int margin;
            if (RightPaneFragmentWithTabMenu.class.isAssignableFrom(topFragment) || !RightPaneFragment.class.isAssignableFrom(topFragment)) {
                margin = fragmentDI.getViewHeight();
            } else {
                margin = 0;
            }
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("SetMargin: " + margin + " for fragment:" + topFragment);
                }
            });
            layoutParams.bottomMargin = margin;
            // Reassigning the params makes the view lay out again with the new margin; changing
            // the field alone would not do that.
            wrapper.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns null when no stack with the selected tab's tag is in the fragment manager.
     */
    private StackFragment getCurrentFragment() {
        String tag = getStackFragmentTag(fragmentDI.getSelectedTabPos());
        return (StackFragment) fragmentDI.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Example: position 2 gives "list_wrapper_fragment_stack_fragment_2". onTabChanged uses this
     * same scheme for replace, so every lookup here matches what was added.
     */
    private String getStackFragmentTag(int pos) {
        return "list_wrapper_fragment_stack_fragment_" + pos;
    }

    /**
     * The transaction comes from the stack's child fragment manager, so its changes stay inside
     * the selected tab's stack. When no stack is found, the log lists the expected tag and the tag
     * of every fragment present.
     */
    public FragmentTransaction beginCurrentFragmentTransaction() {
        final StackFragment stackFragment = getCurrentFragment();
        if (stackFragment == null) {
            final String tag = getStackFragmentTag(fragmentDI.getSelectedTabPos());
            final FragmentManager fragmentManager = fragmentDI.getFragmentManager();
            Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Fragment Stack Manager stackFragment null by" +
                            " tag: " + tag +
                            " fragmentDI:" + fragmentDI.hashCode() +
                            " fragmentManager:" + fragmentManager);
                    List<Fragment> fragments = fragmentManager.getFragments();
                    for (Fragment fr :fragments) {
                        logManager.log("Fragment Stack Manager" +
                                " fragment in fragments: " + fr.getTag());
                    }
                }
            });
        }
        return stackFragment.getChildFragmentManager().beginTransaction();
    }

    /**
     * The list of argument bundles is packed into one bundle by StackFragment.makeArguments and
     * applied to the selected stack with the caller's transaction. The margin is then refreshed
     * for the new top fragment.
     */
    public void addFragment(ArrayList<Bundle> args, FragmentTransaction ft) {
        StackFragment stackFragment = getCurrentFragment();
        Bundle newArgs = StackFragment.makeArguments(args);
        stackFragment.update(newArgs, ft);
        updateStackFragment();
    }

    /**
     * Returns the list produced by the selected stack's popRightPaneStack.
     */
    public ArrayList<Bundle> getRightPaneStackAndClear() {
        StackFragment stackFragment = getCurrentFragment();
        return stackFragment.popRightPaneStack();
    }

    /**
     * Reads the top fragment class from the selected tab's stack.
     */
    public Class<? extends LsFragment> getStackTopFragmentClass() {
        StackFragment stackFragment = getCurrentFragment();
        return stackFragment.getTopFragmentClass();
    }

    /**
     * Reads the previous top fragment class from the selected tab's stack.
     */
    public Class<? extends LsFragment> getStackPrevTopFragmentClass() {
        StackFragment stackFragment = getCurrentFragment();
        return stackFragment.getPrevTopFragmentClass();
    }


    /**
     * Takes one of three paths. With no stack yet, a new StackFragment is built with clazz, tag,
     * arguments and the BASE_FRAGMENT flag, then placed by a transaction. If a stack exists and is
     * added, it is updated with the same arguments and no transaction runs. If it exists but is
     * not added, in two-pane mode its right-pane stack is popped first, and then it is placed
     * again by replace.
     */
    public void onTabChanged(String tag, Class<? extends LsFragment> clazz, Bundle arguments, TabTypes tabType) {

        LsFragmentActivity activity = fragmentDI.getBaseActivity();

        // The replace tag comes from tabType's own position, while getCurrentFragment looks up the
        // selected position.
        String stackTag = getStackFragmentTag(tabType.getTabPosition());
        final FragmentManager fragmentManager = fragmentDI.getFragmentManager();
        final StackFragment existing = getCurrentFragment();
        final StackFragment stackFragment;
        if (existing == null) {
            stackFragment = new StackFragment();
            stackFragment.setArguments(StackFragment.makeArguments(
                    clazz,
                    tag,
                    arguments,
                    EnumSet.of(StackFragment.FragmentFlags.BASE_FRAGMENT)
            ));
        } else {
            stackFragment = existing;
            if (stackFragment.isAdded()) {
                // update fragment
                stackFragment.update(StackFragment.makeArguments(
                        clazz,
                        tag,
                        arguments,
                        EnumSet.of(StackFragment.FragmentFlags.BASE_FRAGMENT)
                ));
                return;
            } else if (activity.isTwoPane()) {
                // pop stack manually
                stackFragment.popRightPaneStack();
            }
        }

        // A missing or finishing activity skips the transaction entirely and only logs which of
        // the two cases applied.
        if (fragmentDI.getBaseActivity() != null && !fragmentDI.getBaseActivity().isFinishing()) {
            Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Fragment Stack Manager OnTabChanged" +
                            " replace fragment with tag: " + stackTag +
                            " fragmentDI:" + fragmentDI.hashCode() +
                            " fragmentManager:" + fragmentManager);
                }
            });


            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replacing into the shared container means only one tab's stack is shown at a time.
            fragmentTransaction.replace(R.id.list_wrapper_tabcontent, stackFragment, stackTag);
            // The entry goes on the back stack, so invalidate can later pop it.
            fragmentTransaction.addToBackStack((String) null);
            // Allowing state loss lets a tab change go through even after the host's state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
            // When the host is resumed, pending transactions run at once, so a tag lookup right
            // afterwards finds the stack added.
            if (fragmentDI.isResumed()) {
                fragmentManager.executePendingTransactions();
            }
        } else {
            final SportActivity baseActivity = fragmentDI.getBaseActivity();
            Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Fragment Stack Manager OnTabChanged" +
                            " no fragment transaction, activity " + (baseActivity == null ? "NULL" : "is FINISHING") +
                            " fragmentDI:" + fragmentDI.hashCode() +
                            " fragmentManager:" +fragmentManager);
                }
            });
        }
    }

    // Invalidate all stack fragments and pop the back stack.
    public void invalidate() {
        final FragmentManager fragmentManager = fragmentDI.getFragmentManager();
        TabTypes[] tabTypes = TabTypes.getValues();
        for (TabTypes tabType : tabTypes) {
            // Tabs whose stack was never created are skipped.
            StackFragment fr = (StackFragment) fragmentManager.findFragmentByTag(getStackFragmentTag(tabType.getTabPosition()));
            if (fr != null) {
                fr.invalidate();
            }
        }
        // A null name with the inclusive flag (POP_BACK_STACK_INCLUSIVE) pops every back-stack
        // entry, including those added by onTabChanged.
        fragmentManager.popBackStackImmediate((String) null, 1);
    }
}
