/*
 * Renames speakers in bulk. Undo maps each raw name to its replacement and sends the pairs to
 * history; redo maps replacements back to raw names and sends the swapped pairs.
 */
package app.transcription.edit

import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair

class ReplaceNamesCommand(
    timestamp: Long,
    private val paragraphs: ArrayList<Paragraph>,
    private val replaceNamePairs: List<ReplaceNamePair>,
) : EditCommand(timestamp) {
    override fun undo() {
        // When two pairs share a raw name, the later pair wins; null or empty speakers are skipped
        // below.
        val replaceNameByRawName = replaceNamePairs.associateBy({ it.rawName }, { it.replaceName })

        paragraphs
            .forEach { paragraph ->
                if (!paragraph.speaker.isNullOrEmpty()) {
                    // A speaker missing from the map stays unchanged.
                    paragraph.speaker = replaceNameByRawName[paragraph.speaker] ?: paragraph.speaker
                }
            }
        history.replaceNames(timestamp, replaceNamePairs)
    }

    override fun redo() {
        // When two pairs share a replacement name, the later pair's raw name is used.
        val rawNameByReplaceName = replaceNamePairs.associateBy({ it.replaceName }, { it.rawName })
        paragraphs
            .forEach { paragraph ->
                if (!paragraph.speaker.isNullOrEmpty()) {
                    paragraph.speaker = rawNameByReplaceName[paragraph.speaker] ?: paragraph.speaker
                }
            }
        history.replaceNames(
            timestamp,
            replaceNamePairs.map { ReplaceNamePair(it.replaceName, it.rawName) },
        )
    }
}
