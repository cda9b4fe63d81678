// Stands in for Firebase's LibraryVersion (R8 name m4.a_2): a library name and its version.
package m4;

public class a_2 {
    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        this.a = libraryName;
        this.b = version;
    }
}
