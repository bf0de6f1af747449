/*
 * Base fragment that tracks whether it is hidden across state saving, parent fragments and child
 * fragments, and passes lifecycle, visibility and animation events to a loader proxy, a list-view
 * proxy and child LsFragments. setAnimation stores one-shot enter and exit animation resources,
 * onCreateAnimation uses them up, and the start, end or absence of an animation is passed down the
 * child fragment tree. The activity's loading and network-error dialogs are shown only while this
 * fragment is visible and not animating out, and they are hidden on pause-for-removal, hide, stop
 * and teardown. Action bar setup is posted to a handler and checked again when it runs. Subclasses
 * provide the action bar fill and clean steps and the two proxies.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import dagger.android.support.DaggerFragment;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.SupportLoaderManagerWrapper;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

public abstract class LsFragment extends DaggerFragment {

    /**
     * Key for the saved hidden flag: a stored true means the fragment was hidden, despite the
     * key's wording.
     */
    private static final String ARG_FRAGMENT_VISIBLE = "ARG_FRAGMENT_VISIBLE";

    private boolean isHidden;
    /**
     * Set on every exit call to onCreateAnimation, even when no animation is loaded, and cleared
     * only after a posted animation end or when the fragment is shown again; while it is true,
     * canShowDialog refuses dialogs.
     */
    private boolean isAnimatingOut;
    private final String ARG_FRAGMENT_ANIMATION = "ARG_FRAGMENT_ANIMATION";
    /**
     * Two slots hold animation resource ids: [0] is for enter and [1] is for exit, and 0 means
     * none. Each slot is reset to 0 once used, so one setAnimation call yields at most one enter
     * and one exit animation.
     */
    private int[] fragmentAnimation;
    /**
     * Locks are keyed by the concrete subclass and a dialog type, and they are handed to the
     * activity to show and hide that one dialog.
     */
    private DialogManager.DialogLock networkErrorLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
    private boolean invalidated;
    private LoaderManager loaderManagerWrapper;
    private ActionBarFiller actionBarFiller;

    /**
     * Registered in onResume and removed in onPause, so dialog-manager hide events reach
     * onDialogHidden only between those two calls.
     */
    private DialogManager.Callbacks dialogManagerVisibilityCheckerCallback = new DialogManager.Callbacks() {
        @Override
        public void onHideDialog(DialogManager.Types types) {
            super.onHideDialog(types);
            LsFragment.this.onDialogHidden(types);
        }
    };
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler handler = new Handler();
    /**
     * The check is repeated when the runnable runs, because the fragment may have been hidden or
     * detached between the post and the run.
     */
    private Runnable setActionBarRun = () -> {
        if(canSetActionBar()){
            onSetActionBar();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null array means setAnimation ran before onCreate, so the saved slots are ignored
        // in favour of it.
        if (fragmentAnimation == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey(ARG_FRAGMENT_ANIMATION)) {
                fragmentAnimation = savedInstanceState.getIntArray(ARG_FRAGMENT_ANIMATION);
            } else {
                fragmentAnimation = new int[2];
            }
        }
        if (savedInstanceState != null) {
            isHidden = savedInstanceState.getBoolean(ARG_FRAGMENT_VISIBLE);
        }
        // Must run after isHidden is restored, because it reads that flag.
        handleVisibilityOnCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The getter reads the live isHidden field at each call, so the advert zone sees later
     * hide/show changes. It does nothing when no view or no advert view exists yet.
     */
    protected final void setAdvertZoneFragmentVisibilityGetter(final boolean restoreAfterOrientationChange) {
        final AdvertZone advertZoneMopubView = getAdvertZoneMopubView();
        if (advertZoneMopubView != null)
            advertZoneMopubView.setFragmentStateGetter(new FragmentStateGetter() {
                @Override
                public boolean isHidden() {
                    return LsFragment.this.isHidden;
                }

                @Override
                public boolean isRestoreAfterOrientationChange() {
                    return restoreAfterOrientationChange;
                }
            });
    }

    protected final boolean isVisibleToUser() {
        // Equivalent to isAdded() && !isHidden.
        return !(!isAdded() || isHidden);
    }

    private void handleVisibilityOnCreate() {
        LsFragment parentFragment = null;
        if (getParentFragment() != null && getParentFragment() instanceof LsFragment)
            parentFragment = (LsFragment) getParentFragment();

        // && binds tighter than ||, so the fragment hides itself if it was restored hidden, or if
        // its LsFragment parent is hidden. The commit is asynchronous.
        if (isHidden || parentFragment != null && parentFragment.isHidden)
            getFragmentManager().beginTransaction().hide(this).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs before super.onResume, so a hidden fragment reports hidden to the proxy instead of a
     * start, which keeps its loaders from starting.
     */
    private void loaderManagerProxyStart() {
        // mark loader not started if not visible
        LoaderManagerProxy manager = getLoaderManagerProxy();

        if (manager != null)
            if (isHidden)
                manager.onHiddenChanged(true);
            else
                manager.onFragmentStart();
    }

    @Override
    public final LoaderManager getLoaderManager () {
        // Created once and cached; the method is final so every caller goes through the wrapper.
        if (loaderManagerWrapper == null)
            loaderManagerWrapper = new SupportLoaderManagerWrapper(super.getLoaderManager(), getContext());
        return loaderManagerWrapper;
    }

    protected abstract void onSetActionBar();

    public SportActivity getBaseActivity() {
        // The cast requires the host to be a SportActivity. onResume, onPause and hideDialogs all
        // reach the activity through here.
        return (SportActivity) getActivity();
    }

    protected void enableActivitySportMenu() {
        FragmentActivity activity = getActivity();

        // Only EventListActivity hosts have a sport menu; with any other host this is a no-op.
        if (activity instanceof EventListActivity)
            ((EventListActivity) activity).enableSportMenu();

    }

    protected void disableActivitySportMenu() {
        FragmentActivity activity = getActivity();

        if (activity instanceof EventListActivity)
            ((EventListActivity) activity).disableSportMenu();

    }

    /**
     * must be called after onAttach
     */
    protected ActionBarFiller getActionBarFiller() {
        // Cached after the first success. It stays null while the host is not an
        // LsFragmentActivity and is retried on the next call, and onDetach clears it so a new
        // activity builds a new filler.
        if(actionBarFiller == null) {
            FragmentActivity activity = getActivity();
            final boolean activityDescendant = activity instanceof LsFragmentActivity;
            if (activityDescendant) {
                actionBarFiller = ((LsFragmentActivity) activity).makeActionBarFiller(this);
            }
        }
        return actionBarFiller;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Slots already used up are saved as 0, so a restored fragment does not replay an
        // animation.
        outState.putIntArray(ARG_FRAGMENT_ANIMATION, fragmentAnimation);

        outState.putBoolean(ARG_FRAGMENT_VISIBLE, isHidden);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        loaderManagerProxyStart();
        super.onResume();
        getBaseActivity().getDialogManager().addCallbacks(dialogManagerVisibilityCheckerCallback);
        setActionBar();
        logCrashlyticsTags();
    }

    private void logCrashlyticsTags() {
        Bundle arguments = getArguments();
        String args = arguments != null ? arguments.toString() : "";
        // The status is RESUME when isResumed() is true and CREATE otherwise; any arguments are
        // appended to the class name.
        CustomKeys.logFragment(getClass().getName() + ": " + args, isResumed() ? CustomKeys.Status.RESUME : CustomKeys.Status.CREATE);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {



        Animation anim = null;
        // Example: after setAnimation(a, b), the first enter loads a and zeroes slot 0; a second
        // enter finds 0, leaves anim null, triggers notifyNoAnimation and defers to super.
        if (enter) {
            if (fragmentAnimation[0] != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), fragmentAnimation[0]);
                fragmentAnimation[0] = 0;
            }
        } else {
            if (fragmentAnimation[1] != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), fragmentAnimation[1]);
                fragmentAnimation[1] = 0;
            }
        }

        isAnimatingOut = !enter;
        if (anim != null) {

            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // Posted so the flag reset and notifications run after the framework's end
                    // callback returns. The isAdded check skips notifications if the fragment was
                    // detached in the meantime, but the flag is always reset.
                    handler.post(() -> {
                            isAnimatingOut = false;
                            if (isAdded()) {
                                notifyAnimationEnd(animation);
                            }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Fired while the animation is being created, before it actually plays.
            notifyAnimationStart();
        } else {
            notifyNoAnimation();
        }

        // Without a loaded animation, super handles nextAnim.
        return anim != null ? anim : super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Order: loader proxy, list proxy, then each child LsFragment, which recurses into its own
     * children, and last this fragment's onNoAnimation hook.
     */
    private void notifyNoAnimation() {
        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onNoAnimation();

        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (proxy != null)
            proxy.onNoAnimation();

        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyNoAnimation();
            }
        });

        onNoAnimation();
    }

    private void notifyAnimationStart() {
        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onAnimationStart();
        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (proxy != null)
            proxy.onAnimationStart();

        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyAnimationStart();
            }
        });

        onAnimationStart();
    }

    private void notifyAnimationEnd(final Animation animation) {
        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onAnimationEnd();
        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (proxy != null)
            proxy.onAnimationEnd();

        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyAnimationEnd(animation);
            }
        });

        onAnimationEnd();
    }

    protected void onNoAnimation() {
        // True only when the activity is an LsFragmentActivity that asks for restore and is
        // changing configurations, for example when it is recreated on rotation.
        boolean restoreAfterOrientationChange = false;
        if(getActivity() instanceof LsFragmentActivity){
            LsFragmentActivity activity = (LsFragmentActivity) getActivity();
            if(activity != null)
                restoreAfterOrientationChange = activity.isRestoreAfterOrientationChange() && activity.isChangingConfigurations();
        }
        setAdvertZoneFragmentVisibilityGetter(restoreAfterOrientationChange);
    }

    protected void onAnimationStart() {
    }
    protected void onAnimationEnd() {
        // After a real animation the advert getter always reports no restore after orientation
        // change.
        setAdvertZoneFragmentVisibilityGetter(false);
    }

    private interface ChildTask {
        void run(LsFragment fragment);
    }

    /**
     * Visits only direct children of the child fragment manager; non-LsFragment children are
     * skipped, along with everything below them.
     */
    private void runChildTask(ChildTask childTask) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof LsFragment) {
                childTask.run((LsFragment) fragment);
            }
        }
    }

    protected abstract FragmentListViewProxy getFragmentListViewProxy();

    protected abstract LoaderManagerProxy getLoaderManagerProxy();

    /**
     * setAnimation(0, 0) == no animation
     */
    public void setAnimation(int in, int out) {
        // Allows a call before onCreate, which then keeps this array.
        if (fragmentAnimation == null)
            fragmentAnimation = new int[2];

        fragmentAnimation[0] = in;
        fragmentAnimation[1] = out;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        actionBarFiller = null;
        // Hides dialogs here too, since a detach can follow without a prior pause that was flagged
        // as a removal.
        hideDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();

        getBaseActivity().getDialogManager().removeCallbacks(dialogManagerVisibilityCheckerCallback);

        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onFragmentPause();

        // True if this fragment or any ancestor is being removed.
        boolean isParentOrThisRemoving = isParentOrThisRemoving();
        CustomKeys.logFragment(getClass().getName(), isParentOrThisRemoving ? CustomKeys.Status.STOP : CustomKeys.Status.PAUSE);

        // A plain pause, where the fragment is not being removed, keeps the action bar content and
        // any dialogs.
        if (!isParentOrThisRemoving)
            return;

        cleanActionBar();
        hideDialogs();
    }

    private void hideDialogs() {
        hideLoading();

        getBaseActivity().hideDialog(networkErrorLock);
    }

    protected final void setActionBar() {
        // Checked before posting and again inside setActionBarRun.
        if (canSetActionBar())
            handler.post(setActionBarRun);
    }

    private boolean canSetActionBar() {
        // isHidden() here is the Fragment framework method, not the field of the same name.
        return isAdded() && !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The field is updated before the proxies and children are notified, so their callbacks
        // see the new state.
        isHidden = hidden;

        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onHiddenChanged(hidden);

        if (!hidden) {
            isAnimatingOut = false;
            setActionBar();
        }
        else {
            hideDialogs();

            cleanActionBar();
        }
        // onHiddenChanged may also be called directly by a parent through runChildTask. A child
        // hidden by handleVisibilityOnCreate therefore still needs its own show transaction when
        // it becomes unhidden.
        if (!isHidden && !isVisible())
            getFragmentManager().beginTransaction().show(this).commit();
        // Pushes the same hidden value down to each child LsFragment, which repeats these steps
        // for its own children.
        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.onHiddenChanged(hidden);
            }
        });
    }

    protected abstract void cleanActionBar();

    /**
     * Loaders are stopped only on configuration change or when this fragment or a parent is being removed.
     */
    @Override
    public void onStop() {
        super.onStop();

        hideDialogs();

        final SportActivity baseActivity = getBaseActivity();
        final boolean parentOrThisRemoving = isParentOrThisRemoving();
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation.
        final boolean orientationChange = baseActivity != null && baseActivity.isChangingConfigurations();

        // Example: a normal stop with the app sent to background has neither flag set, so loaders
        // keep running; a rotation or removal stops them.
        if (orientationChange || parentOrThisRemoving) {
            LoaderManagerProxy manager = getLoaderManagerProxy();
            if (manager != null)
                manager.onFragmentStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideDialogs();
        LoaderManagerProxy manager = getLoaderManagerProxy();
        if (manager != null)
            manager.onFragmentDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callSuperOnDestroyView();
    }

    /**
     * Public entry that hides dialogs and destroys the advert zone found in the current view, if
     * there is one.
     */
    public void callSuperOnDestroyView() {
        super.onDestroyView();

        hideDialogs();

        AdvertZone advertZone = getAdvertZoneMopubView();

        if (advertZone != null)
            advertZone.destroy();
    }

    private AdvertZone getAdvertZoneMopubView() {
        // Returns null before the view exists or after it is gone; the cast assumes the view with
        // this id is an AdvertZone.
        View view = getView();
        if (view == null)
            return null;
        else
            return (AdvertZone) view.findViewById(R.id.advert_zone_mopub);
    }

    private boolean canShowDialog() {
        boolean fragmentAdded = isParentOrThisAdded();
        // Dialogs require that this fragment is not hidden, that it and every ancestor are added,
        // and that it is not animating out.
        return !isHidden && fragmentAdded && !isAnimatingOut;
    }

    protected final void showLoading() {
        if (!canShowDialog())
            return;
        getBaseActivity().showDialog(loadingDialogLock);
    }

    protected final void showNetworkError(boolean isNetworkError) {
        if (!canShowDialog())
            return;

        // Shows the loading dialog under its lock as well as the network-error dialog under its
        // own lock; both are cleared together by hideDialogs.
        getBaseActivity().showDialog(loadingDialogLock);
        getBaseActivity().showNetworkErrorDialog(networkErrorLock, isNetworkError);
    }

    private boolean isParentOrThisAdded() {
        return isParentOrThisAdded(this);
    }

    private boolean isParentOrThisAdded(Fragment fragment) {
        // Example: the child is added but its parent is not, so the recursion returns false at the
        // parent.
        if (!fragment.isAdded()) {
            return false;
        }
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            // At the root, isAdded() was already checked above, so this yields true.
            return fragment.isAdded();
        } else {
            return isParentOrThisAdded(parentFragment);
        }
    }

    private boolean isParentOrThisRemoving() {
        return isParentOrThisRemoving(this);
    }

    private boolean isParentOrThisRemoving(Fragment fragment) {
        // Stops at the first fragment on the way up that is being removed; reaching the root
        // without one gives false.
        if (fragment.isRemoving()) {
            return true;
        }
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            return fragment.isRemoving();
        } else {
            return isParentOrThisRemoving(parentFragment);
        }
    }

    protected final void hideLoading() {
        getBaseActivity().hideDialog(loadingDialogLock);
        // Calls the hook directly, so it runs on every hideLoading even while the dialog-manager
        // callback is unregistered.
        onDialogHidden(DialogManager.Types.LOADING);
    }

    protected void onDialogHidden(DialogManager.Types types) {}

    /**
     * The base version always returns false; subclasses may override it to match extras.
     */
    public boolean compareTo(Bundle extras) {
        return false;
    }

    /**
     * The base version only clears the flag that invalidate() sets.
     */
    public void update(Bundle args) {
        invalidated = false;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void onSwitchFragmentNotAdded(Bundle bundle) {
    }

    public void exitByBackPressed() {

    }

    /**
     * Implemented anonymously in setAdvertZoneFragmentVisibilityGetter and handed to the advert
     * zone.
     */
    public interface FragmentStateGetter {
        boolean isHidden();

        boolean isRestoreAfterOrientationChange();
    }
}
