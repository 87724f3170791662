/*
 * Supplies new FormValidator objects, which take no arguments, and create() returns one shared
 * factory held by Holder.
 */
package app.di.pricing;

import dagger.internal.Factory;

public final class RateFactory implements Factory<FormValidator> {

    public static RateFactory create() {
        return Holder.instance();
    }

    public static FormValidator newInstance() {
        return new FormValidator();
    }

    @Override
    public FormValidator get() {
        // Returns a fresh FormValidator on each call, because the factory keeps no state.
        return newInstance();
    }

    private static final class Holder {
        private static final RateFactory INSTANCE = new RateFactory();

        static RateFactory instance() {
            return INSTANCE;
        }
    }
}
