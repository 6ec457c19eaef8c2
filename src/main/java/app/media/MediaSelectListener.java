package app.media;

/**
 * The owner of a MediaPickerDialog that the chosen picture is handed to for cropping.
 */
public interface MediaSelectListener {
}
