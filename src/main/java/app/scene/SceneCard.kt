/*
 * Gson-mapped scene card holding an optional title, description and list of nested plus cards.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class SceneCard(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cards") val cards: List<ScenePlusCard>?
)
