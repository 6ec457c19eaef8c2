package androidx.appcompat.widget;

/** The delegate interceptor that InflaterDelegate is given for the app's widgets. */
public class AppWidgetInterceptorImpl {
}
