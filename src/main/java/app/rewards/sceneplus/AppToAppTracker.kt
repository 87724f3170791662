/*
 * Maps each app-to-app UseCase to one FirebaseEventLogger call. The two error cases pass the
 * Throwable along, and the return from Scene+ passes a version read from the query parameters.
 */
package app.rewards.sceneplus

import analytics.FirebaseEventLogger
import app.log.Logger2
import org.json.JSONException
import org.json.JSONObject

class AppToAppTracker constructor(private val firebaseAnalyticsTracker: FirebaseEventLogger) {

    enum class UseCase {
        USECASE_APP_TO_APP_LAUNCH,
        USECASE_APP_TO_APP_LAUNCH_ERROR,
        USECASE_APP_TO_APP_RETURN_FROM_SCENE,
        USECASE_APP_TO_APP_AUTHORIZE_SSO,
        USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR
    }

    /**
     * Reads the text as a JSON object and takes its "version" key; malformed text or a missing key
     * both throw JSONException and give the fallback label.
     */
    private fun parseSceneAppVersion(queryString: String): String {
        try {
            val jsonObject = JSONObject(queryString)
            return jsonObject.getString("version") ?: ""
        } catch (e: JSONException) {
            // Only logged, not reported as an exception
            Logger2.d("Unable to parse Scene+ app version number from query string:\n$e")
            return "Unknown Scene+ app version"
        }
    }

    /**
     * Track the app to app tracking given a UseCase
     */
    fun track(type: UseCase, appToAppQueryParams: String = "", e: Throwable? = null) {
        // Covers every constant; e is only used by the error cases and appToAppQueryParams only by
        // the return case, where the default empty string fails parsing and logs the fallback
        // label.
        when (type) {
            UseCase.USECASE_APP_TO_APP_LAUNCH -> firebaseAnalyticsTracker.logLaunch()
            UseCase.USECASE_APP_TO_APP_LAUNCH_ERROR -> firebaseAnalyticsTracker.logLaunchError(e)
            UseCase.USECASE_APP_TO_APP_RETURN_FROM_SCENE -> firebaseAnalyticsTracker.logReturnFromScene(parseSceneAppVersion(appToAppQueryParams))
            UseCase.USECASE_APP_TO_APP_AUTHORIZE_SSO -> firebaseAnalyticsTracker.logSsoAuthorize()
            UseCase.USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR -> firebaseAnalyticsTracker.logSsoError(e)
        }
    }

    companion object
}
