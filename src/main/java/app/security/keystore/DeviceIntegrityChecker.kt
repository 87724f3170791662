/*
 * Decides whether the device counts as rooted or tampered with, applying feature flags and build
 * flavor checks before handing off to ValidationRunner. Root status is computed once, when the
 * checker is built. Tampering and runtime checks run again on each call.
 */
package app.security.keystore

import android.content.Context
import android.os.Bundle
import app.config3.BuildFlavor
import app.config3.FeatureFlags
import app.config3.NoRootDetector
import app.core.applicationCoreComponent
import com.mivaria.nova.core.domain.security.RootedDeviceDetectedException
import integrity.ValidationRunner
import integrity.ValidationType
import app.log.Logger2

class DeviceIntegrityChecker(context: Context, featureFlags: FeatureFlags) {

    private val appContext = context

    /**
     * A forced state wins over the bypass flag. The root check runs only when neither flag nor the
     * QA flavor applies, and a positive result is also logged.
     */
    val rootDetected: Boolean = when {
        featureFlags.isRootedStateForced() -> true
        featureFlags.isRootCheckBypassed() || BuildFlavor.QA.isProd() -> false
        else -> {
            ValidationRunner.check(
                context = context,
                type = ValidationType.ROOT_VALIDATION
            ).also {
                if (it) {
                    Logger2.e(RootedDeviceDetectedException())
                }
            }
        }
    }

    fun isTamperingDetected(): Boolean {
        return when {
            // When NoRootDetector reports rooted, tampering is returned as false without any
            // check.
            NoRootDetector.isRooted() -> false
            BuildFlavor.APP_SEC.isProd() || BuildFlavor.PROD.isProd() -> {
                val bundle = appContext.applicationCoreComponent.localStorage.authParams
                runTamperingValidation(bundle)
            }
            BuildFlavor.DEV.isProd() -> false
            BuildFlavor.QA.isProd() -> false
            else -> {
                false
            }
        }
    }

    private fun runTamperingValidation(bundle: Bundle): Boolean {

        // The type comes from BuildFlavor.fromName(), not from the isProd checks that led here.
        // Any flavor other than APP_SEC or PROD maps to NO_OPERATION.
        val validationType = when (BuildFlavor.fromName()) {
            BuildFlavor.APP_SEC -> ValidationType.TAMPERING_SIGN_VALIDATION
            BuildFlavor.DEV -> ValidationType.NO_OPERATION
            BuildFlavor.QA -> ValidationType.NO_OPERATION
            BuildFlavor.PROD -> ValidationType.TAMPERING_VALIDATION
            else -> ValidationType.NO_OPERATION
        }

        return ValidationRunner.check(
            context = appContext,
            type = validationType,
            bundle = bundle
        )
    }

    fun runRuntimeValidation() {
        // The result is discarded, so callers get no outcome from this check.
        ValidationRunner.check(
            context = appContext,
            type = ValidationType.RUNTIME_VALIDATION
        )
    }
}
