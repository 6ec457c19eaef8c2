package parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list parser: an array gives the list of its non-null items, an object gives its one item.
 */
public abstract class ParserBase<D> implements Parser {

    public abstract D parseItem(JSONArray json, int index);

    @Override
    public Object parse(Object json) {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<D> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                D item = parseItem(array, i);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        if (json instanceof JSONObject) {
            return parseItem(new JSONArray().put(json), 0);
        }
        return null;
    }
}
