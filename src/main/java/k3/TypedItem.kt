package k3

/**
 * An item of a list that names its own view type (ItemBinderAdapter.getItemViewType reads it).
 */
interface TypedItem {
    val itemType: Int
}
