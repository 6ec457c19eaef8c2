package app.rewards;

import com.simple.mvp.MvpPresenter;

/**
 * Adds nothing to MvpPresenter; its type argument is Object.
 */
public final class EmptyViewHolder extends MvpPresenter<Object> {}
