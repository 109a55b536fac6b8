/*
 * Answers the popup's level filter by picking the entries whose field h falls in the chosen band.
 * ALL returns the popup's own list object, not a copy. Every other band builds a new list in the
 * original order and skips null entries. The result is null when the filter object is null or not
 * an ActivityFilterType, or when the popup has no list.
 */
package com.garladex.view.schedule;

import com.garladex.widget.BaseInfoMenuView.FilterListener;

import empire.common.data.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

 class ActivityFilterListener implements FilterListener {

	final ActivityBasePopupView popupView ;
	ActivityFilterListener(ActivityBasePopupView view) {
		popupView = view ;
	}

	public List getFilterObjectList(Object filterObj) {
		ArrayList infoList = null ;
        // Each failed check yields null rather than an empty list.
        if (filterObj != null && filterObj instanceof ActivityBasePopupView$ActivityFilterType && popupView.list != null) {
            int min = 0;
            int max = 0;
            ActivityBasePopupView$ActivityFilterType filterType = (ActivityBasePopupView$ActivityFilterType)filterObj;
            if(filterType == ActivityBasePopupView$ActivityFilterType.ALL){
                infoList = popupView.list;
            }else{
                infoList = new ArrayList();
            boolean include = false;
            for (Iterator iterator = popupView.list.iterator(); iterator.hasNext(); ) {
                a_2 info = (a_2)iterator.next();
                if (info == null) continue;
                include = false;
                    // The band is recomputed for every entry, although it depends only on the
                    // filter type.
                    switch (filterType) {
                        case LEVEL_1_10: {
                            min = 1;
                            max = 10;
                            break;
                        }
                        case LEVEL_11_20: {
                            min = 11;
                            max = 20;
                            break;
                        }
                        case LEVEL_21_30: {
                            min = 21;
                            max = 30;
                            break;
                        }
                        case LEVEL_31_40: {
                            min = 31;
                            max = 40;
                            break;
                        }
                        case LEVEL_41_50: {
                            min = 41;
                            max = 50;
                            break;
                        }
                        case LEVEL_51_60: {
                            min = 51;
                            max = 60;
                            break;
                        }
                        default: {
                            min = 0;
                            max = 0;
                        }
                    }
                    // Example: LEVEL_21_30 gives min 21 and max 30, so an entry whose h is 30 is
                    // kept and one whose h is 31 is skipped.
                    include = this.popupView.isInRange(min, max, info.h);
                if (!include) continue;
                infoList.add(info);
            }
            }
        }
        return infoList;
	}

}
