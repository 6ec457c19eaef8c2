/*
 * Carries no fields; an instance's type is the whole message.
 */
package app.model

class RedoEvent
