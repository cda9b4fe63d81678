// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX recyclerview).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
