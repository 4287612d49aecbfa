package app.adapter;

/** Told when a row of the ad mediation test suite's list is tapped (the hosting activity). */
public interface ItemListener {
    void onItemClick(Object item);
}
