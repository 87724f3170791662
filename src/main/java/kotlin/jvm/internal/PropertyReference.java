/*
 * Base for property references. Equality uses owner, name, signature and bound receiver, while
 * isConst, isLateinit and toString defer to the reflected object from compute(), which may be the
 * reference itself.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReference extends CallableReference implements KProperty {
    public PropertyReference() {
    }

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags reaches the superclass, as a boolean; higher bits are
        // dropped here.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public PropertyReference(Object receiver) {
        super(receiver);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            return getOwner().equals(propertyReference.getOwner()) && getName().equals(propertyReference.getName()) && getSignature().equals(propertyReference.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), propertyReference.getBoundReceiver());
        } else if (obj instanceof KProperty) {
            // A KProperty that is not a PropertyReference is compared against the computed
            // reflected property instead.
            return obj.equals(compute());
        } else {
            return false;
        }
    }

    @Override
    protected KProperty getReflected() {
        return (KProperty) super.getReflected();
    }

    /**
     * Leaves out the bound receiver that equals compares, so references differing only in receiver
     * share a hash, which still keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public boolean isConst() {
        return getReflected().isConst();
    }

    @Override
    public boolean isLateinit() {
        return getReflected().isLateinit();
    }

    @Override
    public String toString() {
        KCallable compute = compute();
        // When compute() returns this object, no richer reflected form exists, so the text is
        // built from the name alone.
        if (compute != this) {
            return compute.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
