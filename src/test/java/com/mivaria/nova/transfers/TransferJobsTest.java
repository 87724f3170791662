package com.mivaria.nova.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bank.BankData;
import bank.BankServer;
import com.mivaria.banking.R;
import com.mivaria.nova.overview.NavigationActivity;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** The transfer jobs through the screens NavigationActivity hosts, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = TransferJobsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        try (InputStream data = TransferJobsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    /** NavigationActivity on the move-money tab; a tab screen not in the build yet is left empty. */
    static NavigationActivity openMoveMoney() {
        org.robolectric.android.controller.ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class,
                        new android.content.Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        controller.get().getSupportFragmentManager().setFragmentFactory(new androidx.fragment.app.FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String className) {
                try {
                    Class.forName(className, false, loader);
                } catch (ClassNotFoundException e) {
                    return new Fragment();
                }
                return super.instantiate(loader, className);
            }
        });
        NavigationActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void transferBetweenAccounts() {
        NavigationActivity activity = openMoveMoney();
        System.out.println("fragment: " + visible(activity));
        dump(activity.getWindow().getDecorView(), "");
    }

    // --- host helpers ---

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    static void tap(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment visible(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void dump(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "-" : safeName(view);
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "?";
        }
    }
}
