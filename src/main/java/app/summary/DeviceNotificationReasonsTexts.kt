/*
 * Carries the five texts shown on the untrusted-device reasons screen.
 */
package app.summary

data class DeviceNotificationReasonsTexts(val titleBarText: String, val headerText: String,
                                          val body1Text: String, val body2Text: CharSequence, val buttonText: String)
