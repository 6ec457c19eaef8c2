package app.model

/**
 * The document's translation language changed.
 */
class TranslationChangedEvent
