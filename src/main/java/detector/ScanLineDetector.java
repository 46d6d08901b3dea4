package detector;

import com.google.zxing.NotFoundException;

import barcode.BarcodeEntity;

import bits.BitGrid;

import border.BorderDetector;

public final class ScanLineDetector {

    public final BorderDetector detector;
    public final BitGrid image;

    public ScanLineDetector(BitGrid image) throws NotFoundException {
        this.image = image;
        detector = new BorderDetector(image);
    }

    /**
     * Steps one unit away from (x, y) on each axis. A coordinate equal to the reference counts as
     * not less, so it moves by +1.
     */
    public static BarcodeEntity pushAway(BarcodeEntity point, float x, float y) {
        float newX = point.x;
        float newY = point.y;
        if (point.x < x) {
            newX -= 1.0f;
        } else {
            newX += 1.0f;
        }
        if (point.y < y) {
            newY -= 1.0f;
        } else {
            newY += 1.0f;
        }
        return new BarcodeEntity(newX, newY);
    }

    /**
     * Moves t toward t1 by 1/(j + 1) of the gap. With t.x = 0, t1.x = 10 and j = 4, x becomes 2.
     */
    public static BarcodeEntity interpolate(BarcodeEntity t, BarcodeEntity t1, int j) {
        return new BarcodeEntity(t.x + (t1.x - t.x) / (j + 1),
                t.y + (t1.y - t.y) / (j + 1));
    }

    /**
     * return true if the entity is inside the image
     */

    public boolean isInside(BarcodeEntity point1) {
        // y must be strictly greater than 0, so row 0 counts as outside while column 0 counts as
        // inside.
        return point1.x >= 0 && point1.x < image.width && point1.y > 0 && point1.y < image.height;
    }

    /**
     * @param from start point of the line
     * @param to   end point of the line
     * @return the number of color transitions along the straight line between the two points
     */
    public int countTransitions(BarcodeEntity from, BarcodeEntity to) {
        // Coordinates are truncated to ints, so 3.9 becomes 3 and -0.5 becomes 0.
        int x = (int) from.x;
        int y = (int) from.y;
        int x1 = (int) to.x;
        int y1 = (int) to.y;
        // Swapping axes keeps the walk along the longer span, so every column or row is sampled
        // once.
        boolean steep = Math.abs(y1 - y) > Math.abs(x1 - x);
        if (steep) {  // if y is bigger than x, line is steep
            int temp = x;
            x = y;
            y = temp;
            int temp1 = x1;
            x1 = y1;
            y1 = temp1;
        }
        int dx = Math.abs(x1 - x);
        int dy = Math.abs(y1 - y);
        // Starting the error at -dx/2 centres the Bresenham rounding. With dx = 10 and dy = 3, y
        // first steps on the fourth sample.
        int error = -dx / 2;            //D (negative value)
        int ystep = y < y1 ? 1 : -1;  //determine whether go up or down
        int xstep = x < x1 ? 1 : -1; // determine whether go left or right
        // The first pixel is read with the axes swapped back, so it is compared in image
        // coordinates.
        int steepX = steep ? y : x;
        int steepY = steep ? x : y;
        boolean previous = image.get(steepX, steepY);    // get its 0/1
        int count = 0;

        // The end point itself is never sampled. When from equals to, the loop does not run and
        // the count is 0.
        for (; x != x1; x += xstep) {
            boolean current = image.get(steep ? y : x, steep ? x : y);
            if (current != previous) { // 如果发生颜色的变化,计数器就加了
                count++;
                previous = current; // then the previous = current;
            }
            error += dy;  // 每次格子的梯形的高都加
            if (error > 0) {
                // Stops the walk once y has reached y1 and the error asks for one more y step.
                if (y == y1) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }

        return count;  // 返回的值是颜色切换的次数
    }
}
