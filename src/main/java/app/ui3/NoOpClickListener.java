/*
 * Dialog click listener that ignores every click, for buttons that need a listener but no action.
 */
package app.ui3;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
