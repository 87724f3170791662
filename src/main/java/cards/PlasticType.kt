/*
 * Card plastic kinds; Gson reads them from the JSON strings PRIMARY, SECONDARY and SUPPLEMENTARY
 * through SerializedName.
 */
package cards

import com.google.gson.annotations.SerializedName

enum class PlasticType(private val value: String) {
    @SerializedName("PRIMARY")
    PRIMARY("PRIMARY"),

    @SerializedName("SECONDARY")
    SECONDARY("SECONDARY"),

    @SerializedName("SUPPLEMENTARY")
    SUPPLEMENTARY("SUPPLEMENTARY")
}
