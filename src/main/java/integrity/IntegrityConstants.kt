package integrity

import com.mivaria.banking.R

/** The installer package names that count as Google Play (string resources). */
object IntegrityConstants {
    val googlePlayInstallerId = R.string.integrity_google_play_installer_id
    val googlePlayAltInstallerId = R.string.integrity_google_play_alt_installer_id
}
