package handler;

import parser.Parser;

/**
 * Parsers for bridge requests.
 */
public final class ResponseHandlers {
    /** Hands the page the body's JSON as it came. */
    public static final Parser DEFAULT = json -> json;
}
