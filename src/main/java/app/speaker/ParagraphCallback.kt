package app.speaker

import api.ApiCallback

/**
 * The answer to removing a paragraph's picture, already gone from the screen.
 */
class ParagraphCallback : ApiCallback()
