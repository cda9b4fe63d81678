// Stands in for datatransport's Dagger-provided value holder.
package model;

public class ResultHolder {
}
