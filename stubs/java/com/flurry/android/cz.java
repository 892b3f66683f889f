/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): the ad controller that its
 * adapters are handed.
 */
package com.flurry.android;

class cz {
}
