/*
 * An MVP view that receives a whole list of items to show.
 */
package app.list;

import com.simple.mvp.MvpView;

import java.util.List;

public interface ListView<T> extends MvpView {
    void setItems(List<T> list);
}
