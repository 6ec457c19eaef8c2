/*
 * Keeps process-wide static undo and redo stacks. execute runs the command's undo, clears the redo
 * stack, pushes the command and notifies the optional change listener.
 */
package app.transcription.edit;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 撤销/重做 管理器 */
public final class UndoManager {

    public static final LinkedList<EditCommand> undoStack = new LinkedList<>();
    public static final LinkedList<EditCommand> redoStack = new LinkedList<>();
    public static Function0<Unit> onChangeListener = null;

    public static void execute(EditCommand command) {

        // Executing a command calls its undo, so for ParagraphEditCommand it adds the images.
        command.undo();

        // A new command drops any redo history; push puts it at the head, so the latest command is
        // first.
        redoStack.clear();
        undoStack.push(command);

        Function0<Unit> listener = onChangeListener;
        if (listener != null) {
            listener.invoke();
        }
    }
}
