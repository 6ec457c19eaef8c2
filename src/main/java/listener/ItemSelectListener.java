package listener;

/**
 * Told which row of a list was picked: its position and its item.
 */
public interface ItemSelectListener<T> {
    void onSelect(int index, Object object);
}
