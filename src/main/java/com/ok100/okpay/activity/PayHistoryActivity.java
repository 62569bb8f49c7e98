package com.ok100.okpay.activity;

/**
 * The recharge history opened from the recharge screen: the same order list as the wallet's
 * PayChongzhiActivity.
 */
public class PayHistoryActivity extends PayChongzhiActivity {
}
