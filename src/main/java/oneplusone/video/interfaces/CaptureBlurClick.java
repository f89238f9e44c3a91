/*
 * Single callback for a capture click; it takes and returns nothing.
 */
package oneplusone.video.interfaces;

public interface CaptureBlurClick {
    void captureCLick();
}
