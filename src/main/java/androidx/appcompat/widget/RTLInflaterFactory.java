package androidx.appcompat.widget;

/** The factory that InflaterDelegate is given for right-to-left languages. */
public class RTLInflaterFactory {
}
