/*
 * Single shared instance holding a NoteAppUtils helper built with argument 0.
 */
package app.media;

import app.rewards.NoteAppUtils;

public final class MediaPickerConfig {
    public static final MediaPickerConfig INSTANCE = new MediaPickerConfig();
    public final NoteAppUtils helper;

    public MediaPickerConfig() {
        this.helper = new NoteAppUtils(0);
    }
}
