// Stand-in for Material TextInputLayout's clear-text end-icon delegate (internal); no screen builds one.
package textfield;

import android.widget.EditText;

public class ClearTextHandler {
    public EditText editText;

    public void refreshState() {
    }
}
