/*
 * Cashback total plus its per-tier breakdown, filled by Gson and passed as a Parcelable. The
 * Amount is written before the tier list, and the private Parcel constructor reads them back in
 * that same order.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class CashbackSummary implements Parcelable {

  @com.google.gson.annotations.SerializedName("cashback")
  @Nullable
  private app.payment.Amount cashback;
  @com.google.gson.annotations.SerializedName("cashback_breakdown")
  @Nullable
  private List<CashbackTier> cashbackBreakdown;

  /**
   * Private, so parcel reconstruction goes only through CREATOR.
   */
  private CashbackSummary(Parcel in) {
    // readParcelable returns null when a null Amount was written.
    cashback = in.readParcelable(app.payment.Amount.class.getClassLoader());
    // Uses CashbackTier.CREATOR for each element. A list written as null comes back as null rather
    // than an empty list.
    cashbackBreakdown = in.createTypedArrayList(CashbackTier.CREATOR);
  }

  @Nullable
  public app.payment.Amount getCashback() {
    return cashback;
  }

  @Nullable
  public List<CashbackTier> getCashbackBreakdown() {
    return cashbackBreakdown;
  }

  public static final Creator<CashbackSummary> CREATOR = new Creator<CashbackSummary>() {
    @Override
    public CashbackSummary createFromParcel(Parcel in) {
      return new CashbackSummary(in);
    }

    @Override
    public CashbackSummary[] newArray(int size) {
      return new CashbackSummary[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The caller's flags are passed on so the nested Amount is written under the same rules.
    dest.writeParcelable(cashback, flags);
    dest.writeTypedList(cashbackBreakdown);
  }
}
