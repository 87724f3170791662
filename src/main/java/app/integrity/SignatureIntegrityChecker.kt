/*
 * Decides whether the running app looks tampered with by combining three checks: build properties
 * that hint at an emulator, the installer package name, and a digest of the app's signing
 * certificate compared with expected hex strings. isAppTampered is the only public entry point,
 * and its checks short-circuit, so later checks run only when earlier ones pass. The certificate
 * path reads signing info from PackageManager, hashes each certificate with MD5 (or SHA if MD5 is
 * unavailable), then formats the first digest as spaced hex and compares a prefix of it with the
 * caller's value for the algorithm used. Failures are logged and count as a failed match.
 */
package app.integrity

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.mivaria.nova.core.domain.security.TamperingDetectedException
import integrity.IntegrityConstants
import logging.logD
import logging.logE
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class SignatureIntegrityChecker(private val context: Context) {

    companion object

    /**
     * Returns one digest per certificate; any failure yields an empty list, which matchesSignature
     * treats as a mismatch.
     */
    private fun getSignatureDigests(): List<SignatureDigest> =
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                // API 28 and later expose SigningInfo through GET_SIGNING_CERTIFICATES; older
                // releases only offer the GET_SIGNATURES array.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo = packageInfo.signingInfo

                    // A null signingInfo falls through to the else branch and ends as an empty
                    // list.
                    if (signingInfo?.hasMultipleSigners() == true) {
                        // Use the apk signing certificate
                        signingInfo.apkContentsSigners.map {
                            digestSignature(it)
                        }
                    } else {
                        // Use the developer signing certificate
                        signingInfo?.signingCertificateHistory?.map {
                            digestSignature(it)
                        } ?: emptyList()
                    }
                } else {
                    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    packageInfo.signatures?.takeIf { it.isNotEmpty() }?.map {
                        digestSignature(it)
                    } ?: emptyList()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.logE()
                emptyList()
            } catch (e: Exception) {
                val tamperingException = TamperingDetectedException("${this::class.java.simpleName} $e")
                tamperingException.logE()
                emptyList()
            }


    /**
     * Convert a byte[] to a hexadecimal representation
     */
    private fun bytesToHex(bytes: ByteArray): String = buildString {
        // Writes each byte as two lowercase hex digits separated by single spaces, so bytes 0x0A,
        // 0xFF give "0a ff"; expected values must use this same form.
        bytes.forEachIndexed { index, byte ->
            if (index != 0) append(" ")

            // Masking with 0xff undoes sign extension: byte -1 becomes 255 and prints as ff, not
            // ffffffff; the next line pads 0x0A to 0a.
            val hex = Integer.toHexString(byte.toInt() and 0xff)
            if (hex.length == 1) append("0")
            append(hex)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun digestSignature(sig: Signature): SignatureDigest {
        val signatureBytes: ByteArray = sig.toByteArray()
        return try {
            // The digest is only fed here and finalized later by digest() in matchesSignature,
            // which is why the MessageDigest itself is kept rather than its bytes.
            val digest = MessageDigest.getInstance("MD5")
            digest.update(signatureBytes)
            SignatureDigest(digest, "MD5")
        } catch (e: NoSuchAlgorithmException) {
            val tamperingException = TamperingDetectedException("${this::class.java.simpleName} $e")
            tamperingException.logE()
            // The algorithm name travels with the digest so matchesSignature compares against the
            // SHA value instead of the MD5 one.
            val digest = MessageDigest.getInstance("SHA")
            digest.update(signatureBytes)
            SignatureDigest(digest, "SHA")
        }
    }

    /**
     * Returns false when no installer is recorded, because a null name never equals either
     * expected ID.
     */
    private fun isInstalledFromPlayStore(): Boolean {
        var installOriginInfo: String? = null
        with(context) {
            installOriginInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val source = packageManager.getInstallSourceInfo(packageName)
                        source.installingPackageName
                    } else {
                        // Standard way for older versions
                        @Suppress("DEPRECATION")
                        packageManager.getInstallerPackageName(packageName)
                    }

            // Both accepted installer IDs come from string resources, so changing those resources
            // changes which installers pass.
            val isGooglePlayInstalled = installOriginInfo != null && (getString(IntegrityConstants.googlePlayInstallerId) == installOriginInfo
                    || getString(IntegrityConstants.googlePlayAltInstallerId) == installOriginInfo)

            if (isGooglePlayInstalled.not()) {
                "Warning: App is installed from $installOriginInfo. Not from GooglePlay!!".logD()
            }

            return isGooglePlayInstalled
        }
    }

    private fun isRunningOnEmulator(): Boolean {
        // Fields are joined without separators and lower-cased with Locale.ROOT, so the keyword
        // search does not depend on the device language.
        val checks = (Build.FINGERPRINT +
                Build.DEVICE +
                Build.MODEL +
                Build.BRAND +
                Build.PRODUCT +
                Build.MANUFACTURER +
                Build.HARDWARE).lowercase(Locale.ROOT)

        return checks.run {
            val containsGeneric = contains("generic")
            val containsUnknown = contains("unknown")
            val containsEmulator = contains("emulator")
            val containsSdk = contains("sdk")
            val containsGenymotion = contains("genymotion")
            val containsX86 = contains("x86")
            val containsGoldfish = contains("goldfish")
            val containsTestKeys = contains("test-keys")
            // One keyword anywhere in the joined string is enough; for example, a FINGERPRINT
            // containing test-keys flags the device even if every other field looks ordinary.
            val isEmulator = containsGeneric || containsUnknown ||
                    containsEmulator || containsSdk ||
                    containsGenymotion || containsX86 ||
                    containsGoldfish || containsTestKeys

            if (isEmulator) "Warning: Device is running on emulator!!".logD()

            return isEmulator
        }
    }

    private fun matchesSignature(
        md5: String,
        sha: String,
    ): Boolean {
        // Finalizes the digest, renders it with bytesToHex and keeps only as many characters as
        // the expected string has, so callers may pass just a leading part of the hex; case is
        // ignored. An expected string longer than the hex makes substring throw, and the catch
        // below then returns false.
        val snippetCompare: MessageDigest.(String) -> Boolean = {
            val digest = digest()
            val hexString = bytesToHex(digest).substring(0..it.lastIndex)
            hexString.equals(it, ignoreCase = true)
        }

        return try {
            // Only the first certificate digest is compared; when there is no digest the result is
            // false.
            val result = getSignatureDigests().firstOrNull()?.run {
                val hash = if (algorithm == "MD5") md5 else sha
                messageDigest.snippetCompare(hash)
            } ?: false

            if (result) {
                null
            } else {
                "Warning: Invalid Signature Detected!!"
            }.also { message ->
                message?.logD()
            }

            result
        } catch (tamperingDetected: Exception) {
            TamperingDetectedException("${this::class.java.simpleName} $tamperingDetected")
                .logE()
            false
        }
    }

    fun isAppTampered(
        signatureMd5: String,
        signatureSha: String,
        shouldValidateGPInstall: Boolean,
    ): Boolean = when (shouldValidateGPInstall) {
        // || stops at the first true, so an emulator hit skips the installer and signature checks
        // and their warnings.
        true -> isRunningOnEmulator() || !isInstalledFromPlayStore() || !matchesSignature(signatureMd5, signatureSha)
        false -> isRunningOnEmulator() || !matchesSignature(signatureMd5, signatureSha)
    }
}

/** A digest of one signing certificate and the name of the algorithm that made it. */
class SignatureDigest(val messageDigest: MessageDigest, val algorithm: String)
