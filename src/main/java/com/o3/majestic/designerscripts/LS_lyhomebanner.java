/*
 * Sets a 0.3 scale rate, scales every view, then centres the divider image horizontally and lines
 * labels up against it: the credit pair starts at its right edge, the coupon label ends at its
 * left edge, and the coupon description is right-aligned with the coupon label.
 */
package com.o3.majestic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyhomebanner {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Scaling must come first, since every left position below is computed from the views' scaled
// widths.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Example: screen width 1000 and imgline width 40 give a left of 500 - 20 = 480.
views.get("imgline").vw.setLeft((int)((width * (1 / 2.0)) - (views.get("imgline").vw.getWidth() / 2.0)));
views.get("lblcredit").vw.setLeft(views.get("imgline").vw.getLeft() + views.get("imgline").vw.getWidth());
views.get("lblcreditdesc").vw.setLeft(views.get("lblcredit").vw.getLeft());
views.get("lblcoupon").vw.setLeft(views.get("imgline").vw.getLeft() - views.get("lblcoupon").vw.getWidth());
views.get("lblcoupondesc").vw.setLeft((views.get("lblcoupon").vw.getLeft() + views.get("lblcoupon").vw.getWidth()) - views.get("lblcoupondesc").vw.getWidth());
}
}
