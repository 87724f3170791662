/*
 * Result of a block start: of wraps handlers in ur.BlockContinuationImpl, none yields null, and
 * subclasses adjust the index, column or finalization.
 */
package app.markup;

abstract public class BlockContinuation {

    protected BlockContinuation() {
    }

    public static BlockContinuation of(MarkupHandler... handlers) {
        return new ur.BlockContinuationImpl(handlers);
    }

    public static BlockContinuation none() {
        return null;
    }

    abstract public BlockContinuation withIndex(int i);

    abstract public BlockContinuation withColumn(int i);

    abstract public BlockContinuation finalizeBlock();
}
