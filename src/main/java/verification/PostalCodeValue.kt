/*
 * Postal code payload whose country code is fixed by the Builder. Every built value therefore
 * serialises with country_code "CA", and only the value varies.
 */
package verification

import com.google.gson.annotations.SerializedName

class PostalCodeValue private constructor(
    @SerializedName("country_code") private val countryCode: String,
    @SerializedName("value") val value: String?
) {
    class Builder {
        private val countryCode = "CA"
        private var value: String? = null

        fun build(): PostalCodeValue {
            return PostalCodeValue(countryCode, value)
        }

        fun setValue(value: String?): Builder {
            this.value = value
            return this
        }
    }
}
