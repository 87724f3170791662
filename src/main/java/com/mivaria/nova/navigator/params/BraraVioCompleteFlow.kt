/*
 * Enumerates four outcome values; @Keep keeps this enum from being removed by code shrinking.
 */
package com.mivaria.nova.navigator.params

import androidx.annotation.Keep

@Keep
enum class BraraVioCompleteFlow {
    SUCCESS,
    FAILURE,
    ROOTED,
    UNKNOWN
}
