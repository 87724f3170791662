package tortabex

import app.torbetia.model.TorbeTiaStateProvinceUiModel as StateProvinceUiModel

data class CountryDetailsUiModel constructor(
    val selectedCountry: CountryUiModel?,
    val statesProvinces: List<StateProvinceUiModel>?,
    val currencies: List<CurrencyUiModel>?
) {

    /**
     * The TorbeTia prefix replaces the generated text; equals and hashCode still compare all
     * three properties.
     */
    override fun toString(): String {
        return "TorbeTiaCountryDetailsUiModel(" +
                "selectedCountry=$selectedCountry, statesProvinces=$statesProvinces, " +
                "currencies=$currencies" +
                ")"
    }
}
