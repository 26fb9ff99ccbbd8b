package com.github.zalrivio;

public final class ResourceIds {

    public static final class VerifyCodeViewAttrs {

        /**
         * Each VerifyCodeView_* constant below is a position in this array, so reordering, adding
         * or removing entries means renumbering them. The ids are pinned by res/values/public.xml
         * (aapt puts attrs in type 0x01).
         */
        public static final int[] VerifyCodeView = {
                2130772713,
                2130772714,
                2130772715,
                2130772716,
                2130772717,
                2130772718,
                2130772719,
                2130772720,
                2130772721
        };

        /**
         * Indices run 0 to 8, one per array entry, with no gaps.
         */
        public static final int VerifyCodeView_vcDividerWidth = 0;
        public static final int VerifyCodeView_vcNextWrapperColor = 1;
        public static final int VerifyCodeView_vcTextColor = 2;
        public static final int VerifyCodeView_vcTextCount = 3;
        public static final int VerifyCodeView_vcTextFont = 4;
        public static final int VerifyCodeView_vcTextSize = 5;
        public static final int VerifyCodeView_vcWrapper = 6;
        public static final int VerifyCodeView_vcWrapperColor = 7;
        public static final int VerifyCodeView_vcWrapperStrokeWidth = 8;
    }
}
