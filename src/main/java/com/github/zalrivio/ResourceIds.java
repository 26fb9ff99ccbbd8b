/*
 * Holds a nine-entry int array of resource ids plus named int constants that give positions into
 * it, in the style of an Android styleable declaration.
 */
package com.github.zalrivio;

public final class ResourceIds {

    public static final class VerifyCodeViewAttrs {

        /**
         * Order matters: each VerifyCodeView_ constant below is a position in this array, so
         * reordering or inserting entries would shift the indices.
         */
        public static final int[] VerifyCodeView = {
                2130903785,
                2130903786,
                2130903787,
                2130903788,
                2130903789,
                2130903790,
                2130903791,
                2130903792,
                2130903793
        };

        /**
         * Indices run 0 through 8, one per array entry, so adding an attribute needs both a new
         * array entry and the next index.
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
