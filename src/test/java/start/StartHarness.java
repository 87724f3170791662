package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bank.BankServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaria.nova.prodapps.ProductsOffersTest.PostingWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start harness (the host's part, run by tools/start.sh): boots the app as Android would, with
 * the bank server stand-in on localhost (and a software AndroidKeyStore), opens the launcher activity or the activity whose intent
 * filter takes the given deep link (-Dstart.link), then runs the steps of -Dstart.steps (tap, type, done, slide, date,
 * page, back, open, wait, frames, shot (a tap reaches Compose screens' texts too); -Dstart.bank replaces sections of the bank's data), printing after each the resumed activity, the visible fragment and the
 * visible texts with their id names, then each dialog shown over it with its texts (taps reach the
 * top dialog first). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostingWebView.class)
public class StartHarness {

    private static final PrintStream OUT = output();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Activity resumed;

    @BeforeClass
    public static void startBank() throws IOException {
        AndroidKeyStoreStandIn.install();
        try (InputStream data = StartHarness.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
        // -Dstart.bank: a JSON file whose sections replace the data file's (e.g. the sign-in challenges asked).
        String sections = System.getProperty("start.bank", "");
        if (!sections.isEmpty()) {
            JsonObject data;
            try (InputStream in = StartHarness.class.getResourceAsStream("/bank/bank-data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonParser.parseString(Files.readString(Paths.get(sections))).getAsJsonObject().entrySet()
                    .forEach(section -> data.add(section.getKey(), section.getValue()));
            BankServer.start(new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void run() throws Exception {
        AndroidHost.startProviders();
        String link = System.getProperty("start.link", "");
        String steps = System.getProperty("start.steps", "");
        List<String> lines = new ArrayList<>();
        for (String line : steps.isEmpty() ? List.<String>of() : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                lines.add(line.trim());
            }
        }
        // A `root` step at the top holds from the start, as for a phone the app is installed on.
        while (!lines.isEmpty() && lines.get(0).equals("root")) {
            step(lines.remove(0));
        }
        open(startIntent(link));
        print(link.isEmpty() ? "start" : "start " + link);
        for (String line : lines) {
            step(line);
            print(line);
        }
    }

    private void step(String line) throws IOException {
        String[] words = line.split(" ", 3);
        String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (words[0]) {
            case "tap":
                View target = find(argument);
                if (target == null && resumed != null && ComposeNodes.tap(resumed.getWindow().getDecorView(), argument)) {
                    break;
                } else if (target == null) {
                    OUT.println("  no view " + argument);
                } else {
                    // A text inside a row taps the row (the nearest clickable view around it, as a finger
                    // on the text does), or, where nothing around it takes taps, the switch beside it (a
                    // switch's label names it); a switch's click toggles it.
                    View tapped = target;
                    while (!tapped.isClickable() && tapped.getParent() instanceof ViewGroup) {
                        tapped = (View) tapped.getParent();
                    }
                    target = tapped.isClickable() ? tapped : target;
                    while (!target.isClickable() && target.getParent() instanceof ViewGroup) {
                        ViewGroup row = (ViewGroup) target.getParent();
                        target = row;
                        for (int i = 0; i < row.getChildCount(); i++) {
                            // (A switch the row itself toggles, not clickable, is passed over for the row.)
                            if (row.getChildAt(i) instanceof android.widget.CompoundButton && row.getChildAt(i).isClickable()) {
                                target = row.getChildAt(i);
                            }
                        }
                    }
                    if (target.isEnabled()) {
                        target.performClick();
                    } else {
                        // A disabled control takes no tap (a finger on it does nothing).
                        OUT.println("  disabled: " + argument + " (the tap does nothing)");
                    }
                }
                break;
            case "press":
                // A finger put on the view: its touch listener hears it (a form that acts on the touch, not the click).
                View touched = find(argument);
                if (touched == null) {
                    OUT.println("  no view " + argument);
                } else {
                    touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                }
                break;
            case "type":
                // The longest leading words that name a view (an id or a text such as a field's label);
                // a label's field is the text field beside it.
                View field = null;
                int cut = argument.length();
                while (field == null && cut > 0) {
                    field = find(argument.substring(0, cut));
                    cut = field == null ? argument.lastIndexOf(' ', cut - 1) : cut;
                }
                if (field == null && resumed != null && ComposeNodes.type(resumed.getWindow().getDecorView(), argument)) {
                    break;
                }
                field = editable(field);
                if (field != null && !(field instanceof EditText) && field.getParent() instanceof ViewGroup
                        && editable((View) field.getParent()) instanceof EditText) {
                    field = editable((View) field.getParent());
                }
                if (field instanceof TextView) {
                    ((TextView) field).setText(cut < argument.length() ? argument.substring(cut + 1) : "");
                } else {
                    OUT.println("  no text field " + words[1]);
                }
                break;
            case "done":
                // The keyboard's done key in the field.
                View input = editable(find(argument));
                if (input instanceof TextView) {
                    ((TextView) input).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                } else {
                    OUT.println("  no text field " + argument);
                }
                break;
            case "slide":
                View slider = find(argument);
                if (slider == null) {
                    OUT.println("  no view " + argument);
                } else {
                    // A finger across the slider from its start to past its end, as the customer swipes it.
                    slider.measure(400 | View.MeasureSpec.EXACTLY, 100 | View.MeasureSpec.EXACTLY);
                    slider.layout(0, 0, 400, 100);
                    slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
                    slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000, 10, 0));
                    slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 10, 0));
                }
                break;
            case "scroll":
                // A finger scrolls the view to its end (a scroll view's content read to its last line).
                View scroller = find(argument);
                if (scroller instanceof androidx.recyclerview.widget.RecyclerView) {
                    // A list takes no absolute position: it is scrolled to its last item.
                    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) scroller;
                    list.scrollToPosition(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1);
                } else if (webView(scroller) != null && (scroller instanceof WebView || webView(scroller).getParent() == scroller)) {
                    // A web page (or the card it is shown in): the finger drags it on by its height, at least past the
                    // touch slop (Robolectric's web view lays out no page to move within).
                    WebView page = webView(scroller);
                    page.scrollBy(0, Math.max(page.getHeight(), android.view.ViewConfiguration.get(page.getContext()).getScaledTouchSlop()));
                } else if (!(scroller instanceof ViewGroup) || ((ViewGroup) scroller).getChildCount() == 0) {
                    OUT.println("  no scroll view " + argument);
                } else {
                    scroller.scrollTo(0, ((ViewGroup) scroller).getChildAt(0).getBottom() - scroller.getHeight());
                }
                break;
            case "page":
                // The web engine has loaded the shown web view's page: its client hears the page start and
                // finish, with the address the screen posted to or loaded (Robolectric's WebView loads nothing itself).
                WebView web = webView(resumed == null ? null : resumed.getWindow().getDecorView());
                if (web == null) {
                    OUT.println("  no web view");
                } else {
                    kotlin.Pair<String, String> posted = Shadow.<PostingWebView>extract(web).getPosted();
                    String url = posted != null ? posted.getFirst() : shadowOf(web).getLastLoadedUrl();
                    shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
                    shadowOf(web).getWebViewClient().onPageFinished(web, url);
                }
                break;
            case "date":
                // The date picker dialog on screen set to the given day (yyyy-mm-dd, or +n days from today).
                java.time.LocalDate day = argument.startsWith("+")
                        ? java.time.LocalDate.now().plusDays(Long.parseLong(argument.substring(1)))
                        : java.time.LocalDate.parse(argument);
                ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                        .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                break;
            case "back":
                ((androidx.activity.ComponentActivity) resumed).getOnBackPressedDispatcher().onBackPressed();
                break;
            case "open":
                open(startIntent(argument));
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(argument);
                // The main looper's clock moves on by the same time, so the app's delayed tasks run; after `frames`, a
                // frame at a time (each drawn) as the real time passes.
                long frame = ShadowChoreographer.isPaused() ? ShadowChoreographer.getFrameDelay().toMillis() : Long.parseLong(argument);
                for (long moved = 0; moved < Long.parseLong(argument); moved += frame) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(frame));
                    sleep(frame < Long.parseLong(argument) ? frame : 0);
                }
                do {
                    settle();
                    sleep(20);
                } while (System.currentTimeMillis() < end);
                break;
            case "frames":
                // From here on the screen's frames come only as the clock moves (wait), as on a phone: an animation
                // (a snack bar's note sliding up, staying, sliding down) takes its time instead of ending within the step.
                ShadowChoreographer.setPaused(true);
                // An activity started again (recreate, as a theme chosen does) takes the window's focus as soon as it
                // is shown, which Robolectric's recreate asks only of an attached window: its first frame comes at once.
                RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new FirstFrame());
                break;
            case "shot":
                shot(argument);
                break;
            case "screen":
                // The device's screen as Robolectric qualifiers (e.g. +h2400dp); activities started after it take it.
                RuntimeEnvironment.setQualifiers(argument);
                break;
            case "lock":
                // The device's screen lock is set (as the system's lock settings would).
                shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
                break;
            case "root":
                // The device runs a build signed with test keys, as a rooted one does (RootChecker reads it).
                org.robolectric.shadows.ShadowBuild.setTags("test-keys");
                break;
            case "finger":
                // A recognised finger on the sensor answers the device's biometric prompt on screen.
                if (DeviceBiometricPrompt.shown()) {
                    DeviceBiometricPrompt.touch();
                } else {
                    OUT.println("  no biometric prompt");
                }
                break;
            case "grant":
                // The user grants the app a permission (e.g. android.permission.READ_CONTACTS).
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(argument);
                break;
            case "viewer":
                // An app on the phone views the type (e.g. application/pdf): the app's view intents for it resolve.
                try {
                    android.content.ComponentName viewer = new android.content.ComponentName("viewer.app", "viewer.app.Viewer");
                    android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW, argument);
                    filter.addCategory(Intent.CATEGORY_DEFAULT);
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
                } catch (Exception e) {
                    throw new IllegalArgumentException(argument, e);
                }
                break;
            case "contact":
                // A contact on the phone: its email, then its name.
                PhoneContacts.add(words.length > 2 ? words[2] : "", words[1]);
                break;
            default:
                OUT.println("  unknown step " + words[0]);
        }
        settle();
    }

    /**
     * The launcher's intent (the app started again from its icon), the deep link's, or, for an
     * "intent:" URI, the intent another app sends (its component, action and extras).
     */
    private static Intent startIntent(String link) {
        if (link.startsWith("intent:")) {
            try {
                return Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
            } catch (java.net.URISyntaxException e) {
                throw new IllegalArgumentException(link, e);
            }
        }
        return link.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    /** Starts the activity that resolves the intent, then every activity that one starts in turn. */
    private void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo other = app.getPackageManager().resolveActivity(intent, 0);
            if (other != null && !other.activityInfo.packageName.equals(app.getPackageName())) {
                OUT.println("  -> " + other.activityInfo.name + " (another app) " + intent);
                return;
            }
            intent.setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                OUT.println("  no activity takes " + intent);
                return;
            }
            ActivityInfo info = found.get(0).activityInfo;
            intent.setClassName(app.getPackageName(), info.targetActivity != null ? info.targetActivity : info.name);
        }
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            OUT.println("  -> " + name + " (not in the build) " + intent.getExtras());
            return;
        }
        OUT.println("  -> " + name + " " + intent.getExtras());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.create().start().postCreate(null).resume();
        } catch (RuntimeException e) {
            // A screen of a part not yet in the build (e.g. a tab's fragment) stops its activity here.
            OUT.println("  " + name + " failed to start: " + e);
            return;
        }
        started.add(controller);
        if (!controller.get().isFinishing()) {
            controller.visible();
        }
        settle();
    }

    private void destroyFinished() {
        for (ActivityController<?> controller : started) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Runs what the main looper holds and opens the activities started meanwhile. */
    private void settle() {
        // A finished activity goes first: a splash kept on screen would redraw for ever.
        destroyFinished();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        destroyFinished();
        resumed = null;
        for (ActivityController<?> controller : started) {
            if (!controller.get().isFinishing()) {
                resumed = controller.get();
            }
        }
    }

    private void print(String step) {
        OUT.println("== " + step);
        if (resumed == null) {
            OUT.println("activity: none");
            return;
        }
        OUT.println("activity: " + resumed.getClass().getName());
        OUT.println("fragment: " + visibleFragment());
        printTexts(resumed.getWindow().getDecorView());
        List<DialogFragment> dialogs = new ArrayList<>();
        collectDialogs(((FragmentActivity) resumed).getSupportFragmentManager(), dialogs);
        for (DialogFragment dialog : dialogs) {
            OUT.println("dialog: " + dialog.getClass().getName());
            printTexts(dialog.getDialog().getWindow().getDecorView());
        }
    }

    /** The dialogs shown over the resumed activity, the last shown last. */
    private static void collectDialogs(FragmentManager manager, List<DialogFragment> dialogs) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                dialogs.add((DialogFragment) fragment);
            }
            collectDialogs(fragment.getChildFragmentManager(), dialogs);
        }
    }

    private String visibleFragment() {
        if (!(resumed instanceof FragmentActivity)) {
            return "none";
        }
        Fragment shown = null;
        List<Fragment> fragments = ((FragmentActivity) resumed).getSupportFragmentManager().getFragments();
        while (fragments != null) {
            List<Fragment> inner = null;
            for (Fragment fragment : fragments) {
                if (fragment.isVisible() && !(fragment instanceof DialogFragment)) {
                    shown = fragment;
                    inner = fragment.getChildFragmentManager().getFragments();
                }
            }
            fragments = inner;
        }
        return shown == null ? "none" : shown.getClass().getName();
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getText() : ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                OUT.println("  " + idName(view) + ": " + text + (hint != null && text.length() == 0 ? "[hint: " + hint + "]" : ""));
            }
        }
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            for (String text : ComposeNodes.texts(view)) {
                OUT.println("  compose: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    /** The view whose id name or text is the given one. */
    private View find(String name) {
        if (resumed == null) {
            return null;
        }
        List<DialogFragment> dialogs = new ArrayList<>();
        collectDialogs(((FragmentActivity) resumed).getSupportFragmentManager(), dialogs);
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = find(dialogs.get(i).getDialog().getWindow().getDecorView(), name);
            if (found != null) {
                return found;
            }
        }
        android.app.Dialog platform = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View found = platform != null && platform.isShowing() ? find(platform.getWindow().getDecorView(), name) : null;
        found = found != null ? found : find(resumed.getWindow().getDecorView(), name, false);
        // No id or whole text matches: a text that begins with the name and a space (a row whose
        // name is followed by its type and number).
        return found != null ? found : find(resumed.getWindow().getDecorView(), name, true);
    }

    /** The first shown web view under the view. */
    private static WebView webView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE || view instanceof WebView) {
            return (WebView) (view instanceof WebView ? view : null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A field view, or the first text field inside it (a form field wrapping its input). */
    private static View editable(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = editable(((ViewGroup) view).getChildAt(i));
                if (inner instanceof EditText) {
                    return inner;
                }
            }
        }
        return view;
    }

    private static View find(View view, String name) {
        return find(view, name, false);
    }

    private static View find(View view, String name, boolean leading) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (!leading && idName(view).equals(name)) {
            return view;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (leading ? text.startsWith(name + " ") : text.equals(name)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, leading);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void shot(String file) throws IOException {
        if (resumed == null) {
            OUT.println("  nothing to draw");
            return;
        }
        View root = resumed.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OUT.println("  wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Under `frames`, an activity created again from its saved state runs the frames until its window is attached. */
    private static final class FirstFrame implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, android.os.Bundle saved) {
            if (saved != null) {
                // The frame due comes now, and the frames asked for until its window is attached come at once.
                ShadowChoreographer.setPaused(false);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
                activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new android.view.ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                        ShadowChoreographer.setPaused(true);
                    }

                    @Override
                    public void onWindowDetached() {
                    }
                });
            }
        }

        @Override public void onActivityCreated(Activity activity, android.os.Bundle saved) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /** The file of -Dstart.out (tools/start.sh prints it), else the console. */
    private static PrintStream output() {
        String file = System.getProperty("start.out", "");
        try {
            return file.isEmpty() ? System.out : new PrintStream(new FileOutputStream(file), true, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
