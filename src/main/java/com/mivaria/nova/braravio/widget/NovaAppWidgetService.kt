package com.mivaria.nova.braravio.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.factory.presenter.AccountsRemoteViewsFactory

/**
 * Hosts the quick balance widget's rows: one AccountsRemoteViewsFactory per list intent.
 */
class NovaAppWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        AccountsRemoteViewsFactory(applicationContext, intent)
}
