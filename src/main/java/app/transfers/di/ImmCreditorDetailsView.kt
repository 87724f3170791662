/*
 * Lists the screen operations the creditor details presenter drives: a loader, a PIN-required flag
 * keyed by rule, one slot per creditor field taking a label and a value, a country message, and
 * the final result showing the creditor name with the returned recipient key.
 */
package app.transfers.di

import app.ui2.ErrorDialogView

interface ImmCreditorDetailsView : ErrorDialogView {
    public abstract fun hideLoading(): kotlin.Unit
    /**
     * pinRuleKey and required come from the PIN exception handler's callback.
     */
    public abstract fun setPinRequired(pinRuleKey: kotlin.String, required: kotlin.Boolean): kotlin.Unit
    /**
     * Every field slot receives label and value as nullable strings, passed on as they come, so a
     * mandatory field can arrive with a null or empty value.
     */
    public abstract fun showAccountNumber(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showAccountType(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showAddressLine1(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showAddressLine2(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showAgentName(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showAgentRoutingCode(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showBuildingNumber(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showCountrySubDivision(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showCreditorMessage(message: kotlin.String?): kotlin.Unit
    public abstract fun showDateOfBirth(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showFullName(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showLoading(): kotlin.Unit
    public abstract fun showNationalIdField(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showNickName(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showPhoneNumber(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showPostalCode(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    /**
     * Called after a successful add-contact request, where response carries the recipient key and
     * either argument may be null.
     */
    public abstract fun showResponse(name: kotlin.String?, response: kotlin.String?): kotlin.Unit
    public abstract fun showStreetName(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
    public abstract fun showTownName(ruleLabel: kotlin.String?, fieldValue: kotlin.String?): kotlin.Unit
}
