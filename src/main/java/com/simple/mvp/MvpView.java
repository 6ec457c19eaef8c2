package com.simple.mvp;

/**
 * Marker of the view interfaces that presenters talk to.
 */
public interface MvpView {
}
