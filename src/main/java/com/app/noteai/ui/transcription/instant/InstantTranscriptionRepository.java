package com.app.noteai.ui.transcription.instant;

import com.android.m.retrofit.BaseApi;

public final class InstantTranscriptionRepository extends BaseApi<InstantTranscriptionPresenter.TranscribeApi> {
    /**
     * The base URL is passed straight to BaseApi.
     */
    public InstantTranscriptionRepository(String str) {
        super(str);
    }
}
