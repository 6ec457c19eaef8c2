package app.parser;

import app.payment2.ResponseParser;

/**
 * The parser of the wallet's yes/no answers ({"code":200,"msg":"ok"} is yes).
 */
public final class DefaultParser {
    public static final ResponseParser INSTANCE = new ResponseParser(2);
}
