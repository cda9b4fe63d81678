// Stands in for Firebase's DelegatingScheduledFuture: its Completer (set the value or the exception), and the
// scheduled call that holds the future it completes.
package com.google.firebase.concurrent;

public class DelegatingScheduledFuture {
    public interface Completer {
        void set(Object value);

        void setException(Throwable exception);
    }

    public static class ScheduledCall {
        public Object future;
    }
}
