/*
 * Wraps the static AppWidgetManager lookup and the widget provider's update functions in an
 * instance, so callers can hold these calls as an object rather than calling the statics directly.
 */
package app.factory.presenter

import android.appwidget.AppWidgetManager
import android.content.Context
import accountmodel.AccountUiModel
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider

class AppWidgetHelper {

    fun getAppWidgetManager(context: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(context)
    }

    /**
     * Passes every argument straight to the provider; appWidgetIds selects which placed widgets
     * change.
     */
    fun updateWidgetMessage(context: Context, appWidgetManager: AppWidgetManager,
                            appWidgetIds: IntArray, message: String) {
        NovaAppWidgetProvider.updateWidgetMessage(context, appWidgetManager, appWidgetIds, message)
    }

    fun updateWidgetAccounts(context: Context, appWidgetManager: AppWidgetManager,
                             appWidgetIds: IntArray, accountsList: List<AccountUiModel>) {
        NovaAppWidgetProvider.updateWidgetAccounts(context, appWidgetManager, appWidgetIds,
                accountsList)
    }
}
