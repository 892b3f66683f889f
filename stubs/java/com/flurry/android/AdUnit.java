/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): an ad unit.
 */
package com.flurry.android;

class AdUnit {
}
