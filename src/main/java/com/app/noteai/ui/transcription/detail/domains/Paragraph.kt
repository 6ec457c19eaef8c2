package com.app.noteai.ui.transcription.detail.domains

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import utils.AppUtils
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.comment.domains.SpanComment
import com.votars.transcribe.R
import com.google.gson.annotations.SerializedName
import java.util.regex.Matcher
import java.util.regex.Pattern

data class Paragraph(

    @SerializedName("paragraph_id")
    var id: Long = -1L,

    @SerializedName("duration")
    var duration: Long = 0L,

    @SerializedName("offset")
    var offset: Long = 0,

    @SerializedName("speaker")
    var speaker: String? = "",

    @SerializedName("text")
    var content: String? = "",

    @SerializedName("translated_lang")
    var translatedLang: String? = "",

    @SerializedName("translated_text")
    var translatedText: String? = "",

    @SerializedName("images")
    var images: MutableList<String>? = null,

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("bookmarks")
    var bookmarks: MutableList<BookMark>? = null,

    val avatar: String = ""

) {
    var isPlaying = false
    var isEditMode: Boolean = false
        set(value) {
            field = value
            if (value) content = content
        }
    var isShowStartTime: Boolean = true
    var document: Document? = null

    // ✅ Comment spans được xử lý trong editable
    val spanComments = mutableMapOf<ForegroundColorSpan, SpanComment>()

    // Nội dung editable đang hiển thị
    var spannableContent: Editable? = null

    // keyword search
    var keywordIndexList: MutableList<KeywordIndex>? = null

    /** ID comment đang được chọn */
    var selectedCommentIds: String? = ""

    // 👉 danh sách span đang highlight, để có thể reset sau này
    private val selectingCommentSpans = mutableListOf<CharacterStyle>()

    /**
     * Both an opening and a closing span tag must be present before content is treated as HTML.
     */
    val hasSpanTags: Boolean
        get() = content?.contains("</span>") == true && content?.contains("<span") == true

    /**
     * Tìm các từ khoá
     */
    fun highlightKeyword(keyword: String) {
        // The list is reused and cleared on each call, so an empty keyword leaves an empty list
        // rather than null.
        if (keywordIndexList == null) {
            keywordIndexList = mutableListOf()
        }
        keywordIndexList?.clear()
        if (keyword.isEmpty()) return

        // Backslash is first in fbsArr, so it is escaped before the other passes add their own
        // backslashes. For example, "1+1" becomes "1\+1" and is matched literally.
        val keywordEscaped = keyword.escapeRegex()
        val contentText = plainText.toString()
        // This checks the raw keyword before compiling, so text with no literal match never builds
        // a Pattern.
        if (!contentText.contains(keyword)) return

        try {
            val pattern = Pattern.compile(keywordEscaped)
            val matcher: Matcher = pattern.matcher(contentText)
            while (matcher.find()) {
                val startIndex: Int = matcher.start()
                val endIndex: Int = matcher.end()
                // These indices refer to plainText, which is the HTML-stripped text when span tags
                // are present, not to the raw content string.
                keywordIndexList?.add(KeywordIndex(startIndex, endIndex))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Convert spannableContent -> HTML string, khôi phục <span> tags của comment
     * từ spanComments map.
     */
    fun toCommentHtml(): String {

        val editable = spannableContent ?: return content ?: ""
        val spans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
        var html = Html.toHtml(editable, 0).trim()

        // Html.toHtml writes non-ASCII characters as numeric entities. This turns them back into
        // characters, for example "&#233;" becomes "é".
        html = html.replace("&#(\\d+);".toRegex()) { match ->
            val code = match.groupValues[1].toInt()
            String(Character.toChars(code))
        }
        // The order matters here. Paragraph tags, underline, background spans and white-text
        // selection spans are stripped first. Only then is every remaining span opening tag
        // normalised to the same blue style.
        html = html.replace(removePTagRegex, "")
        html = html.replace("<u>", "").replace("</u>", "")
        html = html.replace(removeBackgroundRegex) { it.groups[1]?.value ?: "" }
        html = html.replace(removeBackgroundRegex) { it.groups[1]?.value ?: "" }
        html = html.replace(removeWhiteTextColorSpanRegex) { it.groups[1]?.value ?: "" }
        html = html.replace(removeSpanRegex, "<span style=\"color:#1538FF;\">")
        // Each pass rewrites the first tag still starting with "<span style", so spans are paired
        // with tags by position.
        spans.forEach { span ->
            if (span.foregroundColor == Color.WHITE) return@forEach
            val colorCode = "<span comment-ids=\"${spanComments[span]?.commentIds}\" style"
            html.indexOf("<span style", 0)
                .takeIf { it >= 0 }
                ?.let { pos ->
                    val replaced =
                        html.replaceRange(pos, pos + "<span style".length, colorCode).toString()
                    html = replaced
                }
        }
        return html
    }

    val hasTranslation: Boolean
        get() {
            return !translatedLang.isNullOrEmpty() && !translatedText.isNullOrEmpty()
        }

    /**
     * Xử lý span comment: apply vào editable + tạo map spanComments
     */
    fun applyCommentSpans(editable: Editable) {
        // Stored so that later cursor and highlight lookups use this editable's span offsets.
        spannableContent = editable
        spanComments.clear()

        // Lấy tất cả span trong editable
        val spans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
        // White-foreground spans are the selection highlights added by
        // refreshSelectedCommentSpans, not comments.
        val commentSpans = spans.toMutableList().apply { removeAll { it.foregroundColor == Color.WHITE } }
        if (commentSpans.isEmpty()) return

        // Lấy danh sách commentIds từ content (Html)
        val commentIds = extractCommentIds(content ?: "")
        // Ids are paired with spans by index. If the counts differ, spanComments stays empty after
        // the clear above.
        if (commentIds.isEmpty() || commentIds.size != commentSpans.size) return

        commentSpans.forEachIndexed { index, span ->

            spannableContent?.let { current ->
                val word = current.subSequence(
                    current.getSpanStart(span),
                    current.getSpanEnd(span)
                ).toString()

                spanComments[span] = SpanComment(
                    commentIds = commentIds[index],
                    spanContent = word
                )
            }
        }
    }

    // ====== SỬA KHI EDIT ======
    fun enableEditMode() {
        isEditMode = true
    }

    /**
     * Cập nhật highlight span comment khi user chọn comment.
     * Chỉ thay đổi màu sắc của các span đã được apply comment.
     */
    fun refreshSelectedCommentSpans() {
        // Nếu không có span comment -> bỏ qua
        if (!hasSpanTags) return

        // Bước 1: Xoá highlight cũ
        selectingCommentSpans.forEach { spannableContent?.removeSpan(it) }
        selectingCommentSpans.clear()

        // Nếu không có comment đang chọn -> không cần highlight
        if (selectedCommentIds.isNullOrEmpty()) return

        // Bước 2: Apply highlight cho các span có cùng comment
        spanComments.forEach { (span, commentInfo) ->
            if (!commentInfo.checkExistedCommentIds(selectedCommentIds ?: "")) return@forEach

            // Màu nền + màu chữ mới
            val backgroundSpan = BackgroundColorSpan(
                ContextCompat.getColor(AppUtils.getContext(), R.color.color_3749EB)
            )
            // White is the colour that toCommentHtml and applyCommentSpans filter out, so this
            // highlight never becomes a comment span.
            val foregroundSpan = ForegroundColorSpan(
                Color.WHITE
            )

            // Tracked so that the next refresh removes exactly these spans and no others.
            selectingCommentSpans.add(backgroundSpan)
            selectingCommentSpans.add(foregroundSpan)

            // Lấy vị trí span gốc (đừng xoá, chỉ thêm span mới lên cùng vùng đó)
            val editable = spannableContent ?: return
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)

            // Gắn màu nền + màu chữ
            editable.setSpan(backgroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            editable.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // ====== Equals/hashCode ======
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Paragraph
        // Equality uses id alone, so two paragraphs still holding the default id -1 are equal.
        // hashCode matches this.
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    // ====== Thời gian, text ======
    val endTime: Long get() = offset + duration

    val plainText: CharSequence
        get() = if (hasSpanTags) {
            // Parsed the same way as the editable content, so keyword offsets line up with
            // displayed text.
            Html.fromHtml(content?.trim() ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else content ?: ""

    /**
     * Trả về comment ID tại con trỏ cursorPos: ưu tiên span chứa con trỏ,
     * nếu không có thì lấy comment chung của span kết thúc và span bắt đầu tại con trỏ.
     */
    fun getCommentId(cursorPos: Int): String {
        // A span containing the cursor wins. On a boundary, ids are returned only when the span
        // ending there and the span starting there carry the same ids. For example, cursor 5
        // between [0,5) "c1" and [5,9) "c1" gives "c1".
        if (spanComments.isEmpty()) return ""

        val containing = getCommentIdWithin(cursorPos)

        val beforeSpan = getCommentSpanEndingAt(cursorPos)
        val afterSpan = getCommentSpanStartingAt(cursorPos)

        val beforeId = beforeSpan?.let { spanComments[it]?.commentIds }
        val afterId = afterSpan?.let { spanComments[it]?.commentIds }

        return when {
            containing.isNotEmpty() -> containing
            beforeId == afterId && beforeId != null -> beforeId
            else -> containing
        }
    }

    /** Tìm span endingAt đúng với end cursor */
    fun getCommentSpanEndingAt(cursorPos: Int): ForegroundColorSpan? {
        if (spanComments.isEmpty()) return null
        // When spannableContent is null, every span is treated as ending at 0.
        return spanComments.keys.firstOrNull { span ->
            cursorPos == (spannableContent?.getSpanEnd(span) ?: 0)
        }
    }

    /** The span whose comment ids include commentId, or null. */
    fun getCommentSpan(commentId: String): ForegroundColorSpan? =
        spanComments.entries.firstOrNull { it.value.checkExistedCommentIds(commentId) }?.key

    /** Tìm span chứa cursor, không tính span chạm biên */
    fun getCommentSpanContaining(cursorPos: Int): ForegroundColorSpan? {
        if (spanComments.isEmpty()) return null
        return spanComments.keys.firstOrNull { span ->
            cursorPos > (spannableContent?.getSpanStart(span) ?: 0) &&
                    cursorPos < (spannableContent?.getSpanEnd(span) ?: 0)
        }
    }

    /** Tìm span startingAt đúng với start cursor */
    fun getCommentSpanStartingAt(cursorPos: Int): ForegroundColorSpan? {
        if (spanComments.isEmpty()) return null
        return spanComments.keys.firstOrNull { span ->
            cursorPos == (spannableContent?.getSpanStart(span) ?: 0)
        }
    }

    /**
     * Tìm comment ID mà cursorPos nằm bên trong span (không chạm biên),
     * lấy commentIds từ spanComments nếu tìm được.
     *
     * @param cursorPos vị trí index của con trỏ
     * @return commentIds nếu đang bên trong một span comment, ngược lại trả rỗng
     */
    fun getCommentIdWithin(cursorPos: Int): String {
        if (spanComments.isEmpty()) return ""

        return spanComments.keys
            .firstOrNull { span ->
                cursorPos > (spannableContent?.getSpanStart(span) ?: 0) &&
                        cursorPos < (spannableContent?.getSpanEnd(span) ?: 0)
            }
            ?.let { span ->
                val comment = spanComments[span] ?: return@let null
                val ids = comment.commentIds
                ids
            }
            ?: ""
    }

    override fun toString(): String {
        return "Paragraph(id=$id, duration=$duration, offset=$offset, speaker=$speaker, content=$content, translatedLang=$translatedLang, translatedText=$translatedText, images=$images, updatedAt=$updatedAt, createdAt=$createdAt, bookmarks=$bookmarks, avatar=$avatar, isPlaying=$isPlaying, isEditMode=$isEditMode, isShowStartTime=$isShowStartTime, document=$document)"
    }

    fun toSpannableText(): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(Html.fromHtml(content ?: ""))
        // Lấy tất cả span trong spannable
        val spans = spannable.getSpans(0, content?.length ?: 0, ForegroundColorSpan::class.java)
        applyCommentSpans(spannable)
        spans.forEach { span ->
            val isSingleComment = spanComments[span]?.isSingleComment() == true
            val backgroundSpan = BackgroundColorSpan(
                ContextCompat.getColor(
                    AppUtils.getContext(), if (isSingleComment) R.color.color_9BC5FF else R.color.color_6CA9FF
                )
            )
            val underlineSpan = UnderlineSpan()
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Gắn màu nền + gạch chân
            spannable.setSpan(
                backgroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
    
    fun getTranslationDisplay(): String {
        // Literal backslash-n sequences in translatedText are shown as line breaks, so "a\\nb"
        // displays on two lines.
        return "$translatedLang ${translatedText?.replace("\\n", "\n")}"
    }
    companion object {

        /**
         * Các ký tự đặc biệt trong Regex cần được escape
         */
        val fbsArr = arrayOf(
            "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"
        )

        /**
         * Hàm escape ký tự đặc biệt trong chuỗi để dùng làm Regex pattern.
         *
         * @return Chuỗi đã được escape để dùng an toàn trong Regex.
         */
        private fun String.escapeRegex(): String {
            var result = this
            if (TextUtils.isEmpty(result)) return result
            for (char in fbsArr) {
                if (result.contains(char)) {
                    result = result.replace(char, "\\$char")
                }
            }
            return result
        }

        /**
         * Extract commentIds từ HTML content của paragraph.
         * Dùng để khôi phục vị trí comment trên editable từ data content.
         *
         * @param htmlContent Raw HTML content của Paragraph.content (có chứa <span comment-ids="...">)
         * @return Danh sách commentIds
         */
        fun extractCommentIds(htmlContent: String): List<String> {
            return parseCommentIdsRegex.findAll(htmlContent).map { it.groupValues[1] }.toList()
        }

        private val removePTagRegex = """<p[^>]*>|</p>""".toRegex()
        private val removeBackgroundRegex =
            """<span[^>]*background-color[^>]*>(.*?)</span>""".toRegex()
        /**
         * This matches only the exact uppercase text color:#FFFFFF.
         */
        private val removeWhiteTextColorSpanRegex =
            """<span[^>]*color:#FFFFFF[^>]*>(.*?)</span>""".toRegex()
        private val removeSpanRegex = "<span[^>]*>".toRegex()
        /**
         * Captures everything up to the next double quote, so several ids stay together in one
         * string.
         */
        private val parseCommentIdsRegex = """comment-ids="([^"]+)"""".toRegex()
    }
}
