/*
 * Callback through which a changed volume level reaches its observer.
 */
package callbacks;

/**
 * Receives a new volume level; N2.ObserverRegistrar calls it whenever the system settings change.
 */
public interface ValueListener {
    void setProgress(int value);
}
