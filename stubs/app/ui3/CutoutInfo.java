// Stands in for the Google Mobile Ads SDK's record of display-cutout rectangles (null until recorded).
package app.ui3;

public final class CutoutInfo {
    private String rects;

    public synchronized String getRects() {
        return rects;
    }

    public synchronized void setRects(String rects) {
        this.rects = rects;
    }
}
