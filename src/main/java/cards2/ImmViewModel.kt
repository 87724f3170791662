/*
 * Turns repository calls for a transfer flow into RxJava Singles of UI models, passing each raw
 * response through a private converter before it reaches callers. Some converters also store their
 * result, so a successful config fetch, transfer update or rate quote stays readable through the
 * cached properties without another request. Adding a contact is a two-step exchange: addContact
 * keeps its request so that addContactVerify can resend it with a PIN, and verify fails if
 * addContact never ran. Null responses and null list entries become empty lists or null fields,
 * not errors.
 */
package cards2

import androidx.annotation.VisibleForTesting
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import app.alsanex.AlsaNexSearchResponse
import vallalor.VallaLorDetailsResponse
import vallalor.VallaLorDetailsUiModel
import io.reactivex.Single
import java.math.BigDecimal
import ui.model.AccountUiModel
import ui.model.ContactUiModel
import ui.model.ExchangeRateUiModel
import ui.model.PurposeUiModel
import ui.model.TransferUiModel
import ui.model.UpdateTransferUiModel
import app.payments.model.MoneyAmount
import payments.AddContactResult
import app.payments.CountryUiModel
import app.payments.CreditorRequest
import app.payments.FormFieldSpec
import app.payments.NameHolder
import transfer.receipt.TransferReceipt
import app.remit.VallaLor as Contact
import app.remit.CountryResponse
import app.remit.ImmCountryRulesResponse as CountryRulesResponse
import app.remit.ImmExecuteTransferFxRateResponse as FxRateQuote
import app.remit.FxRateResponse
import app.remit.RecipientResponse
import app.remit.TransferResponse
import app.remit.TransferResponse2
import app.remit.UpdateTransferResponse
import transfer2.ImmExecuteTransferRequest as ExecuteTransferRequest

/**
 * Use one instance across the flow's steps, because the cached values and the pending contact
 * request live in its fields.
 */
class ImmViewModel(private val immService: ImmRepository) {
//    cache
    private var config: TransferUiModel? = null
    /**
     * Written only by toSummary after a successful updateTransfer, and cleared by clearCache.
     */
    private var summary: UpdateTransferUiModel? = null
    /**
     * Written only by cacheFxRate. clearCache leaves it in place, so a quote survives a cache
     * clear.
     */
    private var fxRate: ExchangeRateUiModel? = null

    /**
     * Maps each non-null country rule to a form field spec and flattens the nested validation
     * limits. A null response or a null rules list gives an empty list.
     */
    private fun toBranches(response: CountryRulesResponse?) = response
        ?.rules?.filterNotNull()?.map {
            FormFieldSpec(
                category = it.category,
                fieldKey = it.fieldKey,
                labelKey = it.labelKey,
                mandatory = it.mandatory,
                inputType = it.inputType,
                inputFormat = it.inputFormat,
                tooltip = it.tooltip,
                minLength = it.validation?.minLength,
                maxLength = it.validation?.maxLength,
                validValues = it.validation?.validValues,
                regex = it.validation?.regex,
            )
        }.orEmpty()

    private fun toCountries(response: CountryResponse?) = response
        ?.countries?.filterNotNull()?.map { CountryUiModel(
            name = it.name,
            code = it.code,
            currency = it.currency) }
        .orEmpty()


    fun toBankSearch(response: AlsaNexSearchResponse?) = response
        ?.banks?.filterNotNull()?.map {
            NameHolder(
                name = it.name
            )
        }.orEmpty()

    @VisibleForTesting
    fun toAddContactResult(response: RecipientResponse?) = AddContactResult(response?.recipientKey.toString())

    /**
     * Builds the receipt from the execute response. It uses toFxRate, not cacheFxRate, so
     * executing a transfer does not overwrite the cached quote. Contact and recipient bank fields
     * are set to null here.
     */
    private fun toTransfer(response: TransferResponse) = TransferReceipt(
        referenceNumber = response.referenceNumber,
        account = AccountUiModel(
            accountKey = response.account?.accountKey,
            displayName = response.account?.displayName,
            accountDisplayType = response.account?.accountDisplayType,
            shortAccountNumber = response.account?.shortAccountNumber,
            balance = response.account?.balance,
            accountNotice = response.account?.accountNotice
        ),
        purpose = response.purpose?.description,
        date = response.submitDate,
        fee = MoneyAmount(response.fee?.getValue(), response.fee?.getCurrency()),
        totalAmountUiModel = MoneyAmount(response.amount?.getValue(), response.amount?.getCurrency()),
        fxRateUiModel = toFxRate(response.fxRate),
        contact = null,
        recipientBankName = null,
        recipientBankCode = null,
        recipientAccountNumber = null
    )

    private fun toContact(recipientKey: String?, response: VallaLorDetailsResponse?) = VallaLorDetailsUiModel(recipientKey, response?.getData())

    /**
     * Drops null entries, and a null list yields an empty list, so toConfig and getRecipients
     * always get a list.
     */
    private fun toRecipients(recipients: List<Contact>?) = recipients?.filterNotNull()?.map { it ->
        ContactUiModel(
            contactKey = it.contactKey,
            displayName = it.displayName,
            country = it.country,
            currency = it.currency,
            countryStatus = it.countryStatus,
            recipientNotice = it.recipientNotice)
    }.orEmpty()

    /**
     * Mapping also stores the result in config, so calling this directly from a test changes
     * cachedConfig.
     */
    @VisibleForTesting
    fun toConfig(response: TransferResponse2?) = TransferUiModel(
        transactionKey = response?.transactionKey,
        nonce = response?.nonce,
        accounts = response?.accounts?.filterNotNull()?.map {
            AccountUiModel(
                accountKey = it.accountKey,
                displayName = it.displayName,
                accountDisplayType = it.accountDisplayType,
                shortAccountNumber = it.shortAccountNumber,
                balance = it.balance,
                accountNotice = it.accountNotice
            )
        }.orEmpty(),
        defaultAccountKey = response?.defaultAccountKey,
        contacts = toRecipients(response?.recipients),
        dailyAvailableLimit = response?.dailyAvailableLimit,
        dailyUsedLimit = response?.dailyUsedLimit,
        weeklyAvailableLimit = response?.weeklyAvailableLimit,
        dailyDefaultLimit = response?.dailyDefaultLimit,
        weeklyDefaultLimit = response?.weeklyDefaultLimit
    )
        .also { config = it }

    private fun toFxRate(response: FxRateQuote?) = ExchangeRateUiModel(
    MoneyAmount(response?.sendAmount),
    MoneyAmount(response?.receiveAmount),
    response?.rate,
    response?.expiryDate,
    response?.referenceId,
    response?.fxParty
    )

    /**
     * Same mapping as toFxRate, but it also stores the result in fxRate. Only getFxRate uses this
     * one.
     */
    private fun cacheFxRate(response: FxRateResponse?) = ExchangeRateUiModel(
    MoneyAmount(response?.sendAmount),
    MoneyAmount(response?.receiveAmount),
    response?.rate,
    response?.expiryDate,
    response?.referenceId,
    response?.fxParty
    ).also { fxRate = it }


    /**
     * Like toConfig, this sets summary as a side effect. A detail whose fieldKey is null is tested
     * as an empty string and so dropped. Matching is by substring, so a key such as
     * "x_creditor_account_number" is also kept.
     */
    @VisibleForTesting
    fun toSummary(response: UpdateTransferResponse?) = UpdateTransferUiModel(
        transactionKey = response?.transactionKey,
        nonce = response?.nonce,
        fee = MoneyAmount(response?.fee),
        purposes = response?.purposeCodes?.map { PurposeUiModel(
            code = it.code,
            description = it.description
        )
    }.orEmpty(),
        // only the creditor bank and account fields are kept
        recipientDetails = response?.recipientDetails?.filterNotNull()?.filter { it.fieldKey.orEmpty().contains("creditor_agent_routing_code") || it.fieldKey.orEmpty().contains("creditor_agent_name") || it.fieldKey.orEmpty().contains("creditor_account_number") }.orEmpty()
    )
        .also { summary = it }

    /**
     * Resets config and summary only; fxRate and the pending addContactRequest remain.
     */
    fun clearCache() {
        config = null
        summary = null
    }

    /**
     * Holds the last request passed to addContact so addContactVerify can resend it. Nothing here
     * clears it, so repeated verify calls reuse the same request.
     */
    private var addContactRequest: CreditorRequest? = null

    fun getCountries() = immService.getCountries()
        .map(::toCountries)
        .onErrorResumeNext { Single.error(it) }


    /**
     * Needs both values non-empty; otherwise it emits an empty list at once without calling the
     * repository. For example, country "DE" with routingCode "" returns an empty list.
     */
    fun getBankSearch(country: String?, routingCode: String?) = if (!country.isNullOrEmpty() && !routingCode.isNullOrEmpty()) {
        immService.getBankSearch(
            country,
            routingCode
        )
            .map(::toBankSearch)
            .onErrorResumeNext { Single.error(it) }
        }
        else {
            Single.just(emptyList())
        }

    /**
     * Only null skips the request. An empty country code still reaches getCountryRules, while null
     * emits an empty list.
     */
    fun getBranches(countryCode: String?) = countryCode?.let {
        immService.getCountryRules(it)
            .map (::toBranches)
            .onErrorResumeNext { Single.error(it) }
    } ?: Single.just(emptyList())


    /**
     * The recipient key goes both to the service and into the UI model, so the model carries the
     * key the caller asked for.
     */
    fun getContactDetails(recipientKey: String?) = immService.getContactDetails(recipientKey)
        .map{ toContact(recipientKey, it) }
        .onErrorResumeNext { Single.error(it) }

    /**
     * Stores the request before sending it, so even a failed first attempt leaves it available to
     * addContactVerify.
     */
    fun addContact(immAddContactRequest: CreditorRequest): Single<AddContactResult> {
        addContactRequest = immAddContactRequest
        return immService
            .addContact(immAddContactRequest)
            .map(::toAddContactResult)
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Resends the stored request with pinData replaced through copy, leaving the stored request
     * unchanged. Without a prior addContact it emits IllegalStateException instead of calling the
     * service.
     */
    fun addContactVerify(pinData: PinBlock) = addContactRequest?.let{ immService.addContact(it.copy(pinData = pinData))
            .map(::toAddContactResult)
            .onErrorResumeNext { Single.error(it) } }
        ?: Single.error(IllegalStateException("null add request data"))

    /**
     * Goes through getApi() rather than a repository method. On success, toConfig fills
     * cachedConfig.
     */
    fun getConfig() = immService.getApi().createImmTransfer()
        .map(::toConfig)
        .onErrorResumeNext { Single.error(it) }


    /**
     * Null until getConfig succeeds, and null again after clearCache.
     */
    val cachedConfig get() = config

    /**
     * Set by getFxRate. Returns null until a quote has succeeded.
     */
    val cachedFxRate get() = fxRate

    /**
     * Both amounts are nullable while both currencies are required. All four are forwarded
     * unchanged, and the quote is cached on success.
     */
    fun getFxRate(
        sendAmount: BigDecimal?,
        sendCurrency: String,
        receiveAmount: BigDecimal?,
        receiveCurrency: String
    ) = immService.getFxRate(sendAmount, sendCurrency, receiveAmount, receiveCurrency)
        .map(::cacheFxRate)
        .onErrorResumeNext { Single.error(it) }

    /**
     * Reads recipients from the response's data wrapper; a missing data object gives an empty
     * list.
     */
    fun getRecipients() = immService.getRecipients()
        .map {toRecipients(it.data?.recipients)}
        .onErrorResumeNext { Single.error(it) }

    fun updateTransfer(key: String?, nonce: String?, toRecipientKey: String?, fromAccountKey: String?) =
        immService.updateTransfer(key, nonce, toRecipientKey, fromAccountKey)
            .map (::toSummary)
            .onErrorResumeNext { Single.error(it) }

    /**
     * Null until updateTransfer succeeds, and null again after clearCache.
     */
    val cachedSummary get() = summary

    /**
     * Maps the result to a receipt. Cached config and summary are not cleared here.
     */
    fun executeTransfer(key: String, request: ExecuteTransferRequest) = immService.executeTransfer(
        key = key,
        request = request)
        .map(::toTransfer)
        .onErrorResumeNext { Single.error(it) }

    /**
     * A missing acceptance flag counts as not accepted, so the Single emits false.
     */
    fun getUserConsent() = immService
        .getUserConsent()
        .map { it.tcAccepted ?: false }
        .onErrorResumeNext { Single.error(it) }

    /**
     * Passes the repository result through with no mapping.
     */
    fun recordUserConsent() = immService
        .recordUserConsent()
        .onErrorResumeNext { Single.error(it) }

    /**
     * Returns the repository result as is, with no mapping.
     */
    fun deleteContact(contactKey: String) = immService.deleteContact(contactKey)
}
