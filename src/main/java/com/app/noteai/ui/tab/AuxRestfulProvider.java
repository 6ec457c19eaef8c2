package com.app.noteai.ui.tab;

import com.android.m.retrofit.BaseApi;

import app.transcription.service.NoteRestfulApi;

/**
 * Binds BaseApi to NoteRestfulApi and adds nothing else.
 */
public final class AuxRestfulProvider extends BaseApi<NoteRestfulApi> {
}
