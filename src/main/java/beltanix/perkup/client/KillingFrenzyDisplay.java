/*
 * Client-side Killing Frenzy stack count and expiry game tick, read by KillingFrenzyOverlay.
 */
package beltanix.perkup.client;

public class KillingFrenzyDisplay {
    public static int currentStacks = 0;
    public static long expiresAtTick = 0L;
}
