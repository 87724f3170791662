package ur;

import app.markup.BlockContinuation;
import app.markup.MarkupHandler;

/**
 * What a block start hands back: the handlers it opens and where parsing of the line goes on
 * (-1 leaves the index or column unset).
 */
public class BlockContinuationImpl extends BlockContinuation {
    final MarkupHandler[] handlers;
    int newIndex = -1;
    int newColumn = -1;
    boolean finalizeBlock;

    public BlockContinuationImpl(MarkupHandler... handlers) {
        this.handlers = handlers;
    }

    @Override
    public BlockContinuation withIndex(int i) {
        newIndex = i;
        return this;
    }

    @Override
    public BlockContinuation withColumn(int i) {
        newColumn = i;
        return this;
    }

    @Override
    public BlockContinuation finalizeBlock() {
        finalizeBlock = true;
        return this;
    }
}
