package com.mivaria.nova.transfers.torbetia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import app.accountselector.AccountSelectorView
import app.service.TorbeTiaPresenter
import app.service.TorbeTiaView
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.nova.common.ui.ExchangeRateComponent
import com.mivaria.nova.transfers.torbetia.confirmation.TorbeTiaConfirmationFragment
import com.mivaria.nova.transfers.torbetia.review.TorbeTiaReviewFragment
import com.mivaria.nova.transfers.torbetia.send.TorbeTiaSendFragment
import gardavo.TorbeTiaExecutePaymentResponse
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.PastSignInFreshBank
import start.Screens.shown
import start.Screens.waitForTexts

/**
 * Job "send money for cash pickup": from move money's cash pickup, the fraud agreement read to its end
 * and accepted, the contact, 150 CAD quoted in pesos at the stand-in's rate with Mexico's fee, the
 * review and the slide; the stand-in takes the amount and the fee from the account and lists the
 * transfer, and the confirmation shows its pickup number.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CashPickupSendTest : PastSignInFreshBank() {

    @Test
    fun cashPickupSentLeavesTheAccountWithItsFee() {
        val activity = openHome()
        val root = activity.window.decorView
        openMoveMoneyTile(activity, R.ViewIds.transfers_home_cash_pickup)
        await { visible(activity) is TorbeTiaFragment }

        // The agreement: Continue waits for the box, and the box for the terms read to their end.
        val continueButton = activity.findViewById<View>(R.ViewIds.fraud_agreement_continue_button)
        activity.findViewById<View>(R.ViewIds.fraud_agreement_checkbox_text).performClick()
        assertFalse(continueButton.isEnabled)
        val terms = activity.findViewById<NestedScrollView>(R.ViewIds.fraud_agreement_terms_scroll_container)
        await { terms.height > 0 }
        terms.scrollTo(0, terms.getChildAt(0).bottom - terms.height)
        activity.findViewById<View>(R.ViewIds.fraud_agreement_checkbox_text).performClick()
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        await { visible(activity) is TorbeTiaSendFragment }

        // The contact; its one pickup currency is chosen for it, then 150 CAD quoted.
        await { (activity.findViewById<ViewGroup>(R.id.transfers_contact_selector_list)?.childCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.transfers_contact_selector_main_container).performClick()
        tapRow<AccountSelectorView>(root, "Maria Lopez")
        val send = activity.findViewById<CanvasEditText>(R.ViewIds.exchange_rate_component_you_send_amount)
        await { send.isShown }
        // The currency chosen for her resets the amounts and asks a quote of its own: typed once that quote's
        // rate shows, and again if a reset came after, until the quoted amount stays in the field Continue reads.
        waitForTexts(root) { texts -> texts.any { "13.25" in it } }
        val exchangeRate = activity.findViewById<ExchangeRateComponent>(R.id.fragment_western_union_exchange_rate_component)
        val quoted = { texts: List<String> ->
            texts.any { "1987.50" in it.replace(",", "") } &&
                exchangeRate.theyReceiveBigDecimalAmount.value?.compareTo(BigDecimal("1987.50")) == 0
        }
        var quote = emptyList<String>()
        for (attempt in 1..3) {
            send.getInputField().setText("150")
            send.getInputField().onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitForTexts(root, quoted)
            Thread.sleep(1000)
            quote = waitForTexts(root, quoted)
            if (quoted(quote)) break
        }
        assertTrue(quote.toString(), quote.any { "9.99" in it })

        activity.findViewById<View>(R.id.fragment_western_union_continue_button).performClick()
        await { visible(activity) is TorbeTiaReviewFragment }
        val review = waitForTexts(root) { texts -> texts.any { "159.99" in it } && texts.any { "1,987.50" in it } }
        assertTrue(review.toString(), review.any { "Maria Lopez" in it } && review.any { "1,987.50" in it })
        slide(activity.findViewById(R.ViewIds.fragment_western_union_review_slider))
        await { bank.data().international.getAsJsonObject("cashPickup").getAsJsonArray("transfers").size() == 1 }

        assertEquals(2450.75 - 150 - 9.99, bank.data().account("chq-1").balance, 0.001)
        val transfer = bank.data().international.getAsJsonObject("cashPickup").getAsJsonArray("transfers")[0].asJsonObject
        assertEquals("wu-c1", transfer.getAsJsonObject("contact").get("key").asString)
        await { visible(activity) is TorbeTiaConfirmationFragment }
        val mtcn = transfer.get("mtcn").asString
        val confirmation = waitForTexts(root) { texts -> texts.any { mtcn in it.replace(" ", "").replace("-", "") } }
        assertTrue(confirmation.toString(), confirmation.any { "159.99" in it })
    }

    /** A confirmation whose date the bank gives in UTC ("Z") still shows its reference and the rest of the screen. */
    @Test
    fun aConfirmationDatedInUtcStillShowsItsReference() {
        val presenter = BankingApplication.from(RuntimeEnvironment.getApplication()).extensions
            .createPresenter(TorbeTiaPresenter::class.java)
        val calls = ArrayList<String>()
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TorbeTiaView::class.java)) { _, method, _ ->
            calls.add(method.name)
            null
        } as TorbeTiaView)
        presenter.render(TorbeTiaExecutePaymentResponse(TorbeTiaExecutePaymentResponse.Data(
            "WU12345678", "0123456789", null, null, null, null, null, null, null, null, "2026-03-05T14:30:00Z")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(calls.toString(), calls.containsAll(listOf("showReference", "hidePromotion", "hideNote")))
    }

    /** Taps the row of the class showing the text and lets its selection settle. */
    private inline fun <reified T : View> tapRow(root: View, text: String) {
        await { shown(root).filterIsInstance<T>().any { row -> start.Screens.texts(row).any { text in it } } }
        shown(root).filterIsInstance<T>().first { row -> start.Screens.texts(row).any { text in it } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
    }
}
