package adapter;

import i3.BaseRecyclerAdapter;

/**
 * The list adapter base (i3.BaseRecyclerAdapter) under the name the payment lists use.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter extends BaseRecyclerAdapter {
}
