/*
 * Has no fields; receiving an instance of this type is the whole message.
 */
package app.model

class UndoEvent
