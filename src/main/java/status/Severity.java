/*
 * Four outcome levels, declared in order from SUCCESS through INFO and WARNING to ERROR.
 */
package status;

public enum Severity {
    SUCCESS,
    INFO,
    WARNING,
    ERROR
}
