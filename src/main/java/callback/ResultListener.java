/*
 * Abstract callback that receives either a wrapped delegate result through onResult or a plain
 * text message through onMessage.
 */
package callback;

import app.versions.WrappedDelegate;

public abstract class ResultListener {

    public abstract void onResult(WrappedDelegate response);

    public abstract void onMessage(String message);
}
