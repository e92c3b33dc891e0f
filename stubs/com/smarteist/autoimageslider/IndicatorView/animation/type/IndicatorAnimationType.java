// Stand-in for the smarteist image slider's IndicatorAnimationType, written for this app: the two
// indicator styles the app names (the stand-in slider draws no indicator).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * The library's enum has many more values.
 */
public enum IndicatorAnimationType {
    THIN_WORM,
    DROP
}
