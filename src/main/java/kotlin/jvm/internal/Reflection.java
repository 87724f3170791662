/*
 * Static front that forwards every call to a single ReflectionFactory chosen when the class loads.
 * Callers use it to turn references, classes and lambdas into reflection objects or readable
 * names.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;

public class Reflection {
    private static final KClass[] emptyKClassArray;
    private static final ReflectionFactory factory;

    // Uses the full reflection implementation when it is on the classpath, else the basic factory.
    static {
        ReflectionFactory reflectionFactory;
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            reflectionFactory = null;
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        // factory is final, so the choice lasts as long as the class is loaded, and every method
        // below reads it.
        factory = reflectionFactory;
        emptyKClassArray = new KClass[0];
    }

    public static KFunction function(l_2 functionReference) {
        return factory.function(functionReference);
    }

    public static KClass b(Class cls) {
        return factory.b(cls);
    }

    public static KDeclarationContainer c(Class cls) {
        return factory.c(cls, "");
    }

    public static KDeclarationContainer d(Class cls, String name) {
        // Shares the factory's c method with the one-argument c above, passing the given name
        // instead of a fixed empty one.
        return factory.c(cls, name);
    }

    public static KMutableProperty0 mutableProperty0(MutablePropertyReference0 mutablePropertyReference0) {
        return factory.mutableProperty0(mutablePropertyReference0);
    }

    public static KMutableProperty1 mutableProperty1(MutablePropertyReference1 mutablePropertyReference1) {
        return factory.mutableProperty1(mutablePropertyReference1);
    }

    public static KProperty0 property0(x_2 propertyReference0) {
        return factory.property0(propertyReference0);
    }

    public static KProperty1 property1(PropertyReference1 propertyReference1) {
        return factory.property1(propertyReference1);
    }

    /**
     * With the basic factory, this returns the name of the function's first generic interface with
     * the kotlin.jvm.functions. prefix removed (see ReflectionFactory.h).
     */
    public static String i(k_2 function) {
        return factory.h(function);
    }

    /**
     * Routes lambdas through the factory's i, which in the basic factory calls h, so both give the
     * same form of name.
     */
    public static String j(Lambda function) {
        return factory.i(function);
    }
}
