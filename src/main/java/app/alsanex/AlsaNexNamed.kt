package app.alsanex

interface AlsaNexNamed {
  /**
   * Returns a non-null String, unlike the nullable AlsaNex.name.
   */
  fun getBankName(): String
}
