/*
 * Reads the device's contacts through ContentResolver queries on the ContactsContract provider and
 * turns the rows into ImportedContact, ContactEmail and ContactPhone values. readContacts walks
 * every contact sorted by display name. Only for contacts with no phone number does it call
 * readEmails to fetch that contact's addresses. readPhones is a separate per-contact lookup that
 * readContacts does not call, so phoneNumbers stays empty. Both detail readers filter and
 * de-duplicate rows and map the provider's numeric type codes to labels through mapEmailType or
 * mapPhoneType, and each method closes the cursor it opened before returning.
 */
package app.contacts.support

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.BaseTypes
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.di.pricing.FormValidator
import app.format.PhoneNumberFormatter
import app.payments.model.ContactEmail
import app.payments.model.ContactPhone
import app.payments.model.ImportedContact

class ContactReader(private val context: Context) {
  fun readContacts(): List<ImportedContact> {
    val contacts = mutableListOf<ImportedContact>()
    val cursor = context.contentResolver.query(
      ContactsContract.Contacts.CONTENT_URI,
      null,
      null,
      null,
      ContactsContract.Contacts.DISPLAY_NAME + " ASC"
    )
    // A null cursor or a query with zero rows skips the loop, so the result is an empty list.
    if ((cursor?.count ?: 0) > 0) {
      while (cursor?.moveToNext() == true) {
        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        val hasPhoneNumber =
          cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
        // True exactly when HAS_PHONE_NUMBER is positive, so emails are fetched only for contacts
        // without a phone, and isEmailChecked is true for those same contacts.
        val hasEmail = hasPhoneNumber > 0
        val emails = mutableListOf<ContactEmail>()
        if (!hasEmail) {
          emails.addAll(readEmails(contactId))
        }
        val contact = ImportedContact(
          contactId = contactId,
          contactName = name ?: "",
          isEmailChecked = !hasEmail,
          emails = ArrayList(emails),
          containsPhoneNumber = hasPhoneNumber > 0,
          phoneNumbers = arrayListOf()
        )
        // we only want contacts with an email or a phone
        if (hasEmail || contact.emails.orEmpty().isNotEmpty()) {
          contacts += contact
        }
      }
    }

    cursor?.close()
    return contacts
  }

  fun readEmails(contactId: String): List<ContactEmail> {
    val emails = mutableListOf<ContactEmail>()
    val validator = FormValidator()
    // Asks only for DATA and TYPE of rows belonging to contactId whose address is non-null, and
    // binds the id as a selection argument instead of concatenating it.
    val emailCursor = context.contentResolver.query(
      ContactsContract.CommonDataKinds.Email.CONTENT_URI,
      arrayOf(
        ContactsContract.CommonDataKinds.Email.DATA,
        ContactsContract.CommonDataKinds.Email.TYPE
      ),
      ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ? AND "
          + ContactsContract.CommonDataKinds.Email.DATA + " IS NOT NULL",
      Array(1) { contactId },
      null
    )
    if (emailCursor != null) {
      if (emailCursor.moveToFirst()) {
        val dataIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
        val typeIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
        // moveToFirst has already positioned the cursor, so the loop reads the current row before
        // advancing and stops once it is past the last row.
        while (!emailCursor.isAfterLast) {
          val email = emailCursor.getString(dataIndex)
          // An address is kept only when checkEmailFormat returns an empty result; duplicate
          // checks rely on ContactEmail equality, so the first of two equal entries wins.
          if (validator.checkEmailFormat(email).isEmpty()) {
            ContactEmail(email = email, type = mapEmailType(emailType = emailCursor.getInt(typeIndex))).also {
              // Only add the email if it has a valid format and it is not repeated
              if (!emails.contains(it)) {
                emails += it
              }
            }
          }
          emailCursor.moveToNext()
        }
      }
      emailCursor.close()
    }
    return emails
  }

  fun readPhones(contactId: String): List<ContactPhone> {
    val phoneFormatter = PhoneNumberFormatter()
    val phones = mutableListOf<ContactPhone>()
    val cursor = context.contentResolver.query(
      ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
      null,
      ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
      arrayOf(contactId),
      null
    )
    if (cursor != null) {
      while (cursor.moveToNext()) {
        var phone = cursor.getString(
          cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
        )
        // Only numbers whose lastTenDigits result is exactly ten characters long go on; anything
        // else is dropped without notice.
        phone = phoneFormatter.lastTenDigits(phone)
        if (phone.length == 10) {
          val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
          val typeString = cursor.getString(typeIndex)
          val value = phone
          // only type values stored as text are mapped
          if (cursor.getType(typeIndex) == Cursor.FIELD_TYPE_STRING) {
            // Rows whose TYPE column holds an integer fail the check above and are not added at
            // all.
            val phoneType = mapPhoneType(phoneType = typeString)
            ContactPhone(number = value, type = phoneType).also {
              // Only add the phone if it has a valid format and it is not repeated
              if (!phones.contains(it)) {
                phones += it
              }
            }
          }
        }
      }
    }

    cursor?.close()
    return phones
  }

  /**
   * Expects numeric text, since toInt() throws NumberFormatException otherwise. For example, "2"
   * is Phone.TYPE_MOBILE and gives "Mobile", while an unlisted code falls back to "Custom", the
   * same as TYPE_CUSTOM.
   */
  private fun mapPhoneType(phoneType: String): String {
    return when (phoneType.toInt()) {
      BaseTypes.TYPE_CUSTOM -> "Custom"
      Phone.TYPE_HOME -> "Home"
      Phone.TYPE_MOBILE -> "Mobile"
      Phone.TYPE_WORK -> "Work"
      Phone.TYPE_FAX_WORK -> "Fax Work"
      Phone.TYPE_FAX_HOME -> "Fax Home"
      Phone.TYPE_PAGER -> "Pager"
      Phone.TYPE_OTHER -> "Other"
      Phone.TYPE_CALLBACK -> "Callback"
      Phone.TYPE_CAR -> "Car"
      Phone.TYPE_COMPANY_MAIN -> "Company Main"
      Phone.TYPE_ISDN -> "ISDN"
      Phone.TYPE_MAIN -> "Main"
      Phone.TYPE_OTHER_FAX -> "Fax Other"
      Phone.TYPE_RADIO -> "Radio"
      Phone.TYPE_TELEX -> "Telex"
      Phone.TYPE_TTY_TDD -> "TTY TDD"
      Phone.TYPE_WORK_MOBILE -> "Work Mobile"
      Phone.TYPE_WORK_PAGER -> "Work Pager"
      Phone.TYPE_ASSISTANT -> "Assistant"
      Phone.TYPE_MMS -> "MMS"
      else -> "Custom"
    }
  }

  /**
   * Maps Email type codes to labels; for example, 4 (TYPE_MOBILE) gives "Mobile", and an unknown
   * code such as 99 gives "Custom".
   */
  private fun mapEmailType(emailType: Int): String {
    return when (emailType) {
      BaseTypes.TYPE_CUSTOM -> "Custom"
      Email.TYPE_HOME -> "Home"
      Email.TYPE_WORK -> "Work"
      Email.TYPE_OTHER -> "Other"
      Email.TYPE_MOBILE -> "Mobile"
      else -> "Custom"
    }
  }
}
