/*
 * Per-block handler over commonmark Block nodes: tries to start, takes lines or children, and
 * closes its block.
 */
package app.markup;

public interface MarkupHandler {
    boolean isContainer();

    boolean acceptsLines();

    BlockStartAction tryStart(ParserCursor state);

    org.commonmark.node.Block getBlock();

    void addLine(CharSequence line);

    void closeBlock();

    void addChild(org.commonmark.node.Block block);

    boolean canContain(org.commonmark.node.Block child);
}
