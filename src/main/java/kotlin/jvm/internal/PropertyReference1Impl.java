/*
 * Property reference taking one argument: get(obj) calls the getter with that object. The
 * constructors differ only in how owner, receiver and flags are supplied.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyReference1Impl extends PropertyReference1 {
    public PropertyReference1Impl(KDeclarationContainer kDeclarationContainer, String name, String signature) {
        // flags becomes 1 when the container is not a KClass and 0 when it is. The container must
        // be an e_2, or the cast throws ClassCastException.
        super(CallableReference.NO_RECEIVER, ((e_2) kDeclarationContainer).getJClass(), name, signature, !(kDeclarationContainer instanceof KClass) ? 1 : 0);
    }

    public PropertyReference1Impl(Class cls, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }

    public PropertyReference1Impl(Object receiver, Class cls, String name, String signature, int flags) {
        super(receiver, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return getGetter().call(obj);
    }
}
