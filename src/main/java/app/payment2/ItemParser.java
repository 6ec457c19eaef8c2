/*
 * Parses a list item by taking the JSON object at a given index of an array and mapping it through
 * its own JsonUtils instance.
 */
package app.payment2;

import org.json.JSONArray;
import org.json.JSONObject;

import parser.ParserBase;

import util.JsonUtils;

/**
 * 列表 item 的解析器
 */
public final class ItemParser extends ParserBase {

    public final JsonUtils jsonMapper;

    public ItemParser() {
        this.jsonMapper = new JsonUtils();
    }

    @Override
    public final Object parseItem(JSONArray parent, int index) {
        JSONObject obj = parent.optJSONObject(index);
        return jsonMapper.fromJson(obj);
    }

}
