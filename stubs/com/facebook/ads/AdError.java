/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: a load error. The
 * stand-in never reports one.
 */
package com.facebook.ads;

public class AdError {
}
