/*
 * View contract for the diagnostics screen: it shows a full detail list or the two device strings,
 * and it also shows error dialogs.
 */
package app.di.sessions

import app.ui2.ErrorDialogView
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem

interface DiagnosticsView : ErrorDialogView {
    fun showItems(items: List<DetailsItem>)
    fun showDeviceInfo(deviceInfo: String, supportMessage: String)
}
