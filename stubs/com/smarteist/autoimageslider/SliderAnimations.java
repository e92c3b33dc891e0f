// Stand-in for the smarteist image slider's SliderAnimations, written for this app: the one
// transformation the app picks (the stand-in slider uses the plain ViewPager slide for it).
package com.smarteist.autoimageslider;

/**
 * The library's enum has many more values.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
