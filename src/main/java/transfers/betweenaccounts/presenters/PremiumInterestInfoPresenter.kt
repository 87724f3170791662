/*
 * Picks which premium-interest info to show for a transfer by calling one of three caller-supplied
 * callbacks. When the transfer is from an account, the info-tip flag is on and the account type
 * differs from the first RotationOptions.MPSA entry, it fetches account details on the io
 * scheduler. On the main thread it then builds an MpsaInfoTip, or falls back to the static tip
 * when data is missing, the date fails to parse or the request errors. The single
 * CompositeDisposable is released by dispose().
 */
package transfers.betweenaccounts.presenters

import app.account.RotationOptions
import app.account.model.AccountResponse
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.transfer.model.MpsaInfoTip
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.scheduler.AppSchedulers
import java.text.ParseException
import timber.log.Timber

class PremiumInterestInfoPresenter(
    private val amountFormat: CurrencyFormatter,
    private val featureFlags: FeatureFlags,
    private val shortDateFormat: LocalizedDateFormat,
    private val markdownProcessor: HtmlTextFormatter,
    private val mpsaDetailsService: MpsaDetailsRepository,
    private val errorDictionaryMapper: ErrorDictionary,
    private val apiResponseDateFormat: IsoDateFormat
) {

    /**
     * Once disposed, RxJava disposes any later addition at once, so requests started after
     * dispose() never deliver.
     */
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun showPremiumInterestInfo(
        isTransferFrom: Boolean,
        fromAccountKey: String?,
        accountType: String?,
        showFromInfoMessage: () -> Unit,
        showFromMpsaStaticInfoTip: () -> Unit,
        showFromMpsaPremiumInterestInfoMessage: (MpsaInfoTip) -> Unit
    ) {
        // accountType may be null; the nullable equals extension then returns false, so a null
        // type takes this fetching branch.
        if (isTransferFrom && featureFlags.isMpsaInfoTipEnabled() && !accountType.equals(RotationOptions.MPSA[0])) {
            disposables.add(
                mpsaDetailsService.getMpsaDetails(fromAccountKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AppSchedulers.io())
                    .subscribe(
                        { emitPremiumInterestInfo(it, showFromMpsaStaticInfoTip, showFromMpsaPremiumInterestInfoMessage) },
                        PremiumInterestErrorHandler(showFromMpsaStaticInfoTip)
                    )
            )
        } else if (isTransferFrom && featureFlags.isMpsaInfoTipEnabled()) {
            // Reached only with the flag on and the type equal to the first MPSA entry, so no
            // request is made.
            showFromMpsaStaticInfoTip.invoke()
        } else {
            // Covers every case where the transfer is not from an account, and any case with the
            // flag off.
            showFromInfoMessage.invoke()
        }
    }

    private fun emitPremiumInterestInfo(
        response: AccountResponse?,
        showInfoTip: () -> Unit,
        showPeriodInfoTip: (MpsaInfoTip) -> Unit
    ) {
        // A null response or null details falls to the elvis branch and shows the static tip.
        response?.details?.let {
            try {
                if (it.closingDate != null && it.accruedValue != null) {
                    val premiumInterestLabel =
                        shortDateFormat.format(apiResponseDateFormat.parse(it.closingDate))
                    val amount = it.accruedValue
                    val premiumInterestAmount = amountFormat.formatNullableCurrency(amount?.getValue(), amount?.getCurrency())
                    // The tip text is empty when the dictionary lacks the key, and it is rendered
                    // from markdown.
                    val message = errorDictionaryMapper.getContentOrEmpty("transfers.betweenAccounts.premiumInterest.infoTip")
                    val tip = MpsaInfoTip(
                        premiumInterestLabel,
                        amount?.getValue(),
                        premiumInterestAmount,
                        amount?.toString(),
                        markdownProcessor.formatMarkdown(message)
                    )
                    showPeriodInfoTip(tip)
                } else {
                    showInfoTip()
                }
            } catch (e: ParseException) {
                Timber.e(e)
                showInfoTip()
            }
        } ?: showInfoTip()
    }

    /**
     * On a request error the static tip is shown first, then the error is logged.
     */
    private inner class PremiumInterestErrorHandler(private val showInfoTipMessage: () -> Unit) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            showInfoTipMessage()
            Timber.e(error)
        }
    }
}
