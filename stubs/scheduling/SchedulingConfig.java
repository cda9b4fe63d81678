// Stands in for datatransport's SchedulerConfig.
package scheduling;

public class SchedulingConfig {
}
