package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads load options (an ad service, not rebuilt here).
 */
public class AdTargetingOptions {
}
