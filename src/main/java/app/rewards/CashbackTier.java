/*
 * One cashback tier, an Amount paired with a numeric tier value, read by Gson and carried as a
 * Parcelable. The double is written and read before the Amount, which is the opposite of the field
 * declaration order.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class CashbackTier implements Parcelable {

  @com.google.gson.annotations.SerializedName("amount")
  @Nullable
  private app.payment.Amount amount;

  /**
   * This field is a primitive, so a missing cashback_tier key leaves it at 0.0 rather than null.
   */
  @com.google.gson.annotations.SerializedName("cashback_tier")
  private double cashbackTier;

  protected CashbackTier(Parcel in) {
    // The read order must match writeToParcel: double first, then the Amount. Swapping either side
    // would misread the bytes.
    cashbackTier = in.readDouble();
    amount = in.readParcelable(app.payment.Amount.class.getClassLoader());
  }

  @Nullable
  public app.payment.Amount getAmount() {
    return amount;
  }

  public double getCashbackTier() {
    return cashbackTier;
  }

  public static final Creator<CashbackTier> CREATOR = new Creator<CashbackTier>() {
    @Override
    public CashbackTier createFromParcel(Parcel in) {
      return new CashbackTier(in);
    }

    @Override
    public CashbackTier[] newArray(int size) {
      return new CashbackTier[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(cashbackTier);
    // A null Amount is written as null and read back as null.
    dest.writeParcelable(amount, flags);
  }
}
