package com.app.noteai.ui.transcription.instant;

import com.android.network.retrofit.BaseRepository;

public final class InstantTranscriptionRepository extends BaseRepository<InstantTranscriptionPresenter.TranscribeApi> {
    /**
     * The base URL is passed straight to BaseRepository.
     */
    public InstantTranscriptionRepository(String str) {
        super(str);
    }
}
