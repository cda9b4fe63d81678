// Stands in for AppCompat's ToolbarActionBar (decor toolbar and window callback).
package delegate;

public class ToolbarHost {
    public Decor decor;
    public WindowCallback windowCallback;

    /** The decor toolbar holder; toolbar.p() tells whether its menu is showing. */
    public static class Decor {
        public Toolbar toolbar;
    }

    public interface Toolbar {
        boolean p();
    }
}
