/*
 * Drives a form screen whose fields come from per-country rules: it loads field specs for a
 * country and renders each one, validates entered answers, and runs a bank search whose top match
 * goes to a listener. Repository calls run on the IO scheduler and their results arrive on the
 * main thread. Each spec is routed by its lowercased key, or else by its input type, to one view
 * call, with a hint chosen from its exact key and the currency. Validation failures look up
 * message text in the error dictionary, and a valid routing code triggers a routing details fetch.
 * loadCountryRules shows loading, and either handleCountryRules or handleError hides it again.
 */
package app.transfers.di

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.movemoney.DepositAnalytics
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.payments.CurrencyFlag
import app.payments.FormFieldSpec
import app.payments.NameHolder
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers as RxSchedulers
import app.ui2.ViewPresenter
import cards2.ImmViewModel
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.imm.addcontact.ImmCountryRulesFragment
import form.field.CountryRuleField
import form.field.FieldValidator

/**
 * All view work goes through runOnView, including the private helpers. The helpers receive this
 * presenter as an explicit parameter at every call site shown.
 */
class ImmCountryRulesPresenter(
    private val repository: ImmViewModel,
    private val countryRuleValidator: FieldValidator,
    private val errorDictionaryMapper: ErrorDictionary,
    private val analytics: DepositAnalytics,
    private val immErrorHandler: MoveMoneyErrorViewModel,
    featureFlags: FeatureFlags
) : ViewPresenter<ImmReviewView>() {

    /**
     * Read once when the presenter is built. It is then passed unchanged to most view setters, so
     * a change to the flag later is not seen by this instance.
     */
    private val featureEnabled = featureFlags.isImmCountryRulesEnabled()

    /**
     * Exposes the same analytics instance that the tracking methods and error paths use.
     */
    fun getAnalytics(): DepositAnalytics {
        return analytics
    }

    @SuppressLint("CheckResult")
    fun searchBanks(
        bankSearchListener: ImmCountryRulesFragment.CountryRulesListener,
        query: String?,
        countryCode: String?
    ) {

        // onDone is reported before anything else on every call, including an empty query, and
        // before the asynchronous search starts.
        bankSearchListener.onDone()
        // Only null or zero-length queries skip the search. A query of spaces, such as "  ", is
        // still sent to the repository.
        if (query == null || query.isEmpty()) {
            bankSearchListener.onClear()
        } else {
            // The subscription result is not kept, so the search cannot be cancelled from here.
            // The callbacks fire whenever the repository call completes.
            repository.getBankSearch(query, countryCode)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { response: List<NameHolder> ->
                        if (!response.isEmpty()) {
                            // Only the first result's name is reported. For results [A, B], the
                            // listener gets A's name and B is ignored.
                            val topItem = response.first()
                            bankSearchListener.onSearch(topItem.name)
                        } else {
                            bankSearchListener.onClear()
                        }
                    },
                    { throwable: Throwable ->
                        bankSearchListener.onCancel()
                        // handleError hides loading and forwards dictionary errors. Afterwards,
                        // only dictionary errors add an analytics event carrying their code.
                        handleError(throwable)

                        if (throwable is NovaErrorFromDictionaryException) {
                            analytics.trackBankInfo(throwable.code)
                        }
                    }
                )
        }
    }

    fun trackScreenViewed() {
        analytics.trackCancelLeave()
    }

    fun trackFieldEdited() {
        analytics.trackBankInfoView()
    }

    fun trackFieldCleared() {
        analytics.trackIbanHelp()
    }

    fun trackSearchStarted() {
        analytics.trackIfcHelp()
    }

    fun trackSearchCancelled() {
        analytics.trackRoutingHelp()
    }

    fun trackContinueTapped() {
        analytics.trackSortNumberHelp()
    }

    fun trackBackTapped() {
        analytics.trackSwiftNumberHelp()
    }

    @SuppressLint("CheckResult")
    fun loadCountryRules(countryCode: String?, currency: String?) {
        // Loading is shown before the request so the screen has an indicator until success or
        // error hides it.
        runOnView { view.showLoading() }
        // Success passes the specs and the caller's currency on to rendering. Failure hides
        // loading, and for dictionary errors it reports the error and tracks its code.
        repository.getBranches(countryCode)
            .subscribeOn(RxSchedulers.getIoScheduler())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { response: List<FormFieldSpec> ->
                    handleCountryRules(
                        response,
                        currency
                    )
                },
                { error: Throwable ->
                    handleError(error)

                    if (error is NovaErrorFromDictionaryException) {
                        analytics.trackPersonalInfo(error.code)
                    }
                }
            )
    }

    /**
     * Returns true only for VALID. Each failing result shows one error message on the field and
     * returns false.
     */
    fun validateInputField(inputField: CountryRuleField, currency: String?): Boolean {
        val result = countryRuleValidator.validate(
            inputField.fieldType,
            inputField.countryRule,
            inputField.answer
        )

        // The when is a statement, so a result without a branch here shows nothing and still
        // returns false.
        when (result) {
            FieldValidator.ValidationResult.VALID -> {
                runOnView { markFieldValid(inputField) }
                val countryRule = inputField.countryRule
                // Compared against the key exactly as returned, not lowercased. Only this field
                // triggers a routing details fetch, and only after its error is cleared.
                if ("creditor_agent_routing_code" == countryRule?.fieldKey) {
                    runOnView { submitRoutingCode(this@ImmCountryRulesPresenter, inputField) }
                }
                return true
            }

            FieldValidator.ValidationResult.MISSING -> {
                runOnView { showMissingFieldError(inputField, this@ImmCountryRulesPresenter, currency) }
            }

            FieldValidator.ValidationResult.MINIMUMCHAR_FAILED -> {
                runOnView { showMinimumCharError(inputField, this@ImmCountryRulesPresenter) }
            }

            FieldValidator.ValidationResult.SPECIAL_CHARACTERS -> {
                runOnView { showSpecialCharError(inputField, this@ImmCountryRulesPresenter) }
            }
        }

        return false
    }

    private fun markFieldValid(inputField: CountryRuleField) {
        inputField.hideError()
    }

    private fun submitRoutingCode(
        presenter: ImmCountryRulesPresenter,
        inputField: CountryRuleField
    ) {
        // Sends the raw answer text to the view. The validator has already accepted it.
        presenter.view.fetchRoutingDetails(inputField.answer)
    }

    private fun showMissingFieldError(
        inputField: CountryRuleField,
        presenter: ImmCountryRulesPresenter,
        currency: String?
    ) {
        // The message key depends on field key and currency. The text shown is the dictionary
        // entry's message, which is null when no entry exists for that key.
        inputField.showError(
            presenter.lookupErrorMessage(
                presenter.getMissingFieldMessageKey(
                    inputField.countryRule.fieldKey,
                    currency
                )
            )
        )
    }

    private fun showMinimumCharError(
        inputField: CountryRuleField,
        presenter: ImmCountryRulesPresenter
    ) {
        // The dictionary message is used as a format string filled with the rule's minimum length.
        // For a message "At least %s characters" and minLength 4, the field shows "At least 4
        // characters".
        val format = presenter.lookupErrorMessage("IMM.VALIDATION.MINIMUMCHAR_FAILED")
        var message: String? = null
        // With no dictionary entry, the format step is skipped and showError receives null.
        if (format != null) {
            message = String.format(format, inputField.countryRule.minLength)
        }
        inputField.showError(message)
    }

    private fun showSpecialCharError(
        inputField: CountryRuleField,
        presenter: ImmCountryRulesPresenter
    ) {
        // Uses one fixed dictionary key, whatever the field or currency.
        inputField.showError(presenter.lookupErrorMessage("IMM.VALIDATION.SPECIAL_CHARACTERS"))
    }

    fun getImmErrorHandler(): MoveMoneyErrorViewModel {
        return immErrorHandler
    }

    /**
     * Loading is hidden for every error. Only NovaErrorFromDictionaryException reaches
     * immErrorHandler; any other throwable just ends the loading state.
     */
    private fun handleError(error: Throwable) {
        runOnView { view.hideLoading() }
        val novaError = if (error is NovaErrorFromDictionaryException) error else null
        novaError?.let { immErrorHandler.handleException(it) }
    }

    /**
     * Field rendering is queued first. Hiding loading, showing the summary and the view event
     * follow in that order, once per successful load.
     */
    private fun handleCountryRules(rules: List<FormFieldSpec>, currency: String?) {
        processCountryRules(rules, currency)
        runOnView { view.hideLoading() }
        runOnView { view.showSummary() }
        analytics.trackPersonalInfoView()
    }

    /**
     * Rules are handled in list order, and each one yields at most one view call. Rules whose key
     * is unmatched and whose input type is neither "string" nor "date" add nothing to the screen.
     */
    private fun processCountryRules(rules: List<FormFieldSpec>, currency: String?) {

        for (rule in rules) {
            // Keys and input types are lowercased only for this matching; the helpers below read
            // fieldKey as returned, so a key that matches here only after lowercasing gets
            // the generic hint, title and messages.
            val key = rule.fieldKey?.lowercase()
            // A null key or input type stays null. A null key falls to the else branch, and a null
            // type matches neither input type check.
            val inputType = rule.inputType?.lowercase()

            // A field matched by its key is not rendered again by its input type
            when (key) {
                "creditor_agent_name" -> {
                    runOnView { showAgentName(this@ImmCountryRulesPresenter, rule) }
                    continue
                }

                "creditor_account_number" -> {
                    // With EUR the field is shown through setNameRequired with no hint. Every
                    // other currency, including null or unmatched, goes through
                    // showValidationError with a hint from getFieldHintRes.
                    if (CurrencyFlag.findCurrency(currency) == CurrencyFlag.EUR)
                        runOnView { showAccountNumberField(this@ImmCountryRulesPresenter, rule) }
                    else runOnView { showAccountNumberFieldWithHint(this@ImmCountryRulesPresenter, rule, currency) }
                    continue
                }

                "creditor_account_type" -> {
                    // hasOptions is false when validValues is null or empty. toSet removes
                    // duplicates, but that does not change whether the list is empty.
                    val hasOptions =
                        !rule.validValues?.toSet().isNullOrEmpty()
                    // Without options the field shows a hint through showValidationError. With
                    // options it becomes a warning message that carries no feature flag.
                    if (!hasOptions) {
                        runOnView { showAccountTypeField(this@ImmCountryRulesPresenter, rule, currency) }
                    } else {
                        runOnView { showAccountTypeFieldWithOptions(this@ImmCountryRulesPresenter, rule, currency) }
                    }
                    continue
                }

                "creditor_agent_routing_code" -> {
                    // The view call made for this field depends entirely on the currency, which
                    // showCountryRouting maps.
                    runOnView { showCountryRouting(this@ImmCountryRulesPresenter, rule, currency) }
                    continue
                }

                else -> {}
            }
            // Matched on the lowercased type, so "STRING" and "string" render alike. Its options
            // decide between a plain field and a searchable list.
            if ("string" == inputType) {
                val hasOptions =
                    !rule.validValues?.toSet().isNullOrEmpty()
                if (!hasOptions) {
                    runOnView { showStringField(this@ImmCountryRulesPresenter, rule, currency) }
                } else {
                    runOnView { showStringFieldWithOptions(this@ImmCountryRulesPresenter, rule, currency) }
                }
            } else if ("date" == inputType) {
                // Date fields have no options branch. They get only a hint through
                // showErrorMessage.
                runOnView { showDateField(this@ImmCountryRulesPresenter, rule, currency) }
            }
        }
    }

    private fun showCountryRouting(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // Each listed currency maps to one view setter that receives the rule and the feature
        // flag. CNY, PHP and EUR share setCountryRequired.
        when (CurrencyFlag.findCurrency(currency)) {
            CurrencyFlag.USD -> {
                presenter.view.setAccountRequired(
                    rule,
                    presenter.featureEnabled
                )
            }

            CurrencyFlag.CNY, CurrencyFlag.PHP, CurrencyFlag.EUR -> {
                presenter.view.setCountryRequired(rule, presenter.featureEnabled)
            }

            CurrencyFlag.INR -> {
                presenter.view.setRuleHighlighted(rule, presenter.featureEnabled)
            }

            CurrencyFlag.GBP -> {
                presenter.view.setPhoneRequired(rule, presenter.featureEnabled)
            }

            CurrencyFlag.AUD -> {
                presenter.view.setRuleFilled(rule, presenter.featureEnabled)
            }

            CurrencyFlag.JMD -> {
                presenter.view.setRuleChecked(rule, presenter.featureEnabled)
            }

            CurrencyFlag.MXN -> {
                presenter.view.setRuleEditable(rule, presenter.featureEnabled)
            }

            CurrencyFlag.DOP -> {
                presenter.view.setAddressRequired(rule, presenter.featureEnabled)
            }

            else -> {
                // Any other currency, including null, shows a hint-based field. This branch wraps
                // the call in a further runOnView, unlike the currency branches above.
                presenter.runOnView { showFieldWithHint(presenter, rule, currency) }
            }
        }
    }

    private fun showFieldWithHint(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // For an exact "creditor_agent_routing_code" key, the hint resolves to the routing code
        // prompt. A key that matched only after lowercasing gets the generic prompt instead.
        presenter.view.showValidationError(
            rule,
            presenter.getFieldHintRes(rule, currency), presenter.featureEnabled
        )
    }

    private fun showAgentName(presenter: ImmCountryRulesPresenter, rule: FormFieldSpec) {
        // The agent name rule is shown as a summary, with no hint and no feature flag.
        presenter.view.showRuleSummary(rule)
    }

    private fun showAccountNumberField(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec
    ) {
        // This EUR path passes only the rule and the flag, with no hint resource.
        presenter.view.setNameRequired(rule, presenter.featureEnabled)
    }

    private fun showAccountNumberFieldWithHint(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // For an exact "creditor_account_number" key, the hint is the account number prompt.
        presenter.view.showValidationError(
            rule,
            presenter.getFieldHintRes(rule, currency),
            presenter.featureEnabled
        )
    }

    private fun showAccountTypeField(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // For an exact "creditor_account_type" key, the hint is the select account prompt.
        presenter.view.showValidationError(
            rule,
            presenter.getFieldHintRes(rule, currency),
            presenter.featureEnabled
        )
    }

    private fun showAccountTypeFieldWithOptions(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // The option-bearing account type uses a warning message view with the hint only.
        presenter.view.showWarningMessage(rule, presenter.getFieldHintRes(rule, currency))
    }

    private fun showStringField(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // The hint comes from the exact key. Unlisted keys get the generic enter prompt.
        presenter.view.showRuleError(
            rule,
            presenter.getFieldHintRes(rule, currency),
            presenter.featureEnabled
        )
    }

    private fun showStringFieldWithOptions(
        presenter: ImmCountryRulesPresenter,
        rule: FormFieldSpec,
        currency: String?
    ) {
        // Four resources are sent together. Sub-division fields get state-specific search hint,
        // empty result and title strings, and all other fields get the generic ones.
        presenter.view.showFieldErrors(
            rule,
            presenter.getFieldHintRes(rule, currency),
            presenter.getSearchHintRes(rule),
            presenter.getEmptyResultMessageRes(rule),
            presenter.getFieldTitleRes(rule)
        )
    }

    private fun showDateField(presenter: ImmCountryRulesPresenter, rule: FormFieldSpec, currency: String?) {
        // Date of birth gets its own select prompt, and other date keys get the generic prompt.
        presenter.view.showErrorMessage(rule, presenter.getFieldHintRes(rule, currency))
    }

    @StringRes
    private fun getEmptyResultMessageRes(countryRule: FormFieldSpec): Int {
        // Only the exact sub-division key gets a search empty result message. Every other key gets
        // the plain empty string resource.
        return if ("creditor_country_sub_division" == countryRule.fieldKey)
            com.mivaria.banking.R.string.imm_country_rules_search_state_empty_result
        else com.mivaria.banking.R.string.empty
    }

    private fun lookupErrorMessage(errorCode: String): String? {
        // A missing dictionary entry yields null rather than an error. Callers pass that null on
        // to showError.
        val entry = errorDictionaryMapper.getErrorEntry(errorCode)
        return entry?.message
    }

    @StringRes
    private fun getFieldHintRes(rule: FormFieldSpec, currency: String?): Int {
        // Matched on the key exactly as returned, without lowercasing. Only the sub-division and
        // postal code prompts also depend on the currency.
        val key = rule.fieldKey
        return when (key) {
            "creditor_nick_name" -> com.mivaria.banking.R.string.imm_country_rules_enter_nickname
            "creditor_street_name" -> com.mivaria.banking.R.string.imm_country_rules_enter_street_name
            "creditor_building_number" -> com.mivaria.banking.R.string.imm_country_rules_enter_building_number
            "creditor_full_name" -> com.mivaria.banking.R.string.imm_country_rules_enter_full_name
            "creditor_date_of_birth" -> com.mivaria.banking.R.string.imm_country_rules_select_date_of_birth
            "creditor_account_type" -> com.mivaria.banking.R.string.imm_country_rules_select_account
            "creditor_country_sub_division" -> {
                // For a sub-division field, CNY and PHP ask for a province, USD for a state
                // selection, GBP for a county, and INR for a state. Any other currency, including
                // null, gets the combined province or state prompt.
                val currencyFlag = CurrencyFlag.findCurrency(currency)
                when (currencyFlag) {
                    CurrencyFlag.CNY, CurrencyFlag.PHP -> return com.mivaria.banking.R.string.imm_country_rules_enter_province
                    CurrencyFlag.USD -> return com.mivaria.banking.R.string.imm_country_rules_select_state
                    CurrencyFlag.GBP -> return com.mivaria.banking.R.string.imm_country_rules_enter_county
                    CurrencyFlag.INR -> return com.mivaria.banking.R.string.imm_country_rules_enter_state
                    else -> return com.mivaria.banking.R.string.imm_country_rules_enter_province_state
                }
            }

            "creditor_postal_code" -> if (CurrencyFlag.findCurrency(currency) == CurrencyFlag.USD) com.mivaria.banking.R.string.imm_country_rules_enter_zip_code
            else com.mivaria.banking.R.string.imm_country_rules_enter_postal_code

            "creditor_town_name" -> com.mivaria.banking.R.string.imm_country_rules_enter_city
            "creditor_phone_number" -> com.mivaria.banking.R.string.imm_country_rules_enter_phone_number
            "creditor_address_line_1" -> com.mivaria.banking.R.string.imm_country_rules_enter_address
            "creditor_address_line_2" -> com.mivaria.banking.R.string.imm_country_rules_enter_address
            "creditor_account_number" -> com.mivaria.banking.R.string.imm_country_rules_enter_account_number
            "creditor_agent_routing_code" -> com.mivaria.banking.R.string.imm_country_rules_enter_routing_code
            "creditor_national_id" -> com.mivaria.banking.R.string.imm_country_rules_enter_national_id
            else -> com.mivaria.banking.R.string.imm_country_rules_generic_enter
        }
    }

    /**
     * The title is state-specific for the sub-division key and the generic select title for every
     * other key.
     */
    private fun getFieldTitleRes(countryRule: FormFieldSpec): Int {
        return if ("creditor_country_sub_division" == countryRule.fieldKey)
            com.mivaria.banking.R.string.imm_country_rules_state_title
        else com.mivaria.banking.R.string.imm_country_rules_generic_select
    }

    /**
     * Matched on the exact key. A null key, or a key not listed, returns the initial value
     * unchanged.
     */
    private fun getMissingFieldMessageKey(countryRuleFieldKey: String?, currency: String?): String {
        var missingFieldMessageKey: String = ""
        if (countryRuleFieldKey != null) {
            when (countryRuleFieldKey) {
                "creditor_full_name" -> missingFieldMessageKey = "IMM.VALIDATION.FULLNAME_MISSING"
                "creditor_street_name" -> missingFieldMessageKey = "IMM.VALIDATION.STREETNAME_MISSING"
                "creditor_building_number" -> missingFieldMessageKey = "IMM.VALIDATION.BUILDINGNUMBER_MISSING"
                "creditor_town_name" -> missingFieldMessageKey = "IMM.VALIDATION.CITY_MISSING"
                "creditor_date_of_birth" -> missingFieldMessageKey = "IMM.VALIDATION.DOB_MISSING"
                "creditor_country_sub_division" -> {
                    // Same currency split as the sub-division hint, so the prompt and the missing
                    // message stay consistent for each currency.
                    val missingFieldCurrencyFlag = CurrencyFlag.findCurrency(currency)
                    when (missingFieldCurrencyFlag) {
                        CurrencyFlag.CNY, CurrencyFlag.PHP -> missingFieldMessageKey = "IMM.VALIDATION.PROVINCE_MISSING"
                        CurrencyFlag.USD -> missingFieldMessageKey = "IMM.VALIDATION.SELECTEDSTATE_MISSING"
                        CurrencyFlag.GBP -> missingFieldMessageKey = "IMM.VALIDATION.COUNTY_MISSING"
                        CurrencyFlag.INR -> missingFieldMessageKey = "IMM.VALIDATION.STATE_MISSING"
                        else -> missingFieldMessageKey = "IMM.VALIDATION.PROVINCE/STATE_MISSING"
                    }
                }

                "creditor_postal_code" -> {
                    val missingFieldCurrencyFlag = CurrencyFlag.findCurrency(currency)
                    // USD asks for a zip code. Every other currency, including null, asks for a
                    // postal code.
                    missingFieldMessageKey = if (missingFieldCurrencyFlag == CurrencyFlag.USD) "IMM.VALIDATION.ZIPCODE_MISSING"
                    else "IMM.VALIDATION.POSTALCODE_MISSING"
                }

                "creditor_phone_number" -> missingFieldMessageKey = "IMM.VALIDATION.PHONENUMBER_MISSING"
                "creditor_address_line_1" -> missingFieldMessageKey = "IMM.VALIDATION.ADDRESSLINE1_MISSING"
                "creditor_account_number" -> {
                    val missingFieldCurrencyFlag = CurrencyFlag.findCurrency(currency)
                    // EUR reports a missing IBAN. Other currencies report a missing account
                    // number, matching the EUR split used when rendering the account number field.
                    missingFieldMessageKey = if (missingFieldCurrencyFlag == CurrencyFlag.EUR) "IMM.VALIDATION.IBAN_MISSING"
                    else "IMM.VALIDATION.ACCNUMBER_MISSING"
                }

                "creditor_agent_routing_code" -> {
                    // Only GBP, INR, CNY, PHP, EUR and USD set a key here. Any other currency
                    // leaves the initial value.
                    val missingFieldCurrencyFlag = CurrencyFlag.findCurrency(currency)
                    when (missingFieldCurrencyFlag) {
                        CurrencyFlag.GBP -> missingFieldMessageKey = "IMM.VALIDATION.SORTCODE_MISSING"
                        CurrencyFlag.INR -> missingFieldMessageKey = "IMM.VALIDATION.IFSCCODE_MISSING"
                        CurrencyFlag.CNY, CurrencyFlag.PHP, CurrencyFlag.EUR -> missingFieldMessageKey = "IMM.VALIDATION.SWIFTCODE_MISSING"
                        CurrencyFlag.USD -> missingFieldMessageKey = "IMM.VALIDATION.ABAROUTINGNUMBER_MISSING"
                        else -> {}
                    }
                }

                "creditor_national_id" -> missingFieldMessageKey = "IMM.VALIDATION.NATIONALID_MISSING"
                "creditor_account_type" -> missingFieldMessageKey = "IMM.VALIDATION.ACCTYPE_MISSING"
            }
        }
        return missingFieldMessageKey
    }

    @StringRes
    private fun getSearchHintRes(countryRule: FormFieldSpec): Int {
        // Only the sub-division key gets a state search hint. Every other option list uses the
        // generic search string.
        return if ("creditor_country_sub_division" == countryRule.fieldKey) com.mivaria.banking.R.string.imm_country_rules_search_state
        else com.mivaria.banking.R.string.search
    }
}
