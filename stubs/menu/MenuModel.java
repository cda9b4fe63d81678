// Stands in for AppCompat's MenuBuilder (only passed along).
package menu;

public class MenuModel {
}
