// Stands in for datatransport's time-stamped factory product (a holder and the clock it was made with).
package core;

import model.ResultHolder;

public class TimedResult {
    public final ResultHolder holder;
    public final TimeSource clock;

    public TimedResult(ResultHolder holder, TimeSource clock) {
        this.holder = holder;
        this.clock = clock;
    }
}
