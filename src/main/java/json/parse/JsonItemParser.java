/*
 * Adapts array parsing to per-object parsing: parseItem yields null for a null array, a negative
 * index or a non-object element, and otherwise casts the result of parseObject to D.
 */
package json.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import parser.ParserBase;

/**
 * <b>描述</b>：json数组中每个item为对象的数据解析类
 */
public abstract class JsonItemParser<D> extends ParserBase<D> {

    @Override
    public final D parseItem(JSONArray json, int index) {
        if (json == null || index < 0) return null;
        JSONObject object = json.optJSONObject(index);
        if (object == null) return null;
        return (D) parseObject(object);
    }

    /** 解析一个对象 */
    public abstract Object parseObject(JSONObject object);
}
