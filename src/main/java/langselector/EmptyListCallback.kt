/*
 * Accepts any list, empty or not, and leaves it untouched.
 */
package langselector

/** 空实现的语言列表回调。 */
object EmptyListCallback : (List<TagItem>) -> Unit {
    override fun invoke(p1: List<TagItem>) {}

}
