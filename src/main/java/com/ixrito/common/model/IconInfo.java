package com.ixrito.common.model;

/**
 * One cell of an icon grid: a local drawable and its name.
 */
public class IconInfo {
    private int image;
    private String name;

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
