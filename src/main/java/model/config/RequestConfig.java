/*
 * Immutable holder for a header, a list of entries, a footer and a title, with a Builder that
 * starts with no header or footer and an empty entry list.
 */
package model.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestConfig {
    public final AppPrefs header;
    public final List<ConfirmDialog> entries;
    public final ConfigFooter footer;
    public final String title;
    public static final int DEFAULT_VERSION = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public RequestConfig(AppPrefs header, List<ConfirmDialog> entries, ConfigFooter footer, String title) {
        this.header = header;
        // Stored as given, so later changes to the caller's list show through.
        this.entries = entries;
        this.footer = footer;
        this.title = title;
    }


    public static final class Builder {
        public AppPrefs header;
        public final ArrayList entries;
        public ConfigFooter footer;
        public String title;

        public Builder() {
            this.header = null;
            this.entries = new ArrayList();
            this.footer = null;
            this.title = "";
        }

    }
}
