/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: only the members this app calls; the system image picker takes the place of the gallery screen. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
