package ur;

import app.markup.BlockStartAction;

/** Where a block goes on in the line (-1 leaves the column or index unset), or that it is done. */
public class BlockStartActionImpl extends BlockStartAction {
    final int newColumn;
    final int newIndex;
    final boolean done;

    public BlockStartActionImpl(int newColumn, int newIndex, boolean done) {
        this.newColumn = newColumn;
        this.newIndex = newIndex;
        this.done = done;
    }
}
