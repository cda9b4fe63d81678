// Stands in for Firebase components' ComponentFactory (R8 name K3.e_2; a = create(container)).
package K3;

public interface e_2 {
    Object a(t_2 container);
}
