// Stand-in for Lottie's Keyframe (R8 name o1.a_2: a = start progress, b = end progress, c = isStatic).
package o1;

public interface a_2 {
    float a();

    float b();

    boolean c();
}
