/*
 * Dialog built with a caller-chosen theme that sets one fixed layout resource as its content when
 * first created.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492951);
    }
}
