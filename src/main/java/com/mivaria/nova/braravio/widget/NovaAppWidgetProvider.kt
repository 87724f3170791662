/*
 * Handles the quick balance widget's broadcasts: the standard widget actions and the widget's own
 * refresh tap go to a presenter, and the companion's functions draw the widget as a loading row, a
 * message or an account list. Every drawing starts from a fresh RemoteViews built by widgetViews,
 * so each one sets both the message and list visibility and the header's refresh tap again.
 */
package com.mivaria.nova.braravio.widget

import accountmodel.AccountUiModel
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.factory.presenter.BraraVioWidgetPresenter
import com.google.gson.Gson
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

/**
 * Quick balance home-screen widget. An update broadcast (from the system, sign-in or the quick
 * balance settings) has BraraVioWidgetPresenter fetch the balances; the rows are drawn by
 * AccountsRemoteViewsFactory through NovaAppWidgetService.
 */
class NovaAppWidgetProvider : AppWidgetProvider() {

    /**
     * Looked up from the application's main component on every call; the provider keeps no field,
     * as the system may create a new provider instance for each broadcast.
     */
    private fun presenter(context: Context): BraraVioWidgetPresenter =
        BankingApplication.from(context).mainComponent.getAccountsRepository()

    override fun onReceive(context: Context, intent: Intent) {
        // super first dispatches the standard widget actions to onUpdate, onEnabled and onDeleted,
        // so a system update broadcast both runs onUpdate and starts the refresh below.
        super.onReceive(context, intent)
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> presenter(context).refresh(context, intent)
            // A tap on the header is counted before the balances are fetched again.
            ACTION_REFRESH -> presenter(context).apply {
                trackTap()
                refresh(context, intent)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        presenter(context).updateAppWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        presenter(context).trackImpression()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        presenter(context).trackDismiss()
    }

    companion object {
        private const val ACCOUNT_LIST = "com.mivaria.nova.braravio.widget.ACCOUNT_LIST"
        private const val ACTION_REFRESH = "com.mivaria.nova.braravio.widget.REFRESH"

        /**
         * Extra of the service intent that carries the accounts, as JSON, to
         * AccountsRemoteViewsFactory.
         */
        fun accountListKey() = ACCOUNT_LIST

        /**
         * The widget before its first answer: the loading row, tap to refresh.
         */
        fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = widgetViews(context)
            views.setViewVisibility(R.id.widget_list, View.GONE)
            views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_loading))
            views.setViewVisibility(R.id.widget_message, View.VISIBLE)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        fun updateWidgetMessage(context: Context, appWidgetManager: AppWidgetManager,
                                appWidgetIds: IntArray, message: String) {
            val views = widgetViews(context)
            views.setViewVisibility(R.id.widget_list, View.GONE)
            views.setTextViewText(R.id.widget_message, message)
            views.setViewVisibility(R.id.widget_message, View.VISIBLE)
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        }

        fun updateWidgetAccounts(context: Context, appWidgetManager: AppWidgetManager,
                                 appWidgetIds: IntArray, accountsList: List<AccountUiModel>) {
            // Each widget id gets its own service intent carrying that id and the accounts as
            // JSON; with an empty id array nothing is drawn.
            appWidgetIds.forEach { appWidgetId ->
                val serviceIntent = Intent(context, NovaAppWidgetService::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    putExtra(ACCOUNT_LIST, Gson().toJson(accountsList))
                    // The data makes each list's intent distinct, so each gets its own factory.
                    data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }
                val views = widgetViews(context)
                views.setViewVisibility(R.id.widget_message, View.GONE)
                views.setViewVisibility(R.id.widget_list, View.VISIBLE)
                @Suppress("DEPRECATION")
                views.setRemoteAdapter(R.id.widget_list, serviceIntent)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                // Tells the list's factory that its data changed, so a widget that already had
                // this adapter reloads its rows.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
            }
        }

        private fun widgetViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.view_widget)
            // The refresh intent carries every widget id of this provider, not just the one being
            // drawn, so a tap on any widget refreshes all of them.
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, NovaAppWidgetProvider::class.java))
            val refresh = Intent(context, NovaAppWidgetProvider::class.java)
                .setAction(ACTION_REFRESH)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // ids extra on each rebuild; FLAG_IMMUTABLE keeps the host from changing the intent.
            views.setOnClickPendingIntent(R.id.widget_header, PendingIntent.getBroadcast(
                context, 0, refresh, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            return views
        }
    }
}
