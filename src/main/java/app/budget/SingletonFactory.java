/*
 * Supplies BudgetPercentCalculator objects, which need no dependencies; the factory itself is
 * shared, but get and create build a new calculator on each call.
 */
package app.budget;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<BudgetPercentCalculator> {

    @Override
    public BudgetPercentCalculator get() {
        return create();
    }

    public static SingletonFactory getInstance(){
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder{

        /**
         * Created on the first getInstance call, when the holder class initializes; the JVM
         * performs that initialization once and thread-safely.
         */
        private static final SingletonFactory instance = new SingletonFactory();

        static SingletonFactory getInstance(){
            return instance;
        }
    }

    public static BudgetPercentCalculator create() {
        return new BudgetPercentCalculator();
    }
}
