/*
 * Models an assistant exchange read through Gson, where the prompt key is held as question next to
 * content, ids and created_at, plus a local sendSuccess flag; only content and sendSuccess change
 * after construction.
 */
package com.app.noteai.ui.transcription.detail.assist.domains;

import com.google.gson.annotations.SerializedName;

public final class Chat {
    @SerializedName("id")
    private final long id;

    @SerializedName("user_id")
    private final long userId;

    @SerializedName("doc_id")
    private final long docId;

    @SerializedName("prompt")
    private final String question;

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private final String createdAt;
    private boolean sendSuccess;

    // Bits of i select which fields fall back to an empty string.
    public Chat(String str, int i) {
        str = (i & 8) != 0 ? "" : str;
        // Unlike question, content and createdAt take no caller value: a clear bit leaves them
        // null.
        String contentStr = (i & 16) != 0 ? "" : null;
        String createdAtstr = (i & 32) != 0 ? "" : null;
        this.id = 0L;
        this.docId = 0L;
        this.userId = 0L;
        this.question = str;
        this.content = contentStr;
        this.createdAt = createdAtstr;
        // Every new entry starts as sent; setSendSuccess clears it.
        this.sendSuccess = true;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final boolean isSendSuccess() {
        return this.sendSuccess;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setSendSuccess(boolean z) {
        this.sendSuccess = z;
    }

    public Chat() {
        // 63 has bits 8, 16 and 32 set, so question, content and createdAt all start as empty
        // strings.
        this((String) null, 63);
    }
}
