/*
 * Holds one country's five revenue thresholds as immutable doubles, set only in the constructor;
 * nothing here checks their order or compares revenue against them.
 */
package ads.revenue;

/**
 * One country's daily ad-revenue thresholds: crossing topN means the day's revenue reached that of
 * the top N percent of users.
 */
public final class TopPercentConfig {
    public final double top50;
    public final double top40;
    public final double top30;
    public final double top20;
    public final double top10;

    public TopPercentConfig(double top50, double top40, double top30, double top20, double top10) {
        this.top50 = top50;
        this.top40 = top40;
        this.top30 = top30;
        this.top20 = top20;
        this.top10 = top10;
    }
}
