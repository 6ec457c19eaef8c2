package com.app.noteai.ui.tab;

import com.android.network.retrofit.RetrofitProvider;

import app.transcription.service.NoteRestfulApi;

/**
 * Binds RetrofitProvider to NoteRestfulApi and adds nothing else.
 */
public final class AuxRestfulProvider extends RetrofitProvider<NoteRestfulApi> {
}
