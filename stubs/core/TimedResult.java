// Stands in for datatransport's time-stamped factory product (made from a holder and a clock).
package core;

import model.ResultHolder;

public class TimedResult {
    public TimedResult(ResultHolder holder, TimeSource clock) {
    }
}
