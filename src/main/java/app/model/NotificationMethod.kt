/*
 * Ways to notify, each carrying its type string; EMAIL_SMS carries EMAIL_AND_SMS.
 */
package app.model

enum class NotificationMethod (var type: String)  {
    EMAIL("EMAIL"),
    SMS("SMS"),
    EMAIL_SMS("EMAIL_AND_SMS")
}
