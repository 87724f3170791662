package app.auth2

import com.google.gson.annotations.SerializedName

/** The answer to the CVV challenge: the replacement card's CVV. */
class CvvRequest private constructor(@SerializedName("cvv") val cvv: String?) {

    class CvvRequestBuilder {
        private var cvv: String? = null

        fun withCvv(cvv: String?) = apply { this.cvv = cvv }

        fun build() = CvvRequest(cvv)
    }
}
