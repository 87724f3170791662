/*
 * Holds the optional arguments of a navigation destination: an ownership type, pending and history
 * cursors, string-typed pending and history transaction responses, and an exception. Instances are
 * rebuilt from a Bundle through fromBundle, where any missing key yields null, and value semantics
 * come from the hand-written equals, hashCode and toString over all six fields.
 */
package emt.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Every property defaults to null, so a destination reached with no arguments gets an instance
 * whose six fields are all null.
 */
class EmtManageSearchFragmentArgs(
    val ownershipType: String? = null,
    val pendingCursor: String? = null,
    val pendingTransactionsResponse: String? = null,
    val historyTransactionsResponse: String? = null,
    val historyCursor: String? = null,
    private val novaException: Exception? = null
  ) : NavArgs {

    /**
     * Compares all six fields in declaration order, including the private exception; for that
     * field != uses the exception's own equals, which for Throwable is identity unless a subclass
     * overrides it.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EmtManageSearchFragmentArgs) return false
      if (this.ownershipType != other.ownershipType) return false
      if (this.pendingCursor != other.pendingCursor) return false
      if (this.pendingTransactionsResponse != other.pendingTransactionsResponse) return false
      if (this.historyTransactionsResponse != other.historyTransactionsResponse) return false
      if (this.historyCursor != other.historyCursor) return false
      if (this.novaException != other.novaException) return false
      return true
    }

    override fun hashCode(): Int {
      // A 31-multiplier fold with null counted as 0: with all fields null the result is 0, and if
      // only ownershipType is set with hash h, the five later steps make it h times 31 to the
      // fifth, wrapping on Int overflow.
      var result = ownershipType?.hashCode() ?: 0
      result = 31 * result + (pendingCursor?.hashCode() ?: 0)
      result = 31 * result + (pendingTransactionsResponse?.hashCode() ?: 0)
      result = 31 * result + (historyTransactionsResponse?.hashCode() ?: 0)
      result = 31 * result + (historyCursor?.hashCode() ?: 0)
      result = 31 * result + (novaException?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "EmtManageSearchFragmentArgs(ownershipType=$ownershipType, pendingCursor=$pendingCursor, pendingTransactionsResponse=$pendingTransactionsResponse, historyTransactionsResponse=$historyTransactionsResponse, historyCursor=$historyCursor, novaException=$novaException)"
    }

    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): EmtManageSearchFragmentArgs {
        // Sets the class loader before any read so that values stored as Parcelable or
        // Serializable, such as the exception, can be unmarshalled with the app's classes.
        bundle.classLoader = EmtManageSearchFragmentArgs::class.java.classLoader
        val __ownershipType : String?
        if (bundle.containsKey("ownershipType")) {
          __ownershipType = bundle.getString("ownershipType")
        } else {
          __ownershipType = null
        }
        val __pendingCursor : String?
        if (bundle.containsKey("pendingCursor")) {
          __pendingCursor = bundle.getString("pendingCursor")
        } else {
          __pendingCursor = null
        }
        val __pendingTransactionsResponse : String?
        if (bundle.containsKey("pendingTransactionsResponse")) {
          __pendingTransactionsResponse = bundle.getString("pendingTransactionsResponse")
        } else {
          __pendingTransactionsResponse = null
        }
        val __historyTransactionsResponse : String?
        if (bundle.containsKey("historyTransactionsResponse")) {
          __historyTransactionsResponse = bundle.getString("historyTransactionsResponse")
        } else {
          __historyTransactionsResponse = null
        }
        val __historyCursor : String?
        if (bundle.containsKey("historyCursor")) {
          __historyCursor = bundle.getString("historyCursor")
        } else {
          __historyCursor = null
        }
        val __novaException : Exception?
        if (bundle.containsKey("novaException")) {
          // Exception is Serializable through Throwable, so this check succeeds and the stored
          // value is read with get and cast; a value of another type under this key fails that
          // cast with ClassCastException.
          if (Parcelable::class.java.isAssignableFrom(Exception::class.java) ||
              Serializable::class.java.isAssignableFrom(Exception::class.java)) {
            __novaException = bundle.get("novaException") as Exception?
          } else {
            throw UnsupportedOperationException(Exception::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        } else {
          __novaException = null
        }
        // Arguments are passed positionally, so their order must match the constructor's parameter
        // order.
        return EmtManageSearchFragmentArgs(__ownershipType, __pendingCursor, __pendingTransactionsResponse, __historyTransactionsResponse, __historyCursor, __novaException)
      }
    }
  }
