/*
 * Pairs an EventType with any number of untyped params.
 */
package app.event

class TrackedEvent(val type: EventType, vararg val params: Any)
