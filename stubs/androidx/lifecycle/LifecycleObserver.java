// Stand-in for androidx.lifecycle.LifecycleObserver (AndroidX lifecycle): marks an observer of a lifecycle.
package androidx.lifecycle;

public interface LifecycleObserver {
}
