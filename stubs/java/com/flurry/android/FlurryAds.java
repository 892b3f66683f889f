/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): the ads object that its
 * adapters are handed.
 */
package com.flurry.android;

class FlurryAds {
}
