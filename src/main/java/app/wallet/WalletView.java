/*
 * Declares the callbacks WalletPresenter drives during wallet card activation: status, lock,
 * error, toast and loading display.
 */
package app.wallet;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;

import modalerror.ErrorEntry;

public interface WalletView extends BaseView {
  void showLockedWallet(WalletFragmentMetaData walletFragmentMetaData);
  
  /**
   * WalletPresenter passes null here when a provisioning failure is not a BaseEmtException, so
   * implementations must accept a null entry.
   */
  void showError(ErrorEntry errorEntry);
  
  void showErrorMessage(ErrorEntry errorEntry);
  
  void showRefreshed();
  
  void showToast(@StringRes int message);
  
  void showLoading();
  
  void hideLoading();
  
  void showWalletStatus(String deviceToken, ActivationResult.ActivationStatus activationStatus,
      String primaryCardSuffix, String cardDescription, String cardImageUrl);
}
