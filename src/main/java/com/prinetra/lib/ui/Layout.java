package com.prinetra.lib.ui;

import com.prinetra.lib.math.floats.Rect2f;

public class Layout {
    /**
     * Places rects in a grid of columns x rows inside bounds, with equal gaps at the edges and
     * between the cells. Each column is as wide as its widest rect and each row as high as its
     * highest; a rect is centred in its cell.
     */
    public static void lineUpRectFullPadding(Rect2f[] rects, Rect2f bounds, int columns, int rows, Direction direction) {
        float[] widths = new float[columns];
        float[] heights = new float[rows];
        for (int i = 0; i < rects.length; i++) {
            int column = i % columns;
            int row = i / columns;
            widths[column] = Math.max(widths[column], rects[i].getWidth());
            heights[row] = Math.max(heights[row], rects[i].getHeight());
        }
        float gapX = (bounds.getWidth() - sum(widths)) / (columns + 1);
        float gapY = (bounds.getHeight() - sum(heights)) / (rows + 1);
        for (int i = 0; i < rects.length; i++) {
            int column = i % columns;
            int row = i / columns;
            float left = bounds.getLeft() + gapX * (column + 1) + sum(widths, column);
            float top = bounds.getTop() - gapY * (row + 1) - sum(heights, row);
            rects[i].getCenter().set(left + widths[column] / 2, top - heights[row] / 2);
        }
    }

    private static float sum(float[] values) {
        return sum(values, values.length);
    }

    private static float sum(float[] values, int count) {
        float sum = 0;
        for (int i = 0; i < count; i++) sum += values[i];
        return sum;
    }

    /**
     * The order in which the grid is filled: DOWN is row by row from the top.
     */
    public enum Direction {DOWN}
}
