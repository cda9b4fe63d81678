// Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper (R8 name e1.b_2); the app never drives it.
package e1;

public interface b_2 {
    float g();

    boolean i(float progress);

    boolean isEmpty();

    float j();

    o1.a_2 k();

    boolean n(float progress);
}
