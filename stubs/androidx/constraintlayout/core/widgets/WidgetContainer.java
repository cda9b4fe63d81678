// Stand-in for ConstraintLayout core's WidgetContainer (its children).
package androidx.constraintlayout.core.widgets;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    public final ArrayList<Object> mChildren = new ArrayList<>();
}
