/*
 * Extends BaseContract and declares no members of its own.
 */
package app.contract

interface ExtendedContract : BaseContract
