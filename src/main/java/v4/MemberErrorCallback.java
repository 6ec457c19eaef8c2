package v4;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import parser.Parser;

/**
 * Parses the members of a workspace: a JSON array of {user, role} into a list of MemberInfo
 * (empty when the body is not an array).
 */
public final class MemberErrorCallback implements Parser {
    public final int kind;

    public MemberErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Object json) {
        if (!(json instanceof JSONArray)) {
            return new ArrayList<MemberInfo>();
        }
        List<MemberInfo> members = new Gson().fromJson(json.toString(), new TypeToken<List<MemberInfo>>() {}.getType());
        return members == null ? new ArrayList<MemberInfo>() : members;
    }
}
