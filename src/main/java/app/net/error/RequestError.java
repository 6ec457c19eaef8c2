/*
 * Carries a status code and a reason text for a failed request; toString prints both, with raw
 * always shown as an empty pair of quotes.
 */
package app.net.error;

public final class RequestError {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestError{stCode=");
        sb.append(this.statusCode);
        sb.append(", reason='");
        String reasonStr = this.reason;
        sb.append(reasonStr);
        sb.append("', raw=''}");
        return sb.toString();
    }
    public int statusCode;
    public String reason;
    public RequestError(int code, String reason) {
        super();
        this.statusCode = 0;
        this.reason = "";
        this.statusCode = code;
        this.reason = reason;
    }
    public RequestError(String msg) {
        super();
        this.statusCode = 0;
        this.reason = "";
        // A message-only error gets code -1 in place of a status code.
        this.statusCode = -1;
        this.reason = msg;
    }
    public RequestError(Throwable t) {
        // String.valueOf yields "null" for a null throwable instead of throwing, and otherwise the
        // throwable's toString.
        this(String.valueOf(t));
    }
}
