package app.ui2

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

/**
 * A view a [BasePresenter] drives. The default does nothing; views that show dictionary errors
 * override it.
 */
interface BaseView {
    fun showErrorDictionary(e: NovaErrorFromDictionaryException?, retryId: Int?) {}
}
