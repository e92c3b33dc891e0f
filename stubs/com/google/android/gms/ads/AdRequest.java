// Stand-in for Google Mobile Ads' AdRequest, written for this app: an empty request built by
// AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
