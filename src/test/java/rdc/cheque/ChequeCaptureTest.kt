package rdc.cheque

import android.app.Activity
import app.network4.EnvironmentClientFactory
import bank.BankServer
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.domain.rdc.RdcApi
import com.zenrivik.intent.CaptureIntent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import rdc.DepositRepository
import rdc2.RdcRepository
import rdc2.RdcSessionCache

/**
 * Capturing a cheque's front: the deposit session from the bank stand-in, the capture presenter from
 * the app graph building the capture parameters from it, and the capture SDK's licence check, which
 * refuses the capture (the app holds no licence key) before any camera screen starts.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChequeCaptureTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            ChequeCaptureTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Test
    fun frontCaptureIsBuiltFromTheDepositSessionAndRefusedWithoutALicence() {
        val app = BankingApplication.from(RuntimeEnvironment.getApplication())
        val clients = EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)
        val deposits = DepositRepository(RdcRepository(RdcApi.RdcApiProvider(clients), app.coreComponent.pilotFlags))
            .getDepositAccounts().blockingGet()
        assertTrue(deposits.eligibleAccounts.orEmpty().isNotEmpty())
        RdcSessionCache.rdcResponse = deposits

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val presenter = app.extensions.createPresenter(RdcCapturePresenter::class.java)
        val captureIntent = CaptureIntent(activity)
        val params = presenter.createCaptureParams(activity, captureIntent, "MobiFlowCheckFront", null, true)

        assertTrue(params.scanFrontOnly)
        assertFalse(params.scanBackOnly)
        assertEquals(0.5f, params.colorImageCompression)
        assertFalse(params.enableAutoCaptureInManualMode)
        assertNull(params.license)

        assertFalse(captureIntent.captureDocument(params, null))
        assertEquals("Please init TISLicenseParameters Class", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
