/*
 * Basic reflection used when no fuller implementation loads. Lookups for properties, mutable
 * properties and functions return the reference object they are given. Classes are wrapped in
 * ClassReference and packages in PackageReference, while h and i derive a readable name from a
 * function's interface.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;

public class ReflectionFactory {
    public KMutableProperty0 mutableProperty0(MutablePropertyReference0 mutablePropertyReference0) {
        return mutablePropertyReference0;
    }

    public KMutableProperty1 mutableProperty1(MutablePropertyReference1 mutablePropertyReference1) {
        return mutablePropertyReference1;
    }

    public KClass b(Class cls) {
        return new ClassReference(cls);
    }

    public KDeclarationContainer c(Class cls, String name) {
        return new PackageReference(cls, name);
    }

    public KProperty0 property0(x_2 propertyReference0) {
        return propertyReference0;
    }

    public KProperty1 property1(PropertyReference1 propertyReference1) {
        return propertyReference1;
    }

    public String h(k_2 function) {
        // Reads only the first generic interface; a class that implements none throws
        // ArrayIndexOutOfBoundsException here.
        String interfaceName = function.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of the removed prefix. For example,
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>". A non-generic interface prints as "interface
        // ..." and so keeps its full text.
        return interfaceName.startsWith("kotlin.jvm.functions.") ? interfaceName.substring(21) : interfaceName;
    }

    public String i(Lambda lambda) {
        return h(lambda);
    }

    public KFunction function(l_2 functionReference) {
        return functionReference;
    }
}
