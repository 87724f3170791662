/*
 * Gson payload for one verification answer, with one slot per answer kind: free text, integer,
 * security code, dates, postal code, phone number and choices. The private constructor forces
 * construction through Builder. Each Builder setter stores one value and returns the same builder
 * for chaining, and build copies every slot into a new AnswerValue in constructor order. Unset
 * slots stay null, and by default Gson leaves null fields out of the JSON.
 */
package verification

import com.google.gson.annotations.SerializedName

/**
 * Integer and security code are held as strings, not numbers. Text and choices are private, so
 * only Gson reads them.
 */
class AnswerValue private constructor(
    @SerializedName("text") private val text: String?,
    @SerializedName("integer") val integer: String?,
    @SerializedName("security_code") val securityCode: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("date_year_month") val dateYearMonth: String?,
    @SerializedName("postal_code") val postalCode: PostalCodeValue?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("choices") private val choices: List<AnswerChoice>?
) {
    class Builder {
        private var text: String? = null
        private var integer: String? = null
        private var securityCode: String? = null
        private var date: String? = null
        private var dateYearMonth: String? = null
        private var postalCode: PostalCodeValue? = null
        private var phoneNumber: String? = null
        private var choices: List<AnswerChoice>? = null

        fun build(): AnswerValue {
            // The arguments are positional. If the constructor parameters are reordered without
            // updating this call, same-typed string fields would be swapped silently.
            return AnswerValue(
                text,
                integer,
                securityCode,
                date,
                dateYearMonth,
                postalCode,
                phoneNumber,
                choices
            )
        }

        fun setChoices(choices: List<AnswerChoice>?): Builder {
            this.choices = choices
            return this
        }

        fun setDate(date: String?): Builder {
            this.date = date
            return this
        }

        fun setDateYearMonth(dateYearMonth: String?): Builder {
            this.dateYearMonth = dateYearMonth
            return this
        }

        fun setInteger(integer: String?): Builder {
            this.integer = integer
            return this
        }

        fun setPhoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        fun setPostalCode(postalCode: PostalCodeValue?): Builder {
            this.postalCode = postalCode
            return this
        }

        fun setSecurityCode(securityCode: String?): Builder {
            this.securityCode = securityCode
            return this
        }

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }
    }
}
