/*
 * Plain exception that carries a message supplied by the caller, with no string resources
 * attached.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RdcImageDimensionsException(message: String) : Exception(message)
