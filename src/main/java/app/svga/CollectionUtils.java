package app.svga;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.error.RequestError;
import callback.ResponseCallback;
import parser.Parser;
import utils.AppUtils;

/**
 * The plain answer of a request: onSuccess with the data when there is no error, onFailure and
 * onError otherwise (each does nothing until overridden). As a Parser it hands the JSON on as it
 * is. Also holds small list helpers.
 */
public class CollectionUtils<T> implements ResponseCallback<T>, Parser {

    public void onSuccess(T data) {
    }

    public void onFailure() {
    }

    public void onError() {
    }

    @Override
    public void onComplete(RequestError error, T data) {
        if (error == null) {
            onSuccess(data);
        } else {
            onFailure();
            onError();
        }
    }

    @Override
    public Object parse(Object json) {
        return json;
    }

    private static final CollectionUtils<Object> INSTANCE = new CollectionUtils<>();

    /** A shared plain instance. */
    public static CollectionUtils<Object> getInstance() {
        return INSTANCE;
    }

    public static Context appContext() {
        return AppUtils.getAppContext();
    }

    @SafeVarargs
    public static <E> List<E> listOf(E... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** "en-US,ja-JP" gives [en-US, ja-JP]; null or "" gives an empty list. */
    public static List<String> splitCodes(String codes) {
        List<String> list = new ArrayList<>();
        if (codes != null) {
            for (String code : codes.split(",")) {
                if (!code.trim().isEmpty()) {
                    list.add(code.trim());
                }
            }
        }
        return list;
    }
}
