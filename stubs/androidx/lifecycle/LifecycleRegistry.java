// Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX lifecycle): keeps the observers added to an
// activity's lifecycle. The activity stand-in does not move it on from INITIALIZED, and no event reaches
// the observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public State getCurrentState() {
        // Always INITIALIZED in this stub, unlike AndroidX, whose state follows
        // handleLifecycleEvent.
        return State.INITIALIZED;
    }
}
