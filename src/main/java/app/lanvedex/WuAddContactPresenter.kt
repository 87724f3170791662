/*
 * Drives an add-contact form: it validates the entered fields, loads countries and country details
 * from TorbeTiaRepository, and pushes the results to AddContactView through execute. Network loads
 * first check connectivity. When offline, they show a confirm dialog whose callback retries the
 * same load. Otherwise the work runs on the IO scheduler and results come back on the main thread.
 * applyCountryChange caches the selected country's details in JsonCache, and validateAndSubmit
 * later reads that cache to fill the request's currencies, so loadStates must succeed first or the
 * currency list is empty.
 */
package app.lanvedex

import android.annotation.SuppressLint
import app.errors6.ErrorDictionary
import app.errors7.ErrorViewModel
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.storage.JsonCache
import app.ui2.BasePresenter
import app.torbetia.model.TorbeTiaStateProvinceUiModel as StateProvinceUiModel
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.torbetia.addcontact.ui.ContactField
import com.mivaria.nova.transfers.torbetia.addcontact.ui.FieldValidator
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactListField
import torbetia.TorbeTiaRepository
import tortabex.ContactRequestUiModel
import tortabex.CountryDetailsUiModel
import tortabex.CountryUiModel
import tortabex.CurrencyUiModel
import io.reactivex.schedulers.Schedulers

class WuAddContactPresenter(
        private val torbeTiaRepository: TorbeTiaRepository,
        private val connectivityChecker: ConnectivityChecker,
        private val wuAddContactFieldValidator: FieldValidator,
        private val errorDictionaryMapper: ErrorDictionary,
        val handleWuErrorUseCase: ErrorViewModel
) : BasePresenter<AddContactView>() {

    init {
        // Runs at construction, so the pattern is set before any validate or showContactField call
        // hands this validator on.
        wuAddContactFieldValidator.setPattern("[A-Za-z ]")
    }
            
    /* details accepted from the user */
    var submission: ContactRequestUiModel? = null
        /**
         * Only validateAndSubmit writes this, and only when every field passes. A later invalid
         * attempt keeps the previous value.
         */
        private set


    /* Checks all fields, shows any validation error and,
      if every field is valid, builds the submission */
    fun validateAndSubmit(inputFields: Set<ContactField>, contactInfo: WuContactInfo) {

        // map is eager, so every field is validated and gets its reset or error before all reduces
        // the results. Example: with three fields where the second is MISSING, all three still get
        // feedback and isValid is false.
        val isValid = inputFields.map { field ->
            // step 1: validate the field's answer for its field type
            val result = wuAddContactFieldValidator.validate(field.fieldType, field.answer)

            // step 2: Use the returned Enum to decide what to do
            when (result) {
                FieldValidator.ValidationResult.VALID -> {
                    // Clears any error left on the field by an earlier attempt.
                    execute { field.reset() }
                    true
                }
                FieldValidator.ValidationResult.MISSING -> {
                    // A null missingErrorCode, or a key absent from the dictionary, makes the
                    // field accept null.
                    execute { field.accept(field.missingErrorCode?.let { getErrorMessage(it) }) }
                    false
                }
                FieldValidator.ValidationResult.INVALID -> {
                    // Uses the field's own string rather than a dictionary lookup.
                    execute { field.accept(field.invalidErrorString) }
                    false
                }
            }
        }.all { it } // Returns true if every field in the set was valid

        // Final step: If the whole form is valid, proceed
        if (isValid) {
            // Null list items still produce models, with both values null. itemInfo and
            // primaryTitle are passed positionally.
            val country = contactInfo.country.toCountryModel()
            val statesProvinces = contactInfo.state.toStateProvinceModel()

            // Holds the details saved by the last successful loadStates. If there are none, or
            // they have no currencies, an empty list is converted.
            val countries = JsonCache.load(CountryDetailsUiModel::class.java)
            val currencies = torbeTiaRepository.toCurrencyList(countries?.currencies ?: listOf())

            // Security question and answer are always null in this request.
            val request = ContactRequestUiModel (
                firstName = contactInfo.firstName,
                lastName = contactInfo.lastName,
                country = country,
                isIdRequiredForPickup  = contactInfo.idRequiredForPickup,
                state = statesProvinces,
                city = contactInfo.city,
                defaultPickupCurrency = contactInfo.pickupCurrency,
                currencies = currencies,
                securityQuestion = null,
                securityAnswer = null)
            submission = request

            execute { view.showCountrySelector(request) }
        }
    }

    /**
     * The Disposable returned by subscribe is discarded, which this lint suppression covers.
     */
    @SuppressLint("CheckResult")
    fun loadCountries() {
        execute { view.hideError() }

        if (!connectivityChecker.isConnected()) {
            // The retry lambda calls loadCountries again, so connectivity is checked anew on each
            // retry.
            execute { view.showConfirmDialog { loadCountries() } }
            execute { view.hideKeyboard() }
            return
        }

        // With observeOn on the main thread, applyCountries and handleSubmitError both run on the
        // main thread.
        torbeTiaRepository.getCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { applyCountries(it) },
                { handleSubmitError(it) }
            )
    }

    private fun applyCountries(countries: List<CountryUiModel>){
        execute { view.hideKeyboard() }
        execute { view.showProgress() }
        execute { view.showFieldList(countries.toCountryListItems(), "WU.VALIDATION.COUNTRY_MISSING") }
    }


    @SuppressLint("CheckResult")
    fun loadStates(countryCode: String?) {
        execute { view.hideError() }

        if (!connectivityChecker.isConnected()) {
            // The retry captures the same countryCode, which may be null and is passed on
            // unchanged.
            execute { view.showConfirmDialog { loadStates(countryCode) } }
            execute { view.hideKeyboard() }
            return
        }

        torbeTiaRepository.getCountryDetails(countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ applyCountryChange(it) }, { handleSubmitError(it) })
    }

    /**
     * Dismisses the dialog, then shows the first-name and last-name fields again. Both use the
     * same invalid-name message and the shared validator.
     */
    fun resetNameFields() {
        execute { view.dismissDialog() }
        execute {
            view.showContactField(
                28,
                "WU.VALIDATION.FIRST_NAME_MISSING",
                getErrorMessage("WU.VALIDATION.INVALID_NAME"),
                 wuAddContactFieldValidator
            )
        }
        execute {
            view.showContactFieldDialog(
                49,
                "WU.VALIDATION.LAST_NAME_MISSING",
                getErrorMessage("WU.VALIDATION.INVALID_NAME"),
                wuAddContactFieldValidator
            )
        }
    }

    private fun applyCountryChange(details: CountryDetailsUiModel){
        // Saving happens before any view update, so a later validateAndSubmit sees these
        // currencies. Each successful load overwrites the previous entry.
        JsonCache.save(CountryDetailsUiModel::class.java, details)
        execute { view.hideKeyboard() }
        execute { view.showProgress() }

        // United States, Mexico and Canada get state/province and city fields
        when (details.selectedCountry?.countryCode) {
            "US", "MX", "CA" -> applyNorthAmericaFields(details)
            else -> applyNonNorthAmericaFields(details)
        }

        // Runs after either branch. It gets null arguments when selectedCountry is null.
        execute { view.showAlert(details.selectedCountry?.name, details.selectedCountry?.countryCode) }
    }
   
    private fun applyNonNorthAmericaFields(details: CountryDetailsUiModel){
        execute { view.showLoading() }
        execute {
            // A null currency list becomes an empty option list.
            view.showOptionList(
                    details.currencies.toCurrencyListItems() ?: listOf(),
                    "WU.VALIDATION.CURRENCY_MISSING")
        }
        execute { view.showErrorMessage("") }
        execute { view.navigateBack() }
        execute { view.showNameField() }
    }

    private fun applyNorthAmericaFields(details: CountryDetailsUiModel){
        execute { view.clearFields() }
        execute { view.hideProgress() }
        // Shows the primaryTitle of the first currency item, or null when there are no currencies.
        execute { view.showErrorMessage(details.currencies?.toCurrencyListItems()?.firstOrNull()?.primaryTitle)}
        execute {
            view.showContactFields(
                details.statesProvinces.toStateProvinceListItems() ?: listOf(),
                "WU.VALIDATION.PROVINCE_STATE_MISSING"
            )
        }
        execute {
            view.showAddressField(
                24,
                "WU.VALIDATION.CITY_MISSING",
                getErrorMessage("WU.VALIDATION.INVALID_CITY"),
                wuAddContactFieldValidator)
        }
    }

    /**
     * Only calls showSuccess on the view.
     */
    fun showSaveProgress() {
        execute { view.showSuccess() }
    }

    /**
     * Logs every failure before deciding how to show it.
     */
    private fun handleSubmitError(error: Throwable) {
        Logger2.error(error)
        execute { view.hideKeyboard() }
        if (error is NovaErrorFromDictionaryException) {
            // Dictionary-backed errors go to the error view model directly, outside execute. All
            // other throwables show the generic error.
            handleWuErrorUseCase.handleError(error)
        } else {
            execute { view.showGenericError() }
        }
    }

    private fun getErrorMessage(errorDictionaryKey: String): String? {
        // Returns null when the key has no entry or the entry has no message.
        val error = errorDictionaryMapper.getErrorEntry(errorDictionaryKey)
        return error?.message
    }

    /**
     * Raw form values gathered by the view. Every text value is nullable, and validateAndSubmit
     * passes them into the request unchanged.
     */
    data class WuContactInfo (val firstName:String?,
                              val lastName: String?,
                              val country: WuAddContactListField.ListFieldItem?,
                              val idRequiredForPickup: Boolean,
                              val state: WuAddContactListField.ListFieldItem?,
                              val city: String?,
                              val pickupCurrency: String?)

    private fun WuAddContactListField.ListFieldItem?.toCountryModel() =
        CountryUiModel(this?.itemInfo, this?.primaryTitle)

    /**
     * Puts name before countryCode, while toCountryModel reads itemInfo before primaryTitle.
     */
    private fun List<CountryUiModel>.toCountryListItems() =
        this.map{
            WuAddContactListField.ListFieldItem(it.name, it.countryCode)
        }

    /**
     * Returns null for a null receiver, which is why callers add ?: listOf().
     */
    private fun List<CurrencyUiModel>?.toCurrencyListItems() =
        this?.map {
            WuAddContactListField.ListFieldItem(it.currencyCode, it.currencyDescription)
        }

    private fun WuAddContactListField.ListFieldItem?.toStateProvinceModel() =
        StateProvinceUiModel(this?.itemInfo, this?.primaryTitle)

    /**
     * Like the currency mapping, it returns null for a null list. Each state's name comes before
     * its code.
     */
    private fun List<StateProvinceUiModel>?.toStateProvinceListItems() =
        this?.map {
            WuAddContactListField.ListFieldItem(it.stateProvinceName, it.stateProvinceCode)
        }

    companion object
}
