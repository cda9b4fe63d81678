// Stand-in for Google Mobile Ads' FullScreenContentCallback binder wrapper (R8 name i2.s_2).
package i2;

import b2.r_2;

public final class s_2 {
    public s_2(r_2 callback) {
    }
}
