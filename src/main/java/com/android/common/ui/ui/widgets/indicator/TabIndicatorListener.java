package com.android.common.ui.ui.widgets.indicator;

/**
 * The colours of a tab indicator: the tab text, the indicator and the selected indicator.
 */
public interface TabIndicatorListener {
    int getTextColor();

    int getIndicatorColor();

    int getSelectedIndicatorColor();
}
