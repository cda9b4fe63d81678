// Stands in for appcompat's AppCompatDelegate.SerialExecutor (R8 name g.m_2): a = scheduleNext.
package g;

public abstract class m_2 {
    public abstract void a();
}
