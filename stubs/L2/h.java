// Stand-in for Play services Tasks' static Tasks helpers (R8 name L2.h: p = forResult, o = forException).
package L2;

import X2.t_2;

public final class h {
    private h() {}

    public static t_2 p(Object result) {
        t_2 task = new t_2();
        task.setResult(result);
        return task;
    }

    public static t_2 o(Exception e) {
        t_2 task = new t_2();
        task.setException(e);
        return task;
    }
}
