/*
 * Builds the privacy menu items and routes each item's click to the matching view method through
 * execute.
 */
package app.config4

import compose.item.ComposeItem
import app.ui2.BasePresenter
import app.more.settings.PrivacyMenuBuilder

class PrivacyLegalViewModel(
    private val createPrivacyLegalItemsUseCase: PrivacyMenuBuilder,
) : BasePresenter<PrivacyLegalView>() {

    /**
     * Built on first access and then cached. Each callback is a reference to one of this
     * presenter's click methods, and the advertising click opens the privacy policy.
     */
    val items: List<ComposeItem> by lazy {
        createPrivacyLegalItemsUseCase.buildPrivacyMenu(
            onPrivacyAgreementClick = ::onPrivacyAgreementClick,
            onDigitalAdvertisingClick = ::onDigitalPrivacyPolicyClick,
            onDigitalAccessAgreementClick = ::onDigitalAccessAgreementClick,
            onOpenSourceClick = ::onOpenSourceLibrariesClick
        )
    }

    fun onDigitalAccessAgreementClick() = execute { view.showAccessAgreement() }

    fun onDigitalPrivacyPolicyClick() = execute { view.showPrivacyPolicy() }

    fun onOpenSourceLibrariesClick() = execute { view.showOpenSourceLibraries() }

    fun onPrivacyAgreementClick() = execute { view.showPrivacyAgreement() }
}
