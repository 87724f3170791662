/*
 * Lists the screen operations the country selector presenter drives: toggling a loader, showing
 * the fetched countries, confirming a selection, and showing a selection error with an optional
 * dictionary entry and a string resource.
 */
package app.transfers.di

import androidx.annotation.StringRes
import modalerror.ErrorEntry
import app.payments.CountryUiModel
import app.ui2.ErrorDialogView

interface ImmCountrySelectorView : ErrorDialogView {
    public abstract fun hideLoading(): kotlin.Unit
    public abstract fun showCountryList(countries: List<CountryUiModel>): kotlin.Unit
    public abstract fun showCountrySelected(country: CountryUiModel?): kotlin.Unit
    public abstract fun showLoading(): kotlin.Unit
    public abstract fun showSelectionError(errorEntry: ErrorEntry?, @StringRes messageResId: kotlin.Int): kotlin.Unit
}
