package app.ainote;

import com.app.noteai.ui.transcription.ainote.domains.Template;
import com.google.gson.Gson;

import org.json.JSONObject;

import json.parse.JsonItemParser;

/**
 * Reads an answer of AI-note templates: each object of the array becomes a Template.
 */
public final class ErrorHandler extends JsonItemParser<Template> {
    private final Gson gson = new Gson();

    @Override
    public Object parseObject(JSONObject object) {
        return gson.fromJson(object.toString(), Template.class);
    }
}
