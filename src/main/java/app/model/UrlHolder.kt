/*
 * Wraps one URL string in a holder.
 */
package app.model

class UrlHolder(val url:String)
