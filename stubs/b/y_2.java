// Stands in for androidx.activity's OnBackPressedDispatcher (R8 name b.y_2).
package b;

public class y_2 {
}
