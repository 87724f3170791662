package com.mivaria.nova.details.credit;

import bank.BankServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The credit-card job tests: the bank stand-in, with the data file, runs while each class does. */
public abstract class CreditJobs {

    static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = CreditScreens.startBank();
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }
}
