// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

public final class RequestConfiguration {

    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private RequestConfiguration() {
    }

    public static final class Builder {

        /**
         * Ignored, unlike the SDK.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
