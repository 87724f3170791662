/*
 * Describes how a block start moves the parser: to an index, to a column, or as finished, with
 * none returning null.
 */
package app.markup;

public class BlockStartAction {
    protected BlockStartAction() {
    }

    // -1 leaves the index or column unset.
    public static BlockStartAction atIndex(int newIndex) {
        return new ur.BlockStartActionImpl(-1, newIndex, false);
    }

    public static BlockStartAction atColumn(int newColumn) {
        // The implementation takes the column first, then the index, so atColumn(4) gives (4, -1,
        // false).
        return new ur.BlockStartActionImpl(newColumn, -1, false);
    }

    public static BlockStartAction done() {
        return new ur.BlockStartActionImpl(-1, -1, true);
    }

    public static BlockStartAction none() {
        return null;
    }

}
