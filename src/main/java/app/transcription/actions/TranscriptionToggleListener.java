/*
 * Debounced click handler that pauses or resumes instant transcription from the toggle button. It
 * flips the button's selected state first, then branches on the new state. Selected resumes the
 * service, logs transcribe_resume and restarts the waveform with a recorder FFT source. Unselected
 * stops the service and drops its pending main-thread work, logs transcribe_pause and pauses the
 * waveform. Both branches log the document id and, when a language list is present, its first
 * entry.
 */
package app.transcription.actions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.common.DebouncedClickListener;

import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity;
import com.app.noteai.ui.transcription.instant.InstantTranscriptionService;

import analytics.AnalyticsTracker;

public final class TranscriptionToggleListener extends DebouncedClickListener {

    public final InstantTranscriptionActivity activity;

    public TranscriptionToggleListener(InstantTranscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        InstantTranscriptionActivity activity = this.activity;
        InstantTranscriptionService service;

        // With no document the click is ignored, and the toggle keeps its state.
        if (activity.document == null) {
            return;
        }

        ImageView statusIndicator = activity.getBinding().toggleButton;
        boolean isCurrentlySelected = activity.getBinding().toggleButton.isSelected();
        // Toggling before reading the state back means the branch below acts on the state the user
        // just chose: a selected button becomes unselected and takes the pause path.
        statusIndicator.setSelected(!isCurrentlySelected);

        final Bundle analyticsParams;

        if (activity.getBinding().toggleButton.isSelected()) {
            service = activity.service;

            // If no service is attached yet it is skipped, but the analytics event and the
            // waveform still update.
            if (service != null) {
                service.running = true;
                service.resumeTranscription();
            }

            analyticsParams = new Bundle();
            analyticsParams.putString("doc_id", String.valueOf(activity.document != null ? activity.document.getId() : null));

            var collection = activity.document != null ? activity.document.getLang() : null;
            // A lang entry is added only for a non-empty language list, using its first element.
            // Otherwise the event carries doc_id alone.
            boolean collectionEmptyOrNull = (collection == null || collection.isEmpty());

            if (!collectionEmptyOrNull) {
                collection = activity.document != null ? activity.document.getLang() : null;
                analyticsParams.putString("lang", collection != null ? collection.get(0) : null);
            }

            AnalyticsTracker.getInstance().logEvent(analyticsParams, "transcribe_resume");

            // A new RecorderCallback is installed on each resume, before the waveform starts.
            activity.getBinding().waveformView.setFFTProvider(new RecorderCallback(activity));
            activity.getBinding().waveformView.start();
        } else {
            service = activity.service;

            if (service != null) {
                service.running = false;
                // Passing null removes every pending callback and message on the service's main
                // handler, so queued work does not run after running is cleared.
                service.mainHandler.removeCallbacksAndMessages(null);
            }

            analyticsParams = new Bundle();
            analyticsParams.putString("doc_id", String.valueOf(activity.document != null ? activity.document.getId() : null));

            var collection = activity.document != null ? activity.document.getLang() : null;
            boolean collectionEmptyOrNull = (collection == null || collection.isEmpty());

            if (!collectionEmptyOrNull) {
                collection = activity.document != null ? activity.document.getLang() : null;
                analyticsParams.putString("lang", collection != null ? collection.get(0) : null);
            }

            AnalyticsTracker.getInstance().logEvent(analyticsParams, "transcribe_pause");

            // Pausing keeps the current FFT provider; the next resume replaces it.
            activity.getBinding().waveformView.pause();
        }
    }
}
