/*
 * Exposes the current line and the active block's handler.
 */
package app.markup;

public interface ParserState {
    CharSequence getLine();

    MarkupHandler getActiveBlock();
}
