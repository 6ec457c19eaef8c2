/*
 * An MvpPresenter for the base MvpView type, adding no members of its own.
 */
package app.rewards;

import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

public final class EmptyViewHolder extends MvpPresenter<MvpView> {}
