/*
 * Defers a call to the owner's showMethodDialog with the given text.
 */
package maintab

class ShowMethodDialogAction(
    private val owner: TabClickListener,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        owner.showMethodDialog(text)
    }
}
