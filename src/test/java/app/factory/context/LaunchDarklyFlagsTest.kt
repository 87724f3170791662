package app.factory.context

import app.core.applicationCoreComponent
import bank.BankServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's feature flags come from the flag client, which answers from the bank stand-in's data file. */
@RunWith(RobolectricTestRunner::class)
class LaunchDarklyFlagsTest {

    @After
    fun stopBank() = BankServer.stop()

    private fun startBank(flags: JsonObject) {
        val data = javaClass.getResourceAsStream("/bank/bank-data.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
        data.add("flags", flags)
        BankServer.start(data.toString().byteInputStream())
    }

    @Test
    fun aFlagSetInTheDataFileChangesWhatTheAppReads() {
        val flags = RuntimeEnvironment.getApplication().applicationCoreComponent.featureResolver

        startBank(JsonObject())
        assertFalse(flags.isBraraVioWidgetEnabled)

        startBank(JsonObject().apply { addProperty("android.braravio.widget", true) })
        assertTrue(flags.isBraraVioWidgetEnabled)
    }
}
