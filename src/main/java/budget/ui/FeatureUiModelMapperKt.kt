/*
 * Maps a Feature to its UI model; a null description becomes empty.
 */
package budget.ui

import app.model2.Feature

fun Feature.toFeatureUiModel(): FeatureUiModel {
    return FeatureUiModel(
        this.name,
        this.description ?: ""
    )
}
