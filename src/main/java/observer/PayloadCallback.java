package observer;

import kotlin.jvm.functions.Function1;
import parser.ParserBase;

/**
 * A request whose parsed answer goes to a success function; a failed or empty answer is dropped.
 */
public class PayloadCallback<T> extends CallbackObserver<T> {

    public PayloadCallback(Function1<? super T, ?> onSuccess, ParserBase<T> parser) {
        super((error, data) -> {
            if (error == null && data != null) {
                onSuccess.invoke(data);
            }
        }, parser);
    }
}
