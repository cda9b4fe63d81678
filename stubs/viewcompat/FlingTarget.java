// Stands in for androidx.core's nested-scroll fling target (as NestedScrollView's helper calls it).
package viewcompat;

public interface FlingTarget {
    boolean fling(float velocityY);

    void stopFling();

    float getVerticalScrollFactor();
}
