/*
 * Declares the operations a review screen exposes for per-rule form state: marking each
 * FormFieldSpec as required, filled, checked, editable or highlighted, and showing errors,
 * warnings and validation messages by string resource. It also toggles a loader, shows a summary
 * per rule or overall, and requests routing details for a code.
 */
package app.transfers.di

import androidx.annotation.StringRes
import app.payments.FormFieldSpec
import app.ui2.ErrorDialogView

interface ImmReviewView : ErrorDialogView {
    public abstract fun fetchRoutingDetails(routingCode: kotlin.String): kotlin.Unit
    public abstract fun hideLoading(): kotlin.Unit
    public abstract fun setAccountRequired(rule: FormFieldSpec, required: kotlin.Boolean): kotlin.Unit
    public abstract fun setAddressRequired(rule: FormFieldSpec, required: kotlin.Boolean): kotlin.Unit
    public abstract fun setCountryRequired(rule: FormFieldSpec, required: kotlin.Boolean): kotlin.Unit
    public abstract fun setNameRequired(rule: FormFieldSpec, required: kotlin.Boolean): kotlin.Unit
    public abstract fun setPhoneRequired(rule: FormFieldSpec, required: kotlin.Boolean): kotlin.Unit
    public abstract fun setRuleChecked(rule: FormFieldSpec, filled: kotlin.Boolean): kotlin.Unit
    public abstract fun setRuleEditable(rule: FormFieldSpec, editable: kotlin.Boolean): kotlin.Unit
    public abstract fun setRuleFilled(rule: FormFieldSpec, filled: kotlin.Boolean): kotlin.Unit
    public abstract fun setRuleHighlighted(rule: FormFieldSpec, active: kotlin.Boolean): kotlin.Unit
    public abstract fun showErrorMessage(rule: FormFieldSpec, @StringRes errorResId: kotlin.Int): kotlin.Unit
    /**
     * Takes a PIN rule with its error, plus three more ids for confirmation, confirmation error
     * and mismatch messages, and all four int parameters are annotated as string resource ids.
     */
    public abstract fun showFieldErrors(pinRule: FormFieldSpec, @StringRes pinErrorResId: kotlin.Int, @StringRes confirmRuleKey: kotlin.Int, @StringRes confirmErrorResId: kotlin.Int, @StringRes matchErrorResId: kotlin.Int): kotlin.Unit
    public abstract fun showLoading(): kotlin.Unit
    /**
     * showRuleError and showValidationError both carry a required flag alongside the resource id,
     * unlike showErrorMessage and showWarningMessage.
     */
    public abstract fun showRuleError(rule: FormFieldSpec, @StringRes errorResId: kotlin.Int, required: kotlin.Boolean): kotlin.Unit
    public abstract fun showRuleSummary(rule: FormFieldSpec): kotlin.Unit
    public abstract fun showSummary(): kotlin.Unit
    public abstract fun showValidationError(rule: FormFieldSpec, @StringRes messageResId: kotlin.Int, required: kotlin.Boolean): kotlin.Unit
    public abstract fun showWarningMessage(rule: FormFieldSpec, @StringRes warningResId: kotlin.Int): kotlin.Unit
}
