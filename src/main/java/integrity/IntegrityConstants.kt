package integrity

import com.mivaria.banking.R

/** The installer package names that count as an install from Google Play. */
object IntegrityConstants {
    val googlePlayInstallerId = R.string.integrity_google_play_installer
    val googlePlayAltInstallerId = R.string.integrity_google_play_alt_installer
}
