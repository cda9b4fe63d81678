// Stands in for Firebase Remote Config's ConfigContainer (R8 name o4.c_2).
package o4;

public class c_2 {
}
