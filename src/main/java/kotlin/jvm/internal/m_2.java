/*
 * Subclass of l_2 whose three constructors differ only in how receiver, owner and flags are given;
 * all of them pass arity through unchanged.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class m_2 extends l_2 {
    public m_2(int arity, KDeclarationContainer kDeclarationContainer, String name, String signature) {
        // flags becomes 1 for a container that is not a KClass and 0 otherwise; the container must
        // be an e_2 for the cast to succeed.
        super(arity, CallableReference.NO_RECEIVER, ((e_2) kDeclarationContainer).getJClass(), name, signature, !(kDeclarationContainer instanceof KClass) ? 1 : 0);
    }

    public m_2(int arity, Class cls, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }

    public m_2(int arity, Object receiver, Class cls, String name, String signature, int flags) {
        super(arity, receiver, cls, name, signature, flags);
    }
}
