package app.model

/**
 * Reloads the paragraphs from the first page, e.g. once a translation is ready.
 */
class LoadParagraphsMessage
