// Stand-in for the promo-apps ad library: serves no ad.
package com.promo.apps.ads;

public interface AdCallback {
}
