package app.model

/**
 * Asks the detail screen to load the paragraphs again from the first page.
 */
class LoadParagraphsMessage
