/*
 * Scene+ reward summary that Gson parses and that is parcelled by hand. The writer emits three
 * strings, a flagged balance, and then a flagged account list whose elements are written with
 * ScenePlusAccount's own parcel format. createFromParcel reads the same sequence, so it must stay
 * in step with both writeToParcel here and ScenePlusAccount.writeToParcel.
 */
package app.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScenePlusReward(
    @SerializedName("reward_type")
    val rewardType: String?,
    @SerializedName("scene_number")
    val sceneNumber: String?,
    @SerializedName("ladder_message")
    val ladderMessage: String?,
    @SerializedName("portfolio_balance")
    val portfolioBalance: Int?,
    @SerializedName("accounts")
    val scenePlusAccounts: List<ScenePlusAccount?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.rewardType)
        parcel.writeString(this.sceneNumber)
        parcel.writeString(this.ladderMessage)
        if (portfolioBalance == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(portfolioBalance)
        }
        // A null list writes only 0. An empty list writes 1 and then a size of 0, so it comes back
        // as an empty list rather than null.
        if (scenePlusAccounts == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. For
            // example, two accounts with the second null write 1, 2, 1, then the account fields,
            // then 0.
            parcel.writeInt(scenePlusAccounts.size)
            scenePlusAccounts.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    // The nested account writes its fields inline with no length prefix, so
                    // reading only works if ScenePlusAccount's reader consumes exactly what it
                    // wrote.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScenePlusReward> {
        override fun createFromParcel(parcel: Parcel): ScenePlusReward {
            val rewardType = parcel.readString()
            val sceneNumber = parcel.readString()
            val ladderMessage = parcel.readString()
            // The flag is read first, and the balance int is read only when that flag is nonzero.
            val portfolioBalance = if (parcel.readInt() == 0) null else parcel.readInt()
            val scenePlusAccounts: ArrayList<ScenePlusAccount?>?
            if (parcel.readInt() == 0) {
                scenePlusAccounts = null
            } else {
                val size = parcel.readInt()
                // The list capacity is preset to the written element count.
                scenePlusAccounts = ArrayList(size)
                // Each element is preceded by a presence flag
                for (i in 0 until size) {
                    scenePlusAccounts.add(
                        if (parcel.readInt() == 0) null else ScenePlusAccount.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            return ScenePlusReward(rewardType, sceneNumber, ladderMessage, portfolioBalance, scenePlusAccounts)
        }

        override fun newArray(size: Int): Array<ScenePlusReward?> {
            return arrayOfNulls(size)
        }
    }
}
