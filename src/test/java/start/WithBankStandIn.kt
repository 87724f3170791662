package start

import app.storage.JsonCache
import bank.BankServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass

/**
 * Tests that talk to the bank stand-in: it runs, with the data file, while the class does (started
 * before the app is made, so its client trusts the stand-in's certificate); [bank] is the running one.
 */
abstract class WithBankStandIn {

    companion object {
        lateinit var bank: BankServer

        @BeforeClass
        @JvmStatic
        fun startBank() {
            bank = WithBankStandIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }
}

/** The same, each case starting from the data file again (the running stand-in reloads it) and an empty app cache. */
abstract class WithFreshBankStandIn : WithBankStandIn() {

    @Before
    fun reloadBank() {
        JsonCache.clear()
        startBank()
    }
}
