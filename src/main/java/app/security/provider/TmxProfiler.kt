package app.security.provider

import analytics.FirebaseEventLogger
import android.content.Context
import android.os.Bundle
import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions
import com.lexisnexisrisk.threatmetrix.TMXStatusCode
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import com.mivaria.nova.common.tmx.TMXProfileSDKException
import app.environment.EnvironmentUrls
import app.log.Logger2

class TmxProfiler constructor(
    application: Context,
    private val environmentUrls: EnvironmentUrls,
    private val firebaseAnalyticsTracker: FirebaseEventLogger
) {
    private val appContext = application
    private val emtOrgId = environmentUrls.tmxOrgId
    private val rbaOrgId = environmentUrls.tmxOrgIdLogin
    private val fpServer  = environmentUrls.tmxUrl
    private val subjectPublicKeyInfoHashes = environmentUrls.tmxCertHash

    /**
     * Sets up the SDK with the org ID for config and starts profiling for sessionId. The callback
     * gets true only when profiling completes with TMX_OK.
     */
    fun profile(sessionId : String, config : OrgType, callback: (Boolean) -> Unit){
        val tmxConfig = TMXConfig()
        tmxConfig.setContext(appContext)
        when(config){
            OrgType.EMT -> tmxConfig.setOrgId(emtOrgId)
            OrgType.RBA -> tmxConfig.setOrgId(rbaOrgId)
        }
        tmxConfig.setFPServer(fpServer)
        // Setup the connection for SPKI certificate pinning
        val profilingConnections = TMXProfilingConnections().setSubjectPublicKeyInfoHashes(subjectPublicKeyInfoHashes)
        tmxConfig.setProfilingConnections(profilingConnections)
        tmxConfig.disableOption(4L)
        try {
            TMXProfiling.getInstance().init(tmxConfig)
            startProfiling(sessionId, callback)
        }catch (ex : Exception){
            callback(false)
            Logger2.e(ex)
        }

    }

    private fun startProfiling(session : String, completion: (Boolean) -> Unit) {
        // Profiling options carrying the session ID
        val options = TMXProfilingOptions().setSessionID(session)

        // Start profiling with options. Handle the callback to check the status once profile is complete.
        TMXProfiling.getInstance().profile(options) { result -> handleProfilingResult(completion, result) }
    }

    private fun handleProfilingResult(completion: (Boolean) -> Unit, result: TMXProfilingHandle.Result) {
        val status = result.status
        // The completion runs before the status check below, so the caller gets the outcome before
        // any error is reported.
        completion.invoke(TMXStatusCode.TMX_OK == status)

        // TMX_NotYet reaches the completion as false but is neither sent to analytics nor thrown.
        // Every other non-OK status is reported with its session ID and then logged.
        if (TMXStatusCode.TMX_OK != status && TMXStatusCode.TMX_NotYet != status) {
            firebaseAnalyticsTracker.logTmxSdkError(
                Bundle().apply {
                    putString("status", status.toString())
                    putString("status_name", status.name)
                    putString("status_desc", status.desc)
                    putString("session_id", result.sessionID)
                }
            )
            Logger2.e(TMXProfileSDKException(
                "TMX profiling is complete with code: "
                        + status.name
                        + ", status: "
                        + status.desc
                        + ", session-id: "
                        + result.sessionID
            ))
        }
    }

    enum class OrgType{
        EMT, RBA
    }

    companion object
}
