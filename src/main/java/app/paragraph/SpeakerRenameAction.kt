package app.paragraph

/**
 * The speaker picked for a paragraph; create tells a name typed in as a new speaker from one
 * chosen from the list.
 */
fun interface SpeakerRenameAction {
    fun onSpeakerChange(name: String, create: Boolean)

    operator fun invoke(name: String, create: Boolean) = onSpeakerChange(name, create)
}
