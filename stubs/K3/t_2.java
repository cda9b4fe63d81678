// Stands in for Firebase components' ComponentContainer (R8 name K3.t_2; a = get(Class)).
package K3;

public interface t_2 {
    Object a(Class<?> type);
}
