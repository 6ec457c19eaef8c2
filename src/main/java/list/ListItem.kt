package list

/**
 * An entry of a mixed list (folders and documents): its view type.
 */
interface ListItem {
    val itemType: Int
}
