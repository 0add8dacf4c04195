package com.jalvofen.mutilspinner;

public final class R {
    public static final class attr {
        /** 是否可以被点击
         */
        public static final int chooseable = 0x7f01016f;
        /** 是否是已经被选中的item
         */
        public static final int choosed = 0x7f010170;
        /** 
     * SpinnerItem已经确认
         */
        public static final int confirmed = 0x7f010171;
        public static final int state_choosed = 0x7f010172;
        public static final int state_confirmed = 0x7f010174;
        public static final int state_opened = 0x7f010173;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0200cc;
    }

    public static final class string {
        public static final int app_name = 0x7f08008c;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b000b;
        public static final int AppTheme = 0x7f0b00a5;
    }

    public static final class styleable {
        /** Attributes that can be used with a SpinnerItem.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SpinnerItem_chooseable com.jalvofen.mutilspinner:chooseable}</code></td><td> 是否可以被点击</td></tr>
           <tr><td><code>{@link #SpinnerItem_choosed com.jalvofen.mutilspinner:choosed}</code></td><td> 是否是已经被选中的item</td></tr>
           <tr><td><code>{@link #SpinnerItem_confirmed com.jalvofen.mutilspinner:confirmed}</code></td><td> SpinnerItem已经确认</td></tr>
           </table>
           @see #SpinnerItem_chooseable
           @see #SpinnerItem_choosed
           @see #SpinnerItem_confirmed
         */
        public static final int[] SpinnerItem = {
            0x7f01016f, 0x7f010170, 0x7f010171
        };
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#chooseable}
          attribute's value can be found in the {@link #SpinnerItem} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          
          @attr name com.jalvofen.mutilspinner:chooseable
        */
        public static final int SpinnerItem_chooseable = 0;
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#choosed}
          attribute's value can be found in the {@link #SpinnerItem} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          
          @attr name com.jalvofen.mutilspinner:choosed
        */
        public static final int SpinnerItem_choosed = 1;
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#confirmed}
          attribute's value can be found in the {@link #SpinnerItem} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          
          @attr name com.jalvofen.mutilspinner:confirmed
        */
        public static final int SpinnerItem_confirmed = 2;
        /** Attributes that can be used with a SpinnerStates.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SpinnerStates_state_choosed com.jalvofen.mutilspinner:state_choosed}</code></td><td></td></tr>
           <tr><td><code>{@link #SpinnerStates_state_confirmed com.jalvofen.mutilspinner:state_confirmed}</code></td><td></td></tr>
           <tr><td><code>{@link #SpinnerStates_state_opened com.jalvofen.mutilspinner:state_opened}</code></td><td></td></tr>
           </table>
           @see #SpinnerStates_state_choosed
           @see #SpinnerStates_state_confirmed
           @see #SpinnerStates_state_opened
         */
        public static final int[] SpinnerStates = {
            0x7f010172, 0x7f010173, 0x7f010174
        };
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#state_choosed}
          attribute's value can be found in the {@link #SpinnerStates} array.
          
          @attr name com.jalvofen.mutilspinner:state_choosed
        */
        public static final int SpinnerStates_state_choosed = 0;
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#state_confirmed}
          attribute's value can be found in the {@link #SpinnerStates} array.
          
          @attr name com.jalvofen.mutilspinner:state_confirmed
        */
        public static final int SpinnerStates_state_confirmed = 2;
        /**
          <p>This symbol is the offset where the {@link com.jalvofen.mutilspinner.R.attr#state_opened}
          attribute's value can be found in the {@link #SpinnerStates} array.
          
          @attr name com.jalvofen.mutilspinner:state_opened
        */
        public static final int SpinnerStates_state_opened = 1;
    };
}
