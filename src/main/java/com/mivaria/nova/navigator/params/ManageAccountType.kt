/*
 * Maps product-type strings onto a fixed set of account types.
 */
package com.mivaria.nova.navigator.params

enum class ManageAccountType {
    MPSA,
    SAVINGS,
    CHEQUING,
    MORTGAGE,
    UNKNOWN;

    companion object {
        /**
         * Matching is by exact, case-sensitive name. Null, empty or unmatched input returns
         * UNKNOWN, so "savings" gives UNKNOWN while "SAVINGS" gives SAVINGS.
         */
        fun toAccountType(type: String?): ManageAccountType {
            (type ?: "").let { productType ->
                values().forEach { type ->
                    if (type.name == productType) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }
}
