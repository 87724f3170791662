/*
 * Two account ownership kinds for statements, JOINT and SOLE.
 */
package com.mivaria.nova.sharedmodels.models.details.statements

enum class StatementAccountOwnership {
    JOINT, SOLE
}
