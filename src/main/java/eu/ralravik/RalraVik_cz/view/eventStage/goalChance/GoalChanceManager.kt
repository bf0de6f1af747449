/*
 * Makes goal-chance views pulse while the chance is less than a minute old, using one shared
 * singleton animator for every visible holder. Each qualifying holder gets its own update listener
 * on that animator, which sets the view's alpha, and is recorded in a map keyed by participant id.
 * Call updateAnimationState on every bind and recycle when holders are recycled. When the last
 * entry leaves the map, the animator is ended.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.animation.ValueAnimator

import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl

class GoalChanceManager private constructor(private val timeFactory: TimeFactoryImpl) {

    companion object {
        /**
         * The time factory passed on the first getInstance call is kept, and later arguments are
         * ignored.
         */
        private var instance: GoalChanceManager? = null

        @JvmOverloads
        fun getInstance(timeFactory: TimeFactoryImpl = TimeFactoryImpl.getInstance()): GoalChanceManager {
            if (instance == null) {
                instance = GoalChanceManager(timeFactory)
            }
            return instance as GoalChanceManager
        }
    }

    // map participant id - model+holder
    private val map = mutableMapOf<String, Pair<GoalChanceModel, GoalChanceHolder>>()

    /**
     * Alpha runs from 0.2 to 1 over 550 ms, then reverses, and repeats forever until ended.
     */
    private val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
        duration = 550
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun updateAnimationState(
        model: GoalChanceModel,
        holder: GoalChanceHolder,
        recycle: Boolean = false
    ): Boolean {
        val shouldShowAnimation = shouldShowAnimation(model)
        // on recycle does nothing
        if (shouldShowAnimation) {
            // During recycling a still-fresh holder keeps its listener and map entry unchanged.
            if (recycle) return true
            if (null != holder.updateAnimationListener) {
                // The holder may have been rebound from another participant, so its old entry is
                // dropped before re-keying it under this model's id.
                map.values.removeAll { it.second === holder }
                map[model.participantId] = Pair(model, holder)
                return true
            }
            ValueAnimator.AnimatorUpdateListener { animation ->
                holder.view?.alpha = animation.animatedValue as Float
            }.apply {
                holder.updateAnimationListener = this
                animator.addUpdateListener(this)
            }
            map[model.participantId] = Pair(model, holder)
            // Starts the animator only once, so holders joining later pick up the running pulse
            // instead of restarting it.
            if (!animator.isStarted) animator.start()
        } else {
            // Detaches this holder from the shared animator, so a stale view stops receiving alpha
            // updates.
            animator.removeUpdateListener(holder.updateAnimationListener)
            holder.updateAnimationListener = null
            map.remove(model.participantId)
            if (map.isEmpty()) {
                animator.end()
            }
        }
        return shouldShowAnimation
    }

    // when recycling list of view holders
    fun recycle(vararg ids: String) {
        for (id in ids) {
            // Ids without a map entry are skipped, and entries that are still fresh are left
            // alone.
            val pair = map[id] ?: continue
            updateAnimationState(pair.first, pair.second, true)
        }
    }

    private fun shouldShowAnimation(model: GoalChanceModel): Boolean {
        val now = timeFactory.currentTimeUTC().millisUTC
        val gcTimeWithMillis = model.goalChanceTimestampWithMillis
        val diff = now - gcTimeWithMillis
        // The chance counts only within 0 to 60000 ms inclusive. For example, 10000 ms ago gives
        // true, while 61000 ms ago or a future timestamp gives false.
        return if (0 <= diff) {
            // goal chance less than minute refresh
            60_000 >= diff
        } else {
            false
        }
    }

    fun getMapSize(): Int {
        return map.size
    }

    fun reset() {
        map.clear()
    }
}
