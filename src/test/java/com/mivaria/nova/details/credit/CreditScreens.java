package com.mivaria.nova.details.credit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import bank.BankServer;
import com.mivaria.banking.R;

import java.io.InputStream;
import java.time.Duration;

import org.robolectric.Robolectric;

import start.AndroidHost;
import start.AndroidKeyStoreStandIn;

/**
 * Runs the credit-card screens below sign-in: the bank stand-in with the data file, and the app's
 * own navigation graph opened on one of its destinations (until sign-in and the accounts list run,
 * a test starts where the app hands a card's model over).
 */
final class CreditScreens {

    final BankServer bank;
    final AppCompatActivity activity;
    final NavHostFragment host;

    private CreditScreens(BankServer bank, AppCompatActivity activity, NavHostFragment host) {
        this.bank = bank;
        this.activity = activity;
        this.host = host;
    }

    static BankServer startBank() throws Exception {
        AndroidKeyStoreStandIn.install();
        try (InputStream data = CreditScreens.class.getResourceAsStream("/bank/bank-data.json")) {
            return BankServer.start(data);
        }
    }

    /** The app's graph, opened on the destination (as the home tab's first screen). */
    static CreditScreens open(BankServer bank, int destination) throws Exception {
        return open(bank, destination, null);
    }

    /** The same, with the arguments the screen is navigated to with. */
    static CreditScreens open(BankServer bank, int destination, android.os.Bundle arguments) throws Exception {
        return open(bank, destination, arguments, () -> { });
    }

    /** The same, with what earlier screens left in the app's cache (the host starts with it empty). */
    static CreditScreens open(BankServer bank, int destination, android.os.Bundle arguments, Runnable cached) throws Exception {
        AndroidHost.startProviders();
        cached.run();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.navigation_graph);
        ((NavGraph) graph.findNode(R.id.home_graph)).setStartDestination(destination);
        nav.setGraph(graph, arguments);
        CreditScreens screens = new CreditScreens(bank, activity, host);
        screens.settle();
        return screens;
    }

    int destination() {
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Runs the main looper, with its clock, until the bank's answers have arrived. */
    void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - start < 5000) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            if (!idle) {
                quietSince = now;
            } else if (now - quietSince > 250 && now - start > 400) {
                return;
            }
        }
    }

    /** Settles until the condition holds (at most about 10 s): for a screen that waits on the bank's answer. */
    void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
    }

    /** The shown view with this id name: in a dialog on top if there is one, else on the screen. */
    View view(String idName) {
        View found = find(dialogRoot(), idName);
        return found != null ? found : find(activity.getWindow().getDecorView(), idName);
    }

    void tap(String idName) throws InterruptedException {
        view(idName).performClick();
        settle();
    }

    /** Taps the text's nearest clickable view. */
    void tapText(String text) throws InterruptedException {
        View target = findText(dialogRoot(), text);
        if (target == null) {
            target = findText(activity.getWindow().getDecorView(), text);
        }
        tapClickable(target);
    }

    /** Taps the nearest clickable view around the one with this id name (a card's tappable frame). */
    void tapOn(String idName) throws InterruptedException {
        tapClickable(view(idName));
    }

    private void tapClickable(View target) throws InterruptedException {
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    /** Opens an account selector and picks its row. */
    void pickAccount(int row) throws InterruptedException {
        tap("account_selector_main_container");
        ((ViewGroup) view("account_selector_list")).getChildAt(row).performClick();
        settle();
    }

    boolean shows(String text) {
        return findText(activity.getWindow().getDecorView(), text) != null || findText(dialogRoot(), text) != null;
    }

    String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Prints the screen's shown texts with their id names (to follow a job while writing its test). */
    void dump() {
        System.out.println("== " + host.getNavController().getCurrentDestination());
        dump(activity.getWindow().getDecorView(), "");
        if (dialogRoot() != null) {
            dump(dialogRoot(), "D ");
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? name(view) : "";
        if (view instanceof TextView) {
            System.out.println(indent + id + " '" + ((TextView) view).getText() + "'");
        } else if (!id.isEmpty()) {
            System.out.println(indent + "[" + id + " " + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private View dialogRoot() {
        for (Fragment screen : host.getChildFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }

    private static View find(View view, String idName) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() > 0 && idName.equals(name(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
