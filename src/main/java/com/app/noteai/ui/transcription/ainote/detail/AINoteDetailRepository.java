/*
 * Gives BaseApi access typed to AINoteDetailApi, adding no members.
 */
package com.app.noteai.ui.transcription.ainote.detail;

import ainote.AINoteDetailApi;

import com.android.m.retrofit.BaseApi;

public final class AINoteDetailRepository extends BaseApi<AINoteDetailApi> {

}
