/*
 * Declares view callbacks for a wallet PIN prompt, which receives an activation status, a possibly
 * null device token and the wallet provider, plus loading toggles.
 */
package app.wallet;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.wallet.network.WalletApi;

public interface WalletPinView {
  void showPinPrompt(ActivationResult.ActivationStatus activationStatus,
      @Nullable String deviceToken, WalletApi.WalletProvider walletProvider);
  
  void showLoading();
  
  void hideLoading();
}
