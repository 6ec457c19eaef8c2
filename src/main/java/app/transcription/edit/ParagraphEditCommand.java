/*
 * Command that adds or removes the given image entries on a paragraph, both in memory and through
 * the TranscriptionService. undo appends the entries to the paragraph's image list and calls
 * addImages; redo removes them and calls deleteImages. Both use the same timestamp and paragraph
 * id.
 */
package app.transcription.edit;

import com.app.noteai.ui.transcription.detail.domains.Paragraph;

import java.util.ArrayList;
import java.util.List;

import app.svga.CollectionUtils;

/** 更新文本段落编辑命令 */
public final class ParagraphEditCommand extends EditCommand {

    public final List<String> tags;
    public final Paragraph paragraph;

    public ParagraphEditCommand(long timestamp, Paragraph paragraph, ArrayList<String> tags) {
        super(timestamp);
        this.paragraph = paragraph;
        this.tags = tags;
    }

    @Override
    public void undo() {
        // A null or empty list is replaced with a new ArrayList so addAll has a mutable list to
        // write to; replacing an empty list loses nothing.
        if (paragraph.getImages() == null || paragraph.getImages().isEmpty()) {
            paragraph.setImages(new ArrayList<>());
        }
        List<String> images = paragraph.getImages();
        if (images != null) {
            // addAll appends duplicates, so running undo twice puts the same images in the list
            // twice.
            images.addAll(tags);
        }
        history.addImages(timestamp, paragraph.getId(), tags, new ParagraphEditCallback());
    }

    @Override
    public void redo() {
        List<String> oldImages = paragraph.getImages();
        if (oldImages != null) {
            // removeAll drops every occurrence of each entry, so duplicates left by repeated undo
            // all go.
            oldImages.removeAll(tags);
        }
        history.deleteImages(timestamp, paragraph.getId(), tags, new ParagraphEditCallback());
    }

    public static final class ParagraphEditCallback extends CollectionUtils {}
}
