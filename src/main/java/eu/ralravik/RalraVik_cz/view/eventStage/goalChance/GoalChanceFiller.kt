/*
 * Binds a goal-chance model to its holder by asking the shared manager whether the chance is still
 * recent.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.content.Context
import android.view.View

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller

class GoalChanceFiller(
    private val goalChanceManager: GoalChanceManager,
) : ViewHolderFiller<GoalChanceHolder, GoalChanceModel> {

    override fun fillHolder(context: Context, holder: GoalChanceHolder, model: GoalChanceModel) {
        val shouldShowAnimation = goalChanceManager.updateAnimationState(model, holder)
        // Hides the view entirely when the chance is stale, so no blank space remains.
        holder.view?.visibility = if (shouldShowAnimation) View.VISIBLE else View.GONE
    }
}
