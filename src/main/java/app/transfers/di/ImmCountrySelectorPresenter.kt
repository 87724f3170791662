/*
 * Drives a country selection screen: loadCountries shows a loader, fetches the country list on the
 * IO scheduler and delivers it on the main thread, where the loader is hidden and the list is
 * shown, or a dictionary error goes to the shared error handler. A selection is checked before the
 * view is told about it, and analytics events are sent for back, search toggle, list load and load
 * failure. Every view update in this presenter goes through dispatch.
 */
package app.transfers.di

import android.annotation.SuppressLint
import cards2.ImmViewModel
import app.errors6.ErrorDictionary
import app.scheduler.MainThreadScheduler
import modalerror.ErrorEntry
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.movemoney.DepositAnalytics
import app.payments.CountryUiModel
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

public class ImmCountrySelectorPresenter(
    private val repository: ImmViewModel,
    private val errorDictionaryMapper: ErrorDictionary,
    private val analytics: DepositAnalytics,
    public val immErrorHandler: MoveMoneyErrorViewModel
) : ViewPresenter<ImmCountrySelectorView>() {
    public fun onCancel(): kotlin.Unit {
        analytics.trackAddContactBack()
    }

    public fun onCountrySelected(country: CountryUiModel?, isNativeSelected: kotlin.Boolean): kotlin.Unit {
        // Rejection needs the native option unselected and both code and currency empty, or the
        // country null; a country with a code but no currency passes. When isNativeSelected is
        // true, even a null country is forwarded as is.
        if (!isNativeSelected && (country?.code.isNullOrEmpty() && country?.currency.isNullOrEmpty())) {
            val countryMissing : ErrorEntry? = errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.COUNTRY_MISSING")
            dispatch {
                view.showSelectionError(errorEntry = countryMissing, messageResId = com.mivaria.banking.R.string.imm_selector_error)
            }
        } else {
            dispatch {
                view.showCountrySelected(country = country)
            }
        }
    }

    public fun onSearchToggled(enabled: kotlin.Boolean): kotlin.Unit {
        if (enabled) {
            analytics.trackContinueInteracted()
        } else {
            analytics.trackContinueNotInteracted()
        }
    }

    @SuppressLint("CheckResult")
    public fun loadCountries(): kotlin.Unit {
        dispatch {
            view.showLoading()
        }
        repository.getCountries().subscribeOn(AppSchedulers.getIoScheduler()).observeOn(MainThreadScheduler.getMainThreadScheduler()).subscribe(::handleCountries, ::handleError)
    }

    private fun handleCountries(countries: List<CountryUiModel>): kotlin.Unit {
        dispatch {
            view.hideLoading()
        }
        dispatch {
            view.showCountryList(countries = countries)
        }
        analytics.trackAddContactStart()
    }

    private fun handleError(e: Throwable): kotlin.Unit {
        dispatch {
            view.hideLoading()
        }
        // Any other error type only hides the loader, and no message or analytics event is sent
        // for it.
        if (e is NovaErrorFromDictionaryException) {
            immErrorHandler.handleException(exception = e)
            analytics.trackAddContactSelectCountry(type = e.code)
        }
    }
}
