/*
 * Scans the pixels in row-major order and, from each unvisited pixel of the value, flood-fills
 * with an explicit stack, gathering the area, the bounds and the mean position of every pixel
 * reached. Components come out in the order of their first pixel in that scan.
 */
package com.aspose.barcode.internal.segmentation;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.components.ConnectedComponent;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Finds the connected components of the pixels of one value; pixels touch through their edges
 * and their corners, so an edge pixel that turning an image leaves only corner to corner with
 * its shape stays part of it.
 */
public final class ComponentFinder {
    private ComponentFinder() {
    }

    public static GenericList<ConnectedComponent> findComponents(ByteBitmap image, byte value) {
        GenericList<ConnectedComponent> components = new GenericList<ConnectedComponent>();
        int width = image.width;
        int height = image.height;
        // Visited is set when a pixel is pushed, not when it is popped, so each pixel enters the
        // stack at most once and width * height slots always suffice.
        boolean[] visited = new boolean[width * height];
        int[] stack = new int[width * height];
        for (int start = 0; start < visited.length; start++) {
            if (visited[start] || image.data[start] != value) {
                continue;
            }
            ConnectedComponent component = new ConnectedComponent();
            // Bounds start inverted (left at width, right at -1) so the first pixel's min and max
            // overwrite them.
            component.left = width;
            component.top = height;
            component.right = -1;
            component.bottom = -1;
            // The sums are long because adding up the coordinates of a large component can exceed
            // the int range.
            long sumX = 0;
            long sumY = 0;
            int top = 0;
            stack[top++] = start;
            visited[start] = true;
            while (top > 0) {
                int index = stack[--top];
                int x = index % width;
                int y = index / width;
                sumX += x;
                sumY += y;
                component.area++;
                component.left = Math.min(component.left, x);
                component.right = Math.max(component.right, x);
                component.top = Math.min(component.top, y);
                component.bottom = Math.max(component.bottom, y);
                // The 3x3 neighbourhood is clamped to the image edges; the centre pixel is already
                // visited, so it is skipped.
                for (int ny = Math.max(y - 1, 0); ny <= Math.min(y + 1, height - 1); ny++) {
                    for (int nx = Math.max(x - 1, 0); nx <= Math.min(x + 1, width - 1); nx++) {
                        int next = ny * width + nx;
                        if (!visited[next] && image.data[next] == value) {
                            visited[next] = true;
                            stack[top++] = next;
                        }
                    }
                }
            }
            // The centre is the rounded mean of the pixel coordinates. For example, pixels at x =
            // 0, 1 and 3 give a sum of 4 over an area of 3, which is 1.33 and rounds to 1.
            component.center = new Point(Math.round((float) sumX / component.area), Math.round((float) sumY / component.area));
            components.add(component);
        }
        return components;
    }
}
