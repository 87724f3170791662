/*
 * Request body listing accounts by key, each with its preference key/value pairs, serialized by
 * Gson under accounts. Accounts and preferences are also Parcelable. An account writes its key, a
 * presence flag, the preference count and then each preference. Its creator reads these back in
 * that same order and hands each entry to the preference's CREATOR.
 */
package app.balances

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SaveMyBalancesAccounts(@SerializedName("accounts") var accounts: ArrayList<SaveMyBalancesAccount>?) {

  data class SaveMyBalancesAccount(
    @SerializedName("key") val accountKey: String?,
    @SerializedName("preferences") var preferences: List<AccountPreference>?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(this.accountKey)
      val preferences = this.preferences
      // A leading 0/1 marks whether the preference list is present.
      if (preferences == null) {
        out.writeInt(0)
        // Returning here leaves only the key and the 0 flag, which createFromParcel turns back
        // into a null list.
        return
      }
      out.writeInt(1)
      out.writeInt(preferences.size)
      for (accountPreference in preferences) {
        accountPreference.writeToParcel(out, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    class SaveMyBalancesAccountCreator : Parcelable.Creator<SaveMyBalancesAccount> {

      override fun createFromParcel(parcel: Parcel): SaveMyBalancesAccount {
        val accountKey = parcel.readString()
        if (parcel.readInt() == 0) {
          return SaveMyBalancesAccount(accountKey, null)
        }
        val size = parcel.readInt()
        val preferences = ArrayList<AccountPreference>(size)
        // For size 0 the range 0..-1 is empty, so an empty list comes back rather than null.
        for (i in 0..size - 1) {
          preferences.add(AccountPreference.CREATOR.createFromParcel(parcel))
        }
        return SaveMyBalancesAccount(accountKey, preferences)
      }

      override fun newArray(size: Int): Array<SaveMyBalancesAccount?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      /**
       * JvmField exposes CREATOR as a static field, the form Android requires to rebuild
       * Parcelables.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<SaveMyBalancesAccount> = SaveMyBalancesAccountCreator()
    }
  }

  class AccountPreference(
    @SerializedName("key") val key: String,
    @SerializedName("value") var value: String) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(this.key)
      out.writeString(this.value)
    }

    class AccountPreferenceCreator : Parcelable.Creator<AccountPreference> {

      override fun createFromParcel(parcel: Parcel): AccountPreference {
        // Key then value are read in write order; a null string for either throws, since both
        // fields are non-null.
        return AccountPreference(parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<AccountPreference?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<AccountPreference> = AccountPreferenceCreator()
    }
  }

}
