/*
 * Turns a list of form fields into an add-contact request, and shows loaded fields back on a
 * summary. submitCreditor picks each field's value by its key, builds the request with the country
 * code and currency, and sends it on the IO scheduler. The result arrives on the main thread,
 * where the loader is hidden and the view gets either the recipient key with the full name or an
 * error routed to PIN handling or the shared error handler. onRulesLoaded uses the same field
 * filter to fill view slots, then shows the country name. The full name lives in a field between
 * submit and response.
 */
package app.transfers.di

import android.annotation.SuppressLint
import cards2.ImmViewModel
import app.factory.transfers.PinExceptionHandler
import app.scheduler.MainThreadScheduler
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.movemoney.DepositAnalytics
import app.payments.CountryUiModel
import app.payments.CreditorRequest
import payments.AddContactResult as CreditorResponse
import app.payments.FormField
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

public class ImmCreditorDetailsPresenter public constructor(
    private val immRepository: ImmViewModel,
    private val analytics: DepositAnalytics,
    public val immErrorHandler: MoveMoneyErrorViewModel,
    private val verifyPinRequiredUseCase: PinExceptionHandler
) : ViewPresenter<ImmCreditorDetailsView>() {
    /**
     * Reset at the start of each submit and read again when the response arrives, so a second
     * submit before the first response overwrites the name that the first response will show.
     */
    private var creditorFullName: kotlin.String? = null
    @SuppressLint("CheckResult")
    public fun submitCreditor(country: CountryUiModel?, fields: List<FormField>?): kotlin.Unit {
        creditorFullName = null
        var creditorNickName : kotlin.String? = null
        var creditorAccountType : kotlin.String? = null
        var creditorCountrySubDivision : kotlin.String? = null
        var creditorTownName : kotlin.String? = null
        var creditorDOB : kotlin.String? = null
        var creditorStreetName : kotlin.String? = null
        var creditorPostalCode : kotlin.String? = null
        var creditorAgentName : kotlin.String? = null
        var creditorPhoneNumber : kotlin.String? = null
        var creditorAgentRoutingCode : kotlin.String? = null
        var creditorAddressLine1 : kotlin.String? = null
        var creditorAddressLine2 : kotlin.String? = null
        var creditorAccountNumber : kotlin.String? = null
        var creditorNationalId : kotlin.String? = null
        var creditorBuildingNumber : kotlin.String? = null
        for (field in fields.orEmpty()) {
            // Optional fields are only used when both label and value are filled in
            if (!field.mandatory) {
                if (field.labelKey.isNullOrEmpty()) {
                    continue
                }
                if (field.value.isNullOrEmpty()) {
                    continue
                }
            }
            // Keys not listed here are ignored, and if two fields share a key the later one wins.
            // Mandatory fields are taken even when their value is null or empty.
            when (field.fieldKey) {
                "creditor_nick_name" -> 
                    creditorNickName = field.value
                "creditor_account_type" -> 
                    creditorAccountType = field.value
                "creditor_country_sub_division" -> 
                    creditorCountrySubDivision = field.value
                "creditor_town_name" -> 
                    creditorTownName = field.value
                "creditor_full_name" -> 
                    creditorFullName = field.value
                "creditor_street_name" -> 
                    creditorStreetName = field.value
                "creditor_date_of_birth" -> 
                    creditorDOB = field.value
                "creditor_postal_code" -> 
                    creditorPostalCode = field.value
                "creditor_agent_name" -> 
                    creditorAgentName = field.value
                "creditor_phone_number" -> 
                    creditorPhoneNumber = field.value
                "creditor_agent_routing_code" -> 
                    creditorAgentRoutingCode = field.value
                "creditor_address_line_1" -> 
                    creditorAddressLine1 = field.value
                "creditor_address_line_2" -> 
                    creditorAddressLine2 = field.value
                "creditor_account_number" -> 
                    creditorAccountNumber = field.value
                "creditor_national_id" -> 
                    creditorNationalId = field.value
                "creditor_building_number" -> 
                    creditorBuildingNumber = field.value
            }
        }
        dispatch {
            view.showLoading()
        }
        // Positional constructor: the country code is passed twice, once among the address values
        // and once at the end, and two slots are always null. Since every argument is a nullable
        // string, a wrong order is not caught by types, so it must follow CreditorRequest's
        // parameter order.
        val request : CreditorRequest = CreditorRequest(creditorFullName, creditorNickName, creditorDOB, null, creditorAddressLine1, creditorAddressLine2, creditorStreetName, creditorBuildingNumber, creditorTownName, creditorCountrySubDivision, country?.code, creditorPostalCode, creditorNationalId, creditorPhoneNumber, null, creditorAgentName, creditorAgentRoutingCode, creditorAccountNumber, creditorAccountType, country?.currency, country?.code)
        // With fields null or empty, every request value except the country code and currency
        // stays null and the request is still sent.
        immRepository.addContact(request).subscribeOn(AppSchedulers.getIoScheduler()).observeOn(MainThreadScheduler.getMainThreadScheduler()).subscribe({ response: CreditorResponse -> handleResponse(getCreditorFullName(), response) }, ::handleError)
    }

    /**
     * Mandatory rules are shown even with an empty value, and optional ones only when both label
     * and value are present. Each shown rule is dispatched separately, then the country name
     * message follows, and last a summary-view analytics event.
     */
    public fun onRulesLoaded(country: CountryUiModel?, rules: List<FormField>?): kotlin.Unit {
        for (rule in rules.orEmpty()) {
            if (!rule.mandatory) {
                if (rule.labelKey.isNullOrEmpty()) {
                    continue
                }
                if (rule.value.isNullOrEmpty()) {
                    continue
                }
            }
            dispatch {
                // An unknown field key produces a dispatch that does nothing.
                when (rule.fieldKey) {
                    "creditor_nick_name" -> 
                        view.showNickName(rule.labelKey, rule.value)
                    "creditor_account_type" -> 
                        view.showAccountType(rule.labelKey, rule.value)
                    "creditor_country_sub_division" -> 
                        view.showCountrySubDivision(rule.labelKey, rule.value)
                    "creditor_town_name" -> 
                        view.showTownName(rule.labelKey, rule.value)
                    "creditor_full_name" -> 
                        view.showFullName(rule.labelKey, rule.value)
                    "creditor_street_name" -> 
                        view.showStreetName(rule.labelKey, rule.value)
                    "creditor_date_of_birth" -> 
                        view.showDateOfBirth(rule.labelKey, rule.value)
                    "creditor_postal_code" -> 
                        view.showPostalCode(rule.labelKey, rule.value)
                    "creditor_agent_name" -> 
                        view.showAgentName(rule.labelKey, rule.value)
                    "creditor_phone_number" -> 
                        view.showPhoneNumber(rule.labelKey, rule.value)
                    "creditor_agent_routing_code" -> 
                        view.showAgentRoutingCode(rule.labelKey, rule.value)
                    "creditor_address_line_1" -> 
                        view.showAddressLine1(rule.labelKey, rule.value)
                    "creditor_address_line_2" -> 
                        view.showAddressLine2(rule.labelKey, rule.value)
                    "creditor_account_number" -> 
                        view.showAccountNumber(rule.labelKey, rule.value)
                    "creditor_national_id" -> 
                        view.showNationalIdField(rule.labelKey, rule.value)
                    "creditor_building_number" -> 
                        view.showBuildingNumber(rule.labelKey, rule.value)
                }
            }
        }
        dispatch {
            view.showCreditorMessage(message = country?.name)
        }
        analytics.trackContactSummaryView()
    }

    /**
     * Returns what the last submit stored, or null before any submit or when no full-name field
     * passed the filter.
     */
    public fun getCreditorFullName(): kotlin.String?{
        return creditorFullName
    }

    /**
     * Callers decide when the contact-added event fires and pass the nickname themselves.
     */
    public fun trackEvent(creditorNickName: kotlin.String?): kotlin.Unit {
        analytics.trackContactAdded(creditorNickName)
    }

    private fun handleError(e: Throwable): kotlin.Unit {
        dispatch {
            view.hideLoading()
        }
        // A PIN exception goes to the PIN handler with two callbacks: one tells the view which PIN
        // rule is required, the other sends a dictionary error to the shared handler. Only the
        // non-PIN dictionary branch sends a contact-summary analytics event, and any other
        // Throwable just hides the loader.
        if (e is PinException) {
            verifyPinRequiredUseCase.handleException(e, { pinRuleKey: kotlin.String, required: kotlin.Boolean ->
                dispatch {
                    view.setPinRequired(pinRuleKey = pinRuleKey, required = required)
                }
                Unit
            }, { error: NovaErrorFromDictionaryException ->
                immErrorHandler.handleException(error)
                Unit
            })
        } else if (e is NovaErrorFromDictionaryException) {
            immErrorHandler.handleException(e)
            analytics.trackContactSummary(e.code)
        }
    }

    private fun handleResponse(creditorFullName: kotlin.String?, response: CreditorResponse): kotlin.Unit {
        dispatch {
            view.hideLoading()
        }
        dispatch {
            // Only the response's recipientKey reaches the view, together with the creditor's full
            // name, and either may be null.
            view.showResponse(name = creditorFullName, response = response.recipientKey)
        }
    }
}
