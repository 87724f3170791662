/*
 * Declares what WireTransferPresenter asks of its screen, on top of the error dialog behaviour
 * inherited from ErrorDialogView.
 */
package accountinfo

import app.ui2.ErrorDialogView
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem

interface WireTransferView: ErrorDialogView {
    fun showCopyConfirmation()
    fun showErrorState()
    fun showDetailItems(items: List<DetailsItem>)
    fun showErrorLink(link: String)
    fun dismissLoading()
    fun showProgress()
    fun showCopyButton()
    fun copyToClipboard(content: String)
}
