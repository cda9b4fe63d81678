// Stands in for Firebase's library-version extractor (R8 name D3.h; u = which value it extracts).
package D3;

public class h {
    public final int u;

    public h(int variant) {
        this.u = variant;
    }
}
