/*
 * Mutable holder of link, title and summary strings, with no behaviour.
 */
package app.bluetooth.model;

public final class ContentLinks {
    public String link;
    public String summary;
    public String title;
}
