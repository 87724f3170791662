/*
 * Wraps one nullable name and has no equals, so instances compare by identity.
 */
package app.payments

class NameHolder(val name: String?)
