/*
 * Declares two tab values; their ordinals are 0 and 1, following declaration order.
 */
package com.mivaria.nova.navigator.params

enum class SliceTab {
    ELIGIBLE_PURCHASES,
    MY_PLANS
}
