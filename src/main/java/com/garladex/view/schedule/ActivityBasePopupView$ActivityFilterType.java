/*
 * Level bands offered by the popup's filter button; ALL means no level filtering.
 */
package com.garladex.view.schedule;

public enum ActivityBasePopupView$ActivityFilterType {
	ALL,
    LEVEL_1_10,
    LEVEL_11_20,
    LEVEL_21_30,
    LEVEL_31_40,
    LEVEL_41_50,
    LEVEL_51_60;
}
