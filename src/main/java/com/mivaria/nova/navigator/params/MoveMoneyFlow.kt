/*
 * Enumerates move-money flows, each with an optional tab index, and sorts them into the EMT, IMM
 * and WU families.
 */
package com.mivaria.nova.navigator.params

/**
 * tabPosition defaults to -1 for flows without an explicit tab, such as INTERAC_MANAGE_CONTACTS
 * and UNKNOWN.
 */
enum class MoveMoneyFlow(val tabPosition: Int = -1) {
    INTERAC_SEND(0),
    INTERAC_REQUEST(1),
    INTERAC_MANAGE(2),
    INTERAC_MANAGE_CONTACTS(),
    INTERAC_MANAGE_ADD_CONTACT(),
    IMM_SEND(0),
    IMM_MANAGE(1),
    IMM_MANAGE_ADD_CONTACT(),
    WU_SEND(0),
    WU_MANAGE(1),
    WU_MANAGE_ADD_CONTACT(),
    UNKNOWN;

    /**
     * Each family check builds a new list on every call, and UNKNOWN belongs to no family.
     */
    fun isEmt() = listOf(
            INTERAC_SEND,
            INTERAC_REQUEST,
            INTERAC_MANAGE,
            INTERAC_MANAGE_CONTACTS,
            INTERAC_MANAGE_ADD_CONTACT
    ).contains(this)

    fun isImm() = listOf(
            IMM_SEND,
            IMM_MANAGE,
            IMM_MANAGE_ADD_CONTACT
    ).contains(this)

    fun isWu() = listOf(
            WU_SEND,
            WU_MANAGE,
            WU_MANAGE_ADD_CONTACT
    ).contains(this)
}
