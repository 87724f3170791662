/*
 * Builds a new AnimatorSet on each call, with a listener that calls the chart's
 * onAnimationFinished callback, if one is set, whenever that set's animation ends.
 */
package com.mivaria.nova.common.ui.chart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

internal class AnimatorSetFactory(
    private val chart: LinearChart
) : () -> AnimatorSet {

    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        addListener(AnimationEndListener(chart))
    }

    class AnimationEndListener(
        private val chart: LinearChart
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            chart.onAnimationFinished?.invoke()
        }
    }

}
