/*
 * Robolectric shadow for AccessibilityNodeInfo that answers findAccessibilityNodeInfosByViewId
 * from the node's own children, which BlockerTest attaches with addChild, so a fake window node
 * yields its URL bar.
 */
package com.valsalin.vpn.proxy.unblock.free.service;

import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/** A node that finds its children by view id, as a browser window's root finds its URL bar. */
@Implements(AccessibilityNodeInfo.class)
public class ShadowUrlBarNode extends ShadowAccessibilityNodeInfo {
    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        // Only direct children are searched, never deeper ones; no match gives an empty list, and
        // a null viewId throws NullPointerException.
        for (int i = 0; i < getChildCount(); i++) {
            if (viewId.equals(getChild(i).getViewIdResourceName())) {
                found.add(getChild(i));
            }
        }
        return found;
    }
}
