// Stand-in for Facebook Audience Network (not served): plain, never fills.
package com.facebook.ads;

public class AdError { }
