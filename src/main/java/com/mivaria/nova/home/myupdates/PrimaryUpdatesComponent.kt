/*
 * Forwards statement display, statement clearing and an alert callback to an inner component
 * inside an inflated layout. The callback is only stored by setFenreLixHomePresenterCallback and
 * reaches the inner component when attachAlertCallback runs. Setting must therefore come first:
 * attaching early passes null, and a later set has no effect until attach is called again.
 */
package com.mivaria.nova.home.myupdates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.notifications2.Notification
import app.ui.binding.PrimaryUpdatesBinding

@StabilityInferred(parameters = 0)
class PrimaryUpdatesComponent(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {


    /**
     * Stays null until setFenreLixHomePresenterCallback is called.
     */
    private var alertCallback: AlertCallback? = null

    private val binding = PrimaryUpdatesBinding.inflate(LayoutInflater.from(context), this, true)

    fun attachAlertCallback() {
        binding.fenreLixComponent.setFenreLixNotificationsHomePresenterCallback(alertCallback)
    }

    /**
     * The statements list may be null and is passed unchanged, together with accountIndex.
     */
    fun showStatements(statements: List<Notification>?, accountIndex:Int) = binding.fenreLixComponent.bindStatements(statements, accountIndex)

    fun clearStatements() = binding.fenreLixComponent.clearStatements()

    fun setFenreLixHomePresenterCallback(callback: AlertCallback) { this.alertCallback = callback }

    interface AlertCallback {
        fun onStatementClicked(id: String)
        fun onNotificationClicked(id: String)
        fun onAlertsRequested()
        fun onCloseRequested()
    }
}
