// Stands in for the inlined SDK's main-looper Handler.Callback that MainHandler installs (handles no message).
package handler;

import android.os.Handler;
import android.os.Message;

public final class MainLooperCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
