/*
 * Gson request body that carries one verification purpose under the "purpose" key. It is built
 * through a chained Builder, and purpose stays null when setPurpose is not called.
 */
package verification

import app.login.model.VerificationPurpose
import com.google.gson.annotations.SerializedName

class VerificationPurposeParams private constructor(
    @SerializedName("purpose") private var purpose: VerificationPurpose?
) {
    class Builder {
        private var purpose: VerificationPurpose? = null

        fun build(): VerificationPurposeParams {
            return VerificationPurposeParams(purpose)
        }

        fun setPurpose(purpose: VerificationPurpose?): Builder {
            this.purpose = purpose
            return this
        }
    }
}
