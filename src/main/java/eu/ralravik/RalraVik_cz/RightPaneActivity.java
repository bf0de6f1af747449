/*
 * Shows one fragment at a time in a portrait right-pane screen. It keeps the argument bundles of
 * the earlier screens in an intent extra that works as a stack, so Back can rebuild them. onCreate
 * builds the fragment from FRAGMENT_ARGUMENTS_BUNDLE through StackFragment. A new intent, a switch
 * to landscape and a Back press each start a fresh activity with an updated stack and then finish
 * this one. addAndGetStack pushes the current screen's arguments, and the list-based fillIntent
 * pops the newest entry to show.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import eu.ralravik.javalib.mvp.utils.ViewListener;

import java.util.ArrayList;

public class RightPaneActivity extends SportActivity {
	/**
	 * Intent extra holding the ArrayList of earlier fragment argument bundles, oldest first and
	 * newest last.
	 */
	private static final String ARG_RIGHT_PANE_STACK = "ARG_RIGHT_PANE_STACK";
	/**
	 * Marks intents built by onBackPressed, so that onCreate skips the opening slide animation
	 * when going back.
	 */
	public static final String FLAG_STACK_SYNTHETIC = "FLAG_STACK_SYNTHETIC";
	private static final String ARG_LAUNCHED_FROM_APP = "ARG_LAUNCHED_FROM_APP";
    public static final String FRAGMENT_ARGUMENTS_BUNDLE = "FRAGMENT_ARGUMENTS_BUNDLE";
    /**
     * Set in onCreate and compared in onNewIntent; it stays null when onCreate returns early for
     * landscape.
     */
    private LsFragment fragment;
	/**
	 * Set only by onBackPressed, so onPause plays the reverse transition just for back navigation.
	 */
	private boolean performAnimationOnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    final Intent intent;
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_right_pane);

	    intent = getIntent();

	    // In landscape this screen never shows its fragment: it hands its stack to the base
	    // activity and finishes before adding anything.
	    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		    switchToLandscape();
		    return;
	    }

	    // The forward animation plays only for screens opened from inside the app that are not a
	    // back step.
	    if (!intent.getBooleanExtra(FLAG_STACK_SYNTHETIC, false)
			    && intent.getBooleanExtra(ARG_LAUNCHED_FROM_APP, false)) {
		    overridePendingTransition(R.anim.activity_from_right_open_translate, R.anim.activity_to_left_close_scale);
	    }

	    fragment = StackFragment.addFragment(
			    intent.<Bundle>getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE),
			    getSupportFragmentManager(),
			    R.id.content_frame);

		getActionBarFiller().getButtonsManager().setLeftButtonListener(new ViewListener.OnClickListener() {
			@Override
			public void onClick(int id) {
				if (id == R.id.abLeftButton) {
					RightPaneActivity.this.onBackPressed();
				}
			}
		});
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Only a change to landscape is handled; a change back to portrait keeps the current
		// fragment.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			switchToLandscape();
		}
	}

	private void switchToLandscape() {
		Intent baseIntent = getNavigation().getIntentResolver().getBaseIntent(this);

		// Saves the current fragment's state into its arguments before they are pushed, so the
		// base activity receives up-to-date entries.
		StackFragment.updateFragmentSaveState(getIntent().<Bundle>getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE),
				getSupportFragmentManager());

		// The base intent gets the whole history, with this screen as the newest entry.
		baseIntent.putParcelableArrayListExtra(ARG_RIGHT_PANE_STACK, addAndGetStack(getIntent().getExtras()));
		startActivity(baseIntent);

		finish();
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle newFragmentArguments = intent.getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE);
        // don't replace itself
        if(StackFragment.compareFragment(fragment, newFragmentArguments)) return;
        // Instead of swapping the fragment in place, this starts a copy of the new intent that
        // carries the old stack plus this screen, then finishes; setFlags replaces any flags the
        // incoming intent had.
        Intent newIntent = new Intent(intent);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    newIntent.putParcelableArrayListExtra(ARG_RIGHT_PANE_STACK, addAndGetStack(getIntent().getExtras()));
        startActivity(newIntent);
        finish();
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle fragArguments = getIntent().getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE);
        // Saves the fragment's state through StackFragment and keeps the argument bundle under the
        // same key in outState.
        StackFragment.updateFragmentSaveState(getIntent().<Bundle>getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE), getSupportFragmentManager());
        outState.putBundle(FRAGMENT_ARGUMENTS_BUNDLE, fragArguments);
    }

	/**
	 * Returns the intent's stack with the given extras' arguments appended last, after the
	 * fragment state has been saved. Example: a stack of [A, B] while showing C gives [A, B, C].
	 */
	private ArrayList<Bundle> addAndGetStack(Bundle extras) {
		ArrayList<Bundle> stack = getStack();
		Bundle arguments = extras.getBundle(FRAGMENT_ARGUMENTS_BUNDLE);
		StackFragment.updateFragmentSaveState(getIntent().<Bundle>getBundleExtra(FRAGMENT_ARGUMENTS_BUNDLE),
				getSupportFragmentManager());
		stack.add(arguments);
		return stack;
	}

	private ArrayList<Bundle> getStack() {
		Intent intent = getIntent();
		// With no stack extra the history starts as an empty list, as on the first right-pane
		// screen.
		return intent.hasExtra(ARG_RIGHT_PANE_STACK)
				? intent.<Bundle>getParcelableArrayListExtra(ARG_RIGHT_PANE_STACK)
				: new ArrayList<Bundle>();
	}

	@Override
	public void onBackPressed() {
		// Set before finish() so that the following onPause uses the closing animation.
		performAnimationOnFinish = true;
		ArrayList<Bundle> previous = getStack();
		// With a non-empty history a new instance shows the newest entry. Example: a stack of [A,
		// B] opens B with the stack [A].
		if (!previous.isEmpty()) {
			Intent intent = new Intent(this, RightPaneActivity.class);
			intent.putExtra(FLAG_STACK_SYNTHETIC, true);
			// -1 stands for "no sport" when none is set.
			int sportId = getSport() != null ? getSport().getId() : -1;
			fillIntent(intent, previous, getDay(), sportId);
			startActivity(intent);
		} else if (isTaskRoot()) {
			startActivity(getNavigation().getIntentResolver().getBaseIntent(this));
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (performAnimationOnFinish) {
			overridePendingTransition(R.anim.activity_from_left_open_translate, R.anim.activity_to_right_close_translate);
		}
	}

	@Override
    public boolean actionBarAccessPermitted(Object fragment) {
        return true;
    }

    /**
     * Fills the given intent for the next fragment.
     * Arguments are bundled using StackFragment.
     * Extended parameters are passed too.
     */
    public static void fillIntent(Intent intent, Class<? extends LsFragment> aClass, String tag,
								  Bundle bundle, int participantId, int sportId) {
	    // Defaults launchedFromApp to true, so the opening animation plays.
	    fillIntent(intent, aClass, tag, bundle, participantId, sportId, true);
    }

	/**
	 * Fills the given intent for the next fragment.
	 * Arguments are bundled using StackFragment.
	 * Extended parameters are passed too.
	 * @param launchedFromApp whether the opening animation is played
	 */
	public static void fillIntent(Intent intent, Class<? extends LsFragment> aClass, String tag,
								  Bundle bundle, int participantId, int sportId, boolean launchedFromApp) {
		Bundle args = StackFragment.makeArguments(aClass, tag, bundle);
		// REORDER_TO_FRONT brings an existing instance forward, which then receives the arguments
		// in onNewIntent instead of being created again.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(FRAGMENT_ARGUMENTS_BUNDLE, args);
		intent.putExtra("ARG_EVENT_PARTICIPANT_ID", participantId);
		intent.putExtra("ARG_SPORT_ID", sportId);
		intent.putExtra(ARG_LAUNCHED_FROM_APP, launchedFromApp);
	}

	/**
	 * Pops the last bundle as the fragment to show and stores the rest as the stack, changing the
	 * caller's list; the list must be non-empty, or get(-1) throws. ARG_LAUNCHED_FROM_APP is not
	 * set, so onCreate reads false and plays no opening animation.
	 */
	public static void fillIntent(Intent intent, ArrayList<Bundle> stack, int participantId, int sportId) {
		int size = stack.size();
		Bundle fragmentArgs = stack.get(size - 1);
		stack.remove(size - 1);
		intent.putExtra(ARG_RIGHT_PANE_STACK, stack);
		intent.putExtra(FRAGMENT_ARGUMENTS_BUNDLE, fragmentArgs);
		intent.putExtra("ARG_EVENT_PARTICIPANT_ID", participantId);
		intent.putExtra("ARG_SPORT_ID", sportId);
	}
}
