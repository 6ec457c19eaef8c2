package list

import k3.TypedItem

/**
 * A row of the file lists (folders type 0, documents type 1); the view type comes from TypedItem.
 */
interface ListItem : TypedItem
