/*
 * Plain value holding a point, an alpha and a running animation position.
 */
package chart

data class AnimationValue(
    val x: Float,
    val y: Float,
    val alpha: Int,
    val runningAnimationPosition: Int
)
