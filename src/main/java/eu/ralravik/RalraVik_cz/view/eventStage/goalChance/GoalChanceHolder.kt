package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.animation.ValueAnimator
import android.view.View

/**
 * The goal-chance marker of one row; while it pulses it carries its animator listener.
 */
class GoalChanceHolder(val view: View?) {
    var updateAnimationListener: ValueAnimator.AnimatorUpdateListener? = null
}
