package app.ui;

/**
 * A screen of the ad mediation test suite that redraws when the suite's data changes; it registers
 * itself in the suite's shared set while shown.
 */
public interface DataChangeListener {
    void refresh();
}
