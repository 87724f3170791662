/*
 * Maps an account details payload onto the shared account details model, adding balance, product
 * code, deposit, reward and overdraft fields. Gson fills the private fields by the snake_case keys
 * in their SerializedName annotations. The nullable getters return them unchanged, so a key
 * missing from the JSON reads as null.
 */
package app.accountdetails;

import androidx.annotation.Nullable;

import app.overdraft.OverdraftPlan;
import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.BankAccount;
import com.mivaria.nova.sharedmodels.models.details.Reward;

import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with the superclass, so the parent is written fully qualified; importing
 * it would clash with this class name.
 */
public class AccountDetails extends com.mivaria.nova.sharedmodels.models.details.AccountDetails {

  @SerializedName("available_balance")
  private Amount availableBalance;

  @SerializedName("ci_product_code")
  private String ciProductCode;

  @SerializedName("ci_product_sub_code")
  private String ciProductSubCode;

  @SerializedName("direct_deposit")
  private BankAccount directDeposit;

  @SerializedName("holds")
  private Amount holds;

  @SerializedName("reward")
  private Reward reward;

  /**
   * Kept as the raw string from the payload; nothing here maps it to a fixed set of values.
   */
  @SerializedName("overdraft_limit_action")
  private String overdraftLimitAction;

  @SerializedName("overdraft_limit")
  private Amount overdraftLimit;

  @SerializedName("overdraft_plan")
  private OverdraftPlan overdraftPlan;

  @Nullable
  public Amount getAvailableBalance() {
    return availableBalance;
  }

  @Nullable
  public String getCiProductCode() {
    return ciProductCode;
  }

  @Nullable
  public String getCiProductSubCode() {
    return ciProductSubCode;
  }

  @Nullable
  public BankAccount getDirectDeposit() {
    return directDeposit;
  }

  @Nullable
  public Amount getHolds() {
    return holds;
  }

  @Nullable
  public String getOverdraftLimitAction() {
    return overdraftLimitAction;
  }

  @Nullable
  public Amount getOverdraftLimit() {
    return overdraftLimit;
  }

  @Nullable
  public OverdraftPlan getOverdraftPlan() {
    return overdraftPlan;
  }
}
