package tabs;

/** A tab's page that is told when its tab is tapped again. */
public interface OnTabReselectListener {
    void onTabReselected();
}
