/*
 * Dependency-free factory for MoveMoneyErrorViewModel. The holder class creates one shared factory
 * lazily on the first getInstance() call, while get() and create() build a new view model on every
 * call.
 */
package app.calmelin.errors;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<MoveMoneyErrorViewModel> {
    public static SingletonFactory getInstance() {
        return InstanceHolder.getInstance();
    }
    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }

    public static MoveMoneyErrorViewModel create() {
        return new MoveMoneyErrorViewModel();
    }

    @Override public MoveMoneyErrorViewModel get() {
        return create();
    }
}
