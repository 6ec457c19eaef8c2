/*
 * Base for edit commands: stores a timestamp and gives each command its own new
 * TranscriptionService for subclasses to call in undo and redo.
 */
package app.transcription.edit;

import app.transcription.service.TranscriptionService;

/** 编辑命令基类 */
public abstract class EditCommand {
    public final long timestamp;
    public final TranscriptionService history;

    public EditCommand(long timestamp) {
        this.timestamp = timestamp;
        this.history = new TranscriptionService();
    }

    public abstract void undo();

    public abstract void redo();
}
