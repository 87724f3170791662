/*
 * Supplies the diagnostics screen with device details taken from DeviceInfo. loadItems builds a
 * labelled detail list, and refresh pushes the two current strings to the view. Both deliver to
 * the view through runOnView.
 */
package app.di.sessions

import app.device.DeviceInfo
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem

class DiagnosticsPresenter(
    private val deviceInfo: DeviceInfo,
    private val stringResourceProvider: ResourceStringProvider
) : ViewPresenter<DiagnosticsView>() {

    fun loadItems() {
        // The order sets the display: the app-agent row, a plain divider, the device-agent row,
        // and then a group divider closing the section. Each Item's third argument is passed as
        // null.
        val items = mutableListOf<DetailsItem>().apply {
            add(
                DetailsItem.Item(
                    stringResourceProvider.getString(R.string.diagnostics_app_agent),
                    deviceInfo.buildDeviceInfo(),
                    null
                )
            )
            add(DetailsItem.Divider())
            add(
                DetailsItem.Item(
                    stringResourceProvider.getString(R.string.diagnostics_device_agent),
                    deviceInfo.buildSupportMessage(),
                    null
                )
            )
            add(DetailsItem.GroupDivider())
        }
        runOnView { view.showItems(items) }
    }

    /**
     * Both strings are rebuilt from DeviceInfo on every call rather than reused from loadItems, so
     * the view receives current values.
     */
    fun refresh() {
        runOnView {
            view.showDeviceInfo(
                deviceInfo.buildDeviceInfo(),
                deviceInfo.buildSupportMessage()
            )
        }
    }
}
