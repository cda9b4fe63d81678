// Stands in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (R8 name n4.e_2).
package n4;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
