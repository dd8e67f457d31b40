/*
 * Stand-in for JBuilder's XYLayout (com.borland.jbcl.layout), which no registry serves: places
 * each component at the x, y of its XYConstraints. The container's preferred size is the width
 * and height set here; unset, it is the extent of its components.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
    private int width = -1;
    private int height = -1;
    private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof XYConstraints) {
            constraints.put(comp, (XYConstraints) constraint);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    /** Bounds of a component: its constraint, -1 sizes taken from its preferred size. */
    private int[] bounds(Component comp) {
        XYConstraints c = constraints.get(comp);
        if (c == null) {
            c = new XYConstraints(0, 0, -1, -1);
        }
        Dimension d = comp.getPreferredSize();
        return new int[] { c.x, c.y, c.width < 0 ? d.width : c.width, c.height < 0 ? d.height : c.height };
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = width;
        int h = height;
        if (w < 0 || h < 0) {
            int maxX = 0;
            int maxY = 0;
            for (Component comp : parent.getComponents()) {
                int[] b = bounds(comp);
                maxX = Math.max(maxX, b[0] + b[2]);
                maxY = Math.max(maxY, b[1] + b[3]);
            }
            w = w < 0 ? maxX : w;
            h = h < 0 ? maxY : h;
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (Component comp : parent.getComponents()) {
            int[] b = bounds(comp);
            comp.setBounds(in.left + b[0], in.top + b[1], b[2], b[3]);
        }
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
