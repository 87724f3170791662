package app.contract

/**
 * The contract every screen contract extends; it declares no members.
 */
interface BaseContract
