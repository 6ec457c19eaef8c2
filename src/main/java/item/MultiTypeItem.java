package item;

/**
 * A list item that tells the adapter its view type (the adapter reads it as a TypedItem).
 */
public interface MultiTypeItem extends k3.TypedItem {
}
