package app.scheduler;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import lq.b_2;
import lq.c_2;
import lq.d;
import lq.l_2;
import lq.m_2;

import rq.RxJavaPlugins;

/**
 * Static factory methods for returning standard Scheduler instances.
 */
public final class Schedulers {

    /**
     * Computation and IO are passed through RxJavaPlugins on every read; trampoline is returned as
     * stored.
     */
    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.r(computationScheduler);
    }

    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.t(ioScheduler);
    }

    public static Scheduler getTrampolineScheduler() {
        return trampolineScheduler;
    }

    static final Scheduler singleScheduler;
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler trampolineScheduler;
    static final Scheduler newThreadScheduler;

    static {
        singleScheduler = RxJavaPlugins.h(new SingleCallable());
        computationScheduler = RxJavaPlugins.e(new ComputationCallable());
        ioScheduler = RxJavaPlugins.f(new IoCallable());
        trampolineScheduler = m_2.f();
        newThreadScheduler = RxJavaPlugins.g(new NewThreadCallable());
    }

    /**
     * Each holder class is separate, so its scheduler is built only when that class is first used,
     * not for all four at once.
     */
    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        static final Scheduler INSTANCE = new l_2();
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new b_2();
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new c_2();
    }

    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new d();
    }
}
