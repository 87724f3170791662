/*
 * Supplies new EmtAccessChecker objects, which take no constructor arguments, through one shared,
 * stateless factory instance.
 */
package app.di.pricing;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<EmtAccessChecker> {

    public static ModelFactory create() {
        return Holder.instance();
    }

    public static EmtAccessChecker newInstance() {
        return new EmtAccessChecker();
    }

    @Override
    public EmtAccessChecker get() {
        return newInstance();
    }

    /**
     * INSTANCE is created the first time create() touches Holder, and JVM class initialization
     * runs that only once, even across threads.
     */
    private static final class Holder {
        private static final ModelFactory INSTANCE = new ModelFactory();

        static ModelFactory instance() {
            return INSTANCE;
        }
    }
}
