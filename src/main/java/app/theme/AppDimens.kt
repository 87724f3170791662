/*
 * Collects fixed spacing, border and corner sizes in dp, plus a Material Shapes set, for use
 * across composables. Several names carry equal values, and dimenXlAlt and dimenSixAlt are aliases
 * that follow dimenXl and dimenXs if those change.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppDimens {
    /**
     * Corner radii shrink as the size grows: small is 8dp, medium 4dp, and large 0dp, which gives
     * square corners.
     */
    val shapes = Shapes(
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
    )
    val dimenNone = 0.dp
    val dimenHair = 2.dp
    val dimenXxs = 4.dp
    val dimenXs = 6.dp
    val dimenS = 8.dp
    val dimenSm = 10.dp
    val dimenM = 12.dp
    val dimenMd = 14.dp
    val dimenL = 16.dp
    val dimenXl = 26.dp
    val dimenXxl = 32.dp
    val dimenXxxl = 60.dp
    val dimenBorderThin = 2.dp
    val dimenBorderMed = 4.dp
    val dimenBorderHair = 1.dp
    val dimenZero = 0.dp
    val dimenSix = 6.dp
    val dimenZeroAlt = 0.dp
    val dimenOne = 1.dp
    val dimenXlAlt = dimenXl
    val dimenSixAlt = dimenXs
    val dimenOneAlt = 1.dp
    val dimenOneTwo = 1.dp
    val dimenSeven = 7.dp
    val dimenOneHalf = 1.5.dp
    val dimenFour = 4.dp
    val dimenThree = 3.dp
    val dimenTwentyFour = 24.dp
    val dimenTwentyFourAlt = 24.dp
    val dimenTwentyFive = 25.dp
    val dimenTwentyFourLarge = 24.dp
}
