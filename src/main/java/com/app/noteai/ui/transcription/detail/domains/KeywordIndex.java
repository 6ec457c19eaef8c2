/*
 * Holds fixed start and end offsets of a keyword range plus a selection flag that starts false and
 * changes only through setSelected.
 */
package com.app.noteai.ui.transcription.detail.domains;

public final class KeywordIndex {
    private final int end;
    private boolean isSelected;
    private final int start;

    public KeywordIndex(int start, int end) {
        this.start = start;
        this.end = end;
        this.isSelected = false;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }

}
