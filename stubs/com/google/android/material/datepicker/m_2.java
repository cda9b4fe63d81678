// Stand-in for a Material date-picker internal (R8 name m_2; R = toggle the calendar/text input mode).
// Only the Material branch of app.ui.click.ClickAction names it; no screen builds one.
package com.google.android.material.datepicker;

public class m_2 {
    public void R() {
    }
}
