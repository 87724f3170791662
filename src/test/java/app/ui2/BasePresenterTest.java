/*
 * Checks how BasePresenter queues view work, through NoOpPresenter and an empty ErrorDialogView,
 * by logging each action into a list. Actions given with no view attached wait, attaching runs
 * them in the order given, detaching makes new ones wait again, onDestroy drops those waiting, and
 * an action from another thread runs only when the main looper is idled.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** View work waits for an attached view, runs in order, and is dropped on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    private final List<String> log = new ArrayList<>();
    private final BasePresenter<ErrorDialogView> presenter = new NoOpPresenter();
    /**
     * An empty implementation; only whether a view is attached matters here.
     */
    private final ErrorDialogView view = new ErrorDialogView() { };

    @Test
    public void actionsWaitUntilAttachAndRunInOrder() {
        presenter.runOnView(() -> log.add("a"));
        presenter.withView(() -> log.add("b"));
        assertEquals(List.of(), log);

        presenter.attachView(view);
        assertEquals(List.of("a", "b"), log);

        // With a view attached, post runs its action before returning.
        presenter.post(() -> log.add("c"));
        assertEquals(List.of("a", "b", "c"), log);

        presenter.detachView();
        presenter.runOnView(() -> log.add("d"));
        // Detached again, so "d" waits rather than running.
        assertEquals(3, log.size());
        presenter.attachView(view);
        assertEquals(List.of("a", "b", "c", "d"), log);
    }

    @Test
    public void destroyDropsWaitingActions() {
        presenter.runOnView(() -> log.add("a"));
        // The waiting action is dropped here, so a later attach runs nothing.
        presenter.onDestroy();
        presenter.attachView(view);
        assertEquals(List.of(), log);
    }

    @Test
    public void actionFromAnotherThreadRunsOnMainThread() throws Exception {
        presenter.attachView(view);
        Thread worker = new Thread(() -> presenter.runOnView(() -> log.add(Thread.currentThread().getName())));
        worker.start();
        worker.join();
        // The worker has finished, yet nothing ran: the action was handed to the main looper.
        assertEquals(List.of(), log);

        ShadowLooper.idleMainLooper();
        // Under Robolectric the test thread is the main thread, so the action logs the test
        // thread's name, not the worker's.
        assertEquals(List.of(Thread.currentThread().getName()), log);
    }
}
