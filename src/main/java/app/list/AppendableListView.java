/*
 * A list view that can also add items after those already shown.
 */
package app.list;

import java.util.List;

public interface AppendableListView<T> extends ListView<T> {
    void appendItems(List<T> list);
}
