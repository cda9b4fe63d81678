// Stands in for androidx.activity's lifecycle observer that hands the activity to its OnBackPressedDispatcher (R8 name b.h).
package b;

public class h {
    public h(y_2 dispatcher, g.h owner) {
    }
}
