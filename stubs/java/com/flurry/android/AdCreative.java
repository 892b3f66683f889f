/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): an ad creative.
 */
package com.flurry.android;

class AdCreative {
}
