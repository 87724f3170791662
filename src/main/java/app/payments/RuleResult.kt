/*
 * Pairs an optional FormField with a Boolean validity flag.
 */
package app.payments

class RuleResult(val filledRule: FormField?, val isValid: Boolean)
