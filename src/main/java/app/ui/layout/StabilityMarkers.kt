/*
 * Sealed set of exactly two singleton markers, so a when over it needs only these branches.
 */
package app.ui.layout

sealed interface StabilityMarkers {

    object StabilityMarkerOne : StabilityMarkers

    object StabilityMarkerTwo : StabilityMarkers
}
