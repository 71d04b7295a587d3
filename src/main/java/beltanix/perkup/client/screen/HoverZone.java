/*
 * Screen rectangles carrying tooltip text, matched against the mouse in list order.
 */
package beltanix.perkup.client.screen;

import java.util.List;

public record HoverZone(int left, int top, int right, int bottom, String text) {
    /**
     * All four edges count as inside.
     */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }


    /**
     * First match wins; null means no zone contains the point.
     */
    public static String findHoverText(List<HoverZone> zones, int mouseX, int mouseY) {
        for (HoverZone zone : zones) {
            if (zone.contains(mouseX, mouseY)) {
                return zone.text();
            }
        }
        return null;
    }
}
