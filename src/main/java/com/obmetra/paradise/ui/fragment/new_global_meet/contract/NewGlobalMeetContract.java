/*
 * Declares the floor types of a global meet page and its view and presenter contracts. FLOOR_TYPE
 * maps the integer codes 1 to 10 to constants and returns FLOOR_ERROR for any other code.
 * GlobalMeetView shows floors, errors, messages and loading state, while GlobalMeetPresenter
 * loads, searches and refreshes floors and sets the floor type.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.contract;

import floor.data.FloorConfig.Floor;

public interface NewGlobalMeetContract {

    public enum FLOOR_TYPE{
        FLOOR_TYPE_FOUR(1),
        FLOOR_TYPE_BANNER(2),
        FLOOR_TYPE_RECOMMEND(3),
        FLOOR_TYPE_AD(4),
        FLOOR_TYPE_HOT_TOP_LIST(5),
        FLOOR_TYPE_AUDIO_VIDEO(6),
        FLOOR_TYPE_LIVE_AUDIO(7),
        FLOOR_TYPE_COMIC(8),
        FLOOR_TYPE_GROUP(9),
        FLOOR_TYPE_TV(10),
        FLOOR_ERROR(-1);

        /**
         * fromValue never reads this field, because its switch repeats each code, so a new
         * constant needs both a constructor value and a matching case.
         */
        private int value;

        private FLOOR_TYPE(int value) {
            this.value = value;
        }

        /**
         * Example: fromValue(6) returns FLOOR_TYPE_AUDIO_VIDEO, while 0 or 11 match no case and
         * return FLOOR_ERROR; -1 also returns FLOOR_ERROR through that same fallthrough.
         */
        public static FLOOR_TYPE fromValue(int value){
            switch (value){
                case 1:
                    return FLOOR_TYPE_FOUR;
                case 2:
                    return FLOOR_TYPE_BANNER;
                case 3:
                    return FLOOR_TYPE_RECOMMEND;
                case 4:
                    return FLOOR_TYPE_AD;
                case 5:
                    return FLOOR_TYPE_HOT_TOP_LIST;
                case 6:
                    return FLOOR_TYPE_AUDIO_VIDEO;
                case 7:
                    return FLOOR_TYPE_LIVE_AUDIO;
                case 8:
                    return FLOOR_TYPE_COMIC;
                case 9:
                    return FLOOR_TYPE_GROUP;
                case 10:
                    return FLOOR_TYPE_TV;
            }
            return FLOOR_ERROR ;
        }

    }

    interface GlobalMeetView {
        void showFloor(Floor dynamicBean);

        void showError(int code);

        void showMessage(String msg);

        void showLoading();

        void hideLoading();
    }

    interface GlobalMeetPresenter {

        void loadPage(int pageSize);

        void loadFloors();

        void setFloorType(int floorType);

        void searchFloors(String key);

        void refresh();
    }

}
