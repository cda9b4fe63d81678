// Stand-in for Material TextInputLayout's password-toggle end-icon delegate (internal); no screen builds one.
package textfield;

import android.widget.EditText;

public class PasswordToggleHandler {
    public EditText textField;

    public void refreshState() {
    }
}
