/*
 * Screen contract for the wallet PIN flow, extending BaseView; every metadata parameter is
 * nullable, so implementations must cope with missing WalletFragmentMetaData.
 */
package app.wallet

import app.ui2.BaseView
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData

interface WalletPinView2 : BaseView {
    fun showWalletCard(walletFragmentMetaData: WalletFragmentMetaData?)
    fun navigateToNext()
    fun showCardDetails(metaData: WalletFragmentMetaData?)
    fun showError(metaData: WalletFragmentMetaData?)
    fun showLoading()
    fun hideLoading()
}
