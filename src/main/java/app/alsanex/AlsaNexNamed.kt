package app.alsanex

interface AlsaNexNamed {
  /**
   * Null for deep-link parameters that came without the value they are matched by.
   */
  fun getBankName(): String?
}
