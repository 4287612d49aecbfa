// Replacement for RongCloud IM's HistoryMessageOption: from which time, how many and in which order to fetch.
package io.rong.imlib.model;

public class HistoryMessageOption {
    public enum PullOrder { DESCEND, ASCEND }

    private long dataTime;
    private int count = 20;
    private PullOrder order = PullOrder.DESCEND;

    public HistoryMessageOption() {
    }

    public HistoryMessageOption(long dataTime, int count, PullOrder order) {
        this.dataTime = dataTime;
        this.count = count;
        this.order = order;
    }

    public long getDataTime() { return dataTime; }
    public void setDataTime(long dataTime) { this.dataTime = dataTime; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public PullOrder getOrder() { return order; }
    public void setOrder(PullOrder order) { this.order = order; }
}
