package com.common.module;

/** Binding variable ids, the same numbers as DataBinderMapperImpl.BrIdNames. */
public class BR {
    public static final int _all = 0;
    public static final int coinItem = 1;
    public static final int goldCoins = 2;
    public static final int onCloseClickListener = 3;
    public static final int onLotteryClickListener = 4;
    public static final int record = 5;
}
