/*
 * Holds the identity of a function reference: receiver, owner, name, signature, arity, flags and a
 * top-level marker. Equality and hashing use all of these, and toString goes through Reflection.i.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public class a_2 implements k_2, Serializable {
    protected final Object receiver;
    private final int arity;
    private final Class owner;
    private final int flags;
    private final String name;
    private final String signature;
    private final boolean topLevel;

    /**
     * receiver and owner may be null, which equals and hashCode handle. name and signature are
     * dereferenced there, so they must not be null.
     */
    public a_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // For example, flags 5 (binary 101) gives topLevel true and stored flags 2.
        boolean isTopLevel = true;
        if ((flags & 1) != 1) {
            isTopLevel = false;
        }
        this.topLevel = isTopLevel;
        this.arity = arity;
        // the lowest bit carries the top-level marker, the rest are the flags
        this.flags = flags >> 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        return this.topLevel == other.topLevel && this.arity == other.arity && this.flags == other.flags && Intrinsics.areEqual(this.receiver, other.receiver) && Intrinsics.areEqual(this.owner, other.owner) && this.name.equals(other.name) && this.signature.equals(other.signature);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public int hashCode() {
        Object obj = this.receiver;
        int i = 0;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        if (cls != null) {
            i = cls.hashCode();
        }
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. The fields are
        // folded by multiplying by 31, in the same order equals compares them.
        return ((((((((((hashCode + i) * 31) + this.name.hashCode()) * 31) + this.signature.hashCode()) * 31) + (this.topLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }

    @Override
    public String toString() {
        return Reflection.i(this);
    }
}
