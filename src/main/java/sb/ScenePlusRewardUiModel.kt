/*
 * Holds the formatted reward data, its accounts and an optional error code, and flattens them into
 * an Android Parcel. The writer and ScenePlusRewardCreator walk the fields in one fixed order:
 * seven strings, then an account count with each account, then errorCode. Changing one side alone
 * shifts every later read.
 */
package sb

import android.os.Parcel
import android.os.Parcelable

data class ScenePlusRewardUiModel(
  val accountKey: String? = "",
  val rewardType: String? = null,
  val sceneNumber: String? = null,
  val ladderMessage: String? = null,
  val portfolioBalance: String? = null,
  val portfolioBalanceFormatted: String? = null,
  val portfolioBalanceContentDescription: String? = null,
  val scenePlusAccounts: List<ScenePlusAccountUiModel> = emptyList(),
  val errorCode: String? = null
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(accountKey)
    out.writeString(rewardType)
    out.writeString(sceneNumber)
    out.writeString(ladderMessage)
    out.writeString(portfolioBalance)
    out.writeString(portfolioBalanceFormatted)
    out.writeString(portfolioBalanceContentDescription)
    // The count comes before the accounts so the reader knows how many to parse; two accounts are
    // written as 2 followed by each account's fields.
    out.writeInt(scenePlusAccounts.size)
    // Accounts are written inline with no type marker, so the reader must decode them with
    // ScenePlusAccountUiModel.CREATOR.
    scenePlusAccounts.forEach { it.writeToParcel(out, flags) }
    out.writeString(errorCode)
  }

  class ScenePlusRewardCreator : Parcelable.Creator<ScenePlusRewardUiModel> {
    override fun createFromParcel(parcel: Parcel): ScenePlusRewardUiModel {
      val accountKey = parcel.readString()
      // The second string is rewardType, held here as balanceKey.
      val balanceKey = parcel.readString()
      val sceneNumber = parcel.readString()
      val ladderMessage = parcel.readString()
      val portfolioBalance = parcel.readString()
      val portfolioBalanceFormatted = parcel.readString()
      val portfolioBalanceContentDescription = parcel.readString()
      val size = parcel.readInt()
      // The count sizes the list up front, and a count of zero gives an empty list.
      val scenePlusAccounts = ArrayList<ScenePlusAccountUiModel>(size).apply {
        for (i in 0 until size) {
          add(ScenePlusAccountUiModel.CREATOR.createFromParcel(parcel))
        }
      }
      val errorCode = parcel.readString()

      return ScenePlusRewardUiModel(
        accountKey = accountKey,
        rewardType = balanceKey,
        sceneNumber = sceneNumber,
        ladderMessage = ladderMessage,
        portfolioBalance = portfolioBalance,
        portfolioBalanceFormatted = portfolioBalanceFormatted,
        portfolioBalanceContentDescription = portfolioBalanceContentDescription,
        scenePlusAccounts = scenePlusAccounts,
        errorCode = errorCode
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<ScenePlusRewardUiModel>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScenePlusRewardUiModel> = ScenePlusRewardCreator()
  }
}
