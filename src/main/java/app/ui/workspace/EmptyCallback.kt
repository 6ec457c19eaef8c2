/*
 * A shared lambda that does nothing, used as UpgradeTipDialog's default upgrade action.
 */
package app.ui.workspace

val EmptyCallback = {}
