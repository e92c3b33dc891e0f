// Stand-in for Play Core's ReviewInfo, written for this app: an opaque token for launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
