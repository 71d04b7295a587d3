/*
 * Static holder for one pending message and the time it was set. Null means no message.
 */
package beltanix.perkup.client;

public class TooltipMessageDisplay {
    public static String pendingMessage = null;
    public static long messageSetAtTime = 0L;
}
