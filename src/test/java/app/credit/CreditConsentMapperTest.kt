package app.credit

import com.google.gson.Gson
import credit.TermsResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The credit-score consent reads as accepted, with its date, only when the answer says so. */
class CreditConsentMapperTest {

    private fun consent(json: String) = Gson().fromJson(json, TermsResponse::class.java).toCreditConsentUiModel()

    @Test
    fun acceptedTermsKeepTheirDateAndAMissingAnswerIsNotAccepted() {
        assertEquals(
            CreditConsentUiModel(true, "2026-01-02"),
            consent("""{"data":{"tc_accepted":true,"tc_accept_date":"2026-01-02"}}""")
        )
        assertEquals(CreditConsentUiModel(false, ""), consent("{}"))
    }
}
