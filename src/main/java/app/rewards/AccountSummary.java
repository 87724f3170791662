/*
 * Rewards account summary filled by Gson from the points_balance, portfolio_balance and accounts
 * keys and carried between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a parcel has no field names.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class AccountSummary implements Parcelable {

  @com.google.gson.annotations.SerializedName("points_balance")
  @Nullable
  private Integer pointsBalance;
  @com.google.gson.annotations.SerializedName("portfolio_balance")
  @Nullable
  private Integer portfolioBalance;
  @com.google.gson.annotations.SerializedName("accounts")
  @Nullable
  private List<ScotiaRewardAccount> accounts;

  // The accounts list is written to and read from the parcel after the balances.
  protected AccountSummary(Parcel in) {
    // Both balances are boxed Integers sent as Serializable, so a null balance survives the round
    // trip as null.
    pointsBalance = (Integer) in.readSerializable();
    portfolioBalance = (Integer) in.readSerializable();
    // readArrayList returns null when a null list was written, and it loads elements with
    // ScotiaRewardAccount's class loader.
    accounts = in.readArrayList(ScotiaRewardAccount.class.getClassLoader());
  }

  @Nullable
  public Integer getPointsBalance() {
    return pointsBalance;
  }

  @Nullable
  public Integer getPortfolioBalance() {
    return portfolioBalance;
  }

  /**
   * Returns null when no accounts list was set.
   */
  @Nullable
  public List<ScotiaRewardAccount> getAccounts() {
    return accounts;
  }

  /**
   * Rebuilds instances from a parcel through the Parcel constructor. newArray only allocates an
   * empty array of the requested size.
   */
  public static final Creator<AccountSummary> CREATOR = new Creator<AccountSummary>() {
    @Override
    public AccountSummary createFromParcel(Parcel in) {
      return new AccountSummary(in);
    }

    @Override
    public AccountSummary[] newArray(int size) {
      return new AccountSummary[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeSerializable accepts null, which keeps absent balances distinct from zero.
    dest.writeSerializable(pointsBalance);
    dest.writeSerializable(portfolioBalance);
    dest.writeList(accounts);
  }
}
