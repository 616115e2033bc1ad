/*
 * Stand-in for com.ibm.webrunner.widget.BorderPanelStyle, an outside widget library no registry
 * serves. Written from this project's callers: only the border styles they pass to
 * BorderPanel.setStyle.
 */
package com.ibm.webrunner.widget;

public final class BorderPanelStyle {
    /** A 3D border that stands out. */
    public static final int RAISED = 1;
    /** A 3D border that sinks in. */
    public static final int LOWERED = 2;

    private BorderPanelStyle() {
    }
}
