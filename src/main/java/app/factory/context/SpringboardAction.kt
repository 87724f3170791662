/*
 * Maps springboard type strings to actions, falling back to FUND_ACCOUNT for unknown or null
 * input.
 */
package app.factory.context

enum class SpringboardAction(private val type: String) {
    FUND_ACCOUNT("fundAccount"), ADD_MONEY("addMoney"), OFF("off");

    fun getType() = type

    companion object {
        fun fromType(search: String?) = values().find { it.getType() == search } ?: FUND_ACCOUNT
    }
}
