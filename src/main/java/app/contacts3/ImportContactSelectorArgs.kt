/*
 * Holds the two navigation arguments for the import-contact selector and rebuilds them from a
 * Bundle. fromBundle reads each key only when it is present, so a missing key falls back to the
 * constructor defaults of false and null. equals and hashCode both cover both fields.
 */
package app.contacts3

import android.os.Bundle
import androidx.navigation.NavArgs

class ImportContactSelectorArgs(
        private val isFromSend: Boolean = false,
        private val ownershipType: String? = null
) : NavArgs {

  fun getFromSend(): Boolean {
    return this.isFromSend
  }

  fun getOwnershipType(): String? {
    return this.ownershipType
  }

  override fun equals(`other`: Any?): Boolean {
    if (this === other) return true
    if (other !is ImportContactSelectorArgs) return false
    if (this.isFromSend != other.isFromSend) return false
    if (this.ownershipType != other.ownershipType) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from 1 or 0 for the flag and then mixes in the string hash. For example, true with a
    // null type gives 31*1+0 = 31.
    var result = if (isFromSend) 1 else 0
    result = 31 * result + (ownershipType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return ("EmtImportContactSelectorFragmentArgs(isFromSend=" + isFromSend
        + ", ownershipType=" + ownershipType + ")")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImportContactSelectorArgs {
      // The loader is set before any read, so the Bundle unparcels its contents with this class's
      // loader.
      bundle.setClassLoader(ImportContactSelectorArgs::class.java.classLoader)
      val __fromSend : Boolean
      if (bundle.containsKey("isFromSend")) {
        __fromSend = bundle.getBoolean("isFromSend")

      } else {
        __fromSend = false
      }
      val __ownershipType : String?
      if (bundle.containsKey("ownershipType")) {
        __ownershipType = bundle.getString("ownershipType")

      } else {
        __ownershipType = null
      }
      return ImportContactSelectorArgs(__fromSend, __ownershipType)
    }
  }
}
