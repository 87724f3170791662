/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package app.transfer.model

class PlaceholderMarker
