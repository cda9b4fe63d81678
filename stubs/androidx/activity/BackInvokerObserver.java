// Stands in for the lifecycle observer (a lambda in androidx.activity's ComponentActivity, so without a class
// name of its own) that hands the activity's back-invoked dispatcher to its OnBackPressedDispatcher once the
// activity is created. Nothing is dispatched to it here.
package androidx.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

public class BackInvokerObserver implements LifecycleObserver {
    public BackInvokerObserver(OnBackPressedDispatcher dispatcher, AppCompatActivity owner) {
    }
}
