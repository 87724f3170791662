/*
 * Getters for the parser's position, indent and container on the current line.
 */
package app.markup;

public interface ParserCursor {
    boolean isBlank();

    CharSequence getRemainder();

    int getIndent();

    int getNextNonSpaceIndex();

    MarkupHandler getContainer();

    int getColumn();

    int getIndex();
}
