// Stand-in for the iubenda CMP SDK (not served): where the consent banner sits.
package com.iubenda.iab.model;

public enum BannerPosition {
    TOP,
    BOTTOM
}
