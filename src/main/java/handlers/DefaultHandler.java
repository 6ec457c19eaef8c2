package handlers;

import app.rewards.NoteAppUtils;
import parser.Parser;

/**
 * Reads a page of wallet records (GET /v1/wallet/transactions/recharge|income|outcome/) as
 * RechargeRecords, through NoteAppUtils.convert.
 */
public final class DefaultHandler implements Parser {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    @Override
    public Object parse(Object json) {
        return new NoteAppUtils().convert(json);
    }
}
