/*
 * Presenter for the full-page web view that shows autopay legal documents. When it receives a
 * model, it records an analytics event chosen from the document type, account type and product
 * type. It then sets the screen title and asks the view to open the matching URL, read from string
 * resources. Two private helpers map the four credit-card and line-of-credit product types to
 * tracker calls for OFI and BNS accounts. Agreement clicks lead to login, and terms clicks go
 * back.
 */
package app.autopay

import account.details.CardProductType
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R

class AutopayDetailsPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val autopayAnalytics: AutopayTracker
) : ViewPresenter<FullPageErrorView>() {

    /**
     * With a null model, only the goBack request below is made; tracking, title and URL are all
     * skipped.
     */
    fun onModelReceived(model: AutopayWebViewUiModel?) {
        whenViewAttached { view.goBack() }
        model?.let {
            when (it.webViewType) {
                WebViewType.AUTOPAY_TERMS_AND_CONDITIONS -> {
                    // OFI accounts record the OFI terms events and BNS accounts record the plain
                    // terms events; both then get the same title and terms URL.
                    when (it.accountType) {
                        AccountType.OFI -> trackProductClick(it.productType)
                        AccountType.BNS -> trackProductView(it.productType)
                    }
                    // Title and URL are still set when the product type matched no event above.
                    whenViewAttached { view.showErrorTitle(R.string.autopay_terms_and_conditions) }
                    whenViewAttached { view.openUrl(stringResourceProvider.getString(R.string.autopay_toc_url)) }
                }
                WebViewType.AUTOPAY_PAD_AGREEMENT -> {
                    // PAD agreement events depend only on product type, not on account type; for
                    // example, LOC_BUSINESS records the business line-of-credit review event for
                    // OFI and BNS alike.
                    when (it.productType) {
                        CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackReviewPadConfirmationCreditCardPersonal()
                        CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackReviewPadConfirmationCreditCardBusiness()
                        CardProductType.LOC_PERSONAL -> autopayAnalytics.trackReviewPadConfirmationLineOfCreditPersonal()
                        CardProductType.LOC_BUSINESS -> autopayAnalytics.trackReviewPadConfirmationLineOfCreditBusiness()
                        else -> {/* empty statement */}
                    }
                    whenViewAttached { view.showErrorTitle(R.string.autopay_pad_agreement_title) }
                    whenViewAttached { view.openUrl(stringResourceProvider.getString(R.string.autopay_pad_url)) }
                }
            }
        }
    }

    fun onAgreementClick() {
        whenViewAttached { view.navigateToLogin() }
    }

    fun onTermsClick() {
        whenViewAttached { view.goBack() }
    }

    /**
     * Maps a product type to the OFI terms event; a null product type or any type other than these
     * four records nothing.
     */
    private fun trackProductClick(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiTermsAndConditionsCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiTermsAndConditionsCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiTermsAndConditionsLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiTermsAndConditionsLineOfCreditBusiness()
            else -> {/* empty statement */}
        }
    }

    /**
     * Same mapping as trackProductClick, but to the non-OFI terms events; null or unlisted product
     * types record nothing.
     */
    private fun trackProductView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackTermsAndConditionsCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackTermsAndConditionsCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackTermsAndConditionsLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackTermsAndConditionsLineOfCreditBusiness()
            else -> {/* empty statement */}
        }
    }
}
