package com.app.noteai.ui.transcription.ainote.detail;

import ainote.AINoteDetailApi;

import com.android.network.retrofit.BaseRepository;

/**
 * Repository typed to AINoteDetailApi with no members of its own.
 */
public final class AINoteDetailRepository extends BaseRepository<AINoteDetailApi> {

}
