// Stand-in for g.Notifier, another obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat);
// its support action bar also offers showHomeAsUp().
package g;

public class Notifier extends h {

    @Override
    public SupportActionBar getSupportActionBar() {
        return k();
    }
}
