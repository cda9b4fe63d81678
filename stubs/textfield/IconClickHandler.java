// Stand-in for Material TextInputLayout's custom end-icon delegate (internal); no screen builds one.
package textfield;

public class IconClickHandler {
    public void onIconClicked() {
    }
}
