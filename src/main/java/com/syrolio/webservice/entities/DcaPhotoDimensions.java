/*
 * Immutable crop rectangle set once by the constructor. The fields are boxed Integers, so any may
 * be null, and unboxing a null getter result into an int throws NullPointerException. Nothing
 * checks that the sizes are positive.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The crop of a profile photo: top-left corner and size, in pixels.
 */
public class DcaPhotoDimensions implements Serializable {
    private final Integer top;
    private final Integer left;
    private final Integer height;
    private final Integer width;

    public DcaPhotoDimensions(Integer top, Integer left, Integer height, Integer width) {
        this.top = top;
        this.left = left;
        this.height = height;
        this.width = width;
    }

    public Integer getTop() { return top; }
    public Integer getLeft() { return left; }
    public Integer getHeight() { return height; }
    public Integer getWidth() { return width; }
}
