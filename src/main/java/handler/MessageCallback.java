/*
 * Handler callback bound to one ResultHolder. Message code 0 is claimed here and handled while
 * holding the holder's lock object. Any other code returns false so the Handler's own
 * handleMessage gets it.
 */
package handler;

import android.os.Handler;
import android.os.Message;

import holders.ResultHolder;

public final class MessageCallback implements Handler.Callback {
    public final ResultHolder target;

    public MessageCallback(ResultHolder target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            ResultHolder request = this.target;
            // Any payload is rejected; without one the handling fails as well.
            if (message.obj != null) throw new ClassCastException();
            synchronized (request.lock) {
                throw null;
            }
        } else {
            // Returning false marks the message as not handled by this callback.
            return false;
        }
    }
}
