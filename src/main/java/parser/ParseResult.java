package parser;

/**
 * What ParserFactory read from the card data a wallet app hands over.
 */
public interface ParseResult {
}
