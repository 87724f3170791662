/*
 * Opens a block at the cursor; may return null via BlockContinuation.none.
 */
package app.markup;

public interface BlockStart {

    BlockContinuation startBlock(ParserCursor cursor, ParserState parserState);
}
