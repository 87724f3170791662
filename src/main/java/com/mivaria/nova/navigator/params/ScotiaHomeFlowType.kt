/*
 * Enumerates two home-financing flow kinds plus an UNKNOWN value.
 */
package com.mivaria.nova.navigator.params

enum class ScotiaHomeFlowType {
    MORTGAGE_RENEWAL,
    SCOTIA_HOME_RESTRUCTURE,
    UNKNOWN
}
