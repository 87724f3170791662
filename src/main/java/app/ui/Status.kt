/*
 * A plain status enum with three values and no fields.
 */
package app.ui

enum class Status{
    DEFAULT,
    ACTIVE,
    EXPIRED
}
