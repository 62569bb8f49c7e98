/*
 * Maps a user level label string to the drawable resource id of its small badge icon. Only the
 * exact strings "0" through "50" select a specific mipmap, userlabel0 to userlabel50. Null, empty
 * or any other text falls back to userlabel0, so callers always get a usable resource id.
 */
package com.ok100.okreader.utils;

import android.text.TextUtils;

import com.ok100.okreader.R;

/**
 * 获取用户等级小图标
 */
public class GetUserLebelImage {

    /**
     * The label is compared as text, not as a number, so "05", " 5" or "5.0" match nothing and
     * yield userlabel0, while "12" gives userlabel12. The chain stops at the first match, and each
     * value appears once, so the order of branches only affects speed. Adding a level means adding
     * a userlabelN mipmap and a new branch before the final else.
     */
    public static int getImage(String ulabel){
        // The default is level 0, so every path below either keeps or overwrites it before
        // returning.
        int iamgeID = R.mipmap.userlabel0;
        // TextUtils.isEmpty is true for both null and "", so this early return also keeps the
        // equals calls below from running on null.
        if (TextUtils.isEmpty(ulabel)){
            return R.mipmap.userlabel0;
        }

        if (ulabel.equals("0")){
            iamgeID = R.mipmap.userlabel0;
        }else if (ulabel.equals("1")){
            iamgeID = R.mipmap.userlabel1;
        }else if (ulabel.equals("2")){
            iamgeID = R.mipmap.userlabel2;
        }else if (ulabel.equals("3")){
            iamgeID = R.mipmap.userlabel3;
        }else if (ulabel.equals("4")){
            iamgeID = R.mipmap.userlabel4;
        }else if (ulabel.equals("5")){
            iamgeID = R.mipmap.userlabel5;
        }else if (ulabel.equals("6")){
            iamgeID = R.mipmap.userlabel6;
        }else if (ulabel.equals("7")){
            iamgeID = R.mipmap.userlabel7;
        }else if (ulabel.equals("8")){
            iamgeID = R.mipmap.userlabel8;
        }else if (ulabel.equals("9")){
            iamgeID = R.mipmap.userlabel9;
        }else if (ulabel.equals("10")){
            iamgeID = R.mipmap.userlabel10;
        }else if (ulabel.equals("11")){
            iamgeID = R.mipmap.userlabel11;
        }else if (ulabel.equals("12")){
            iamgeID = R.mipmap.userlabel12;
        }else if (ulabel.equals("13")){
            iamgeID = R.mipmap.userlabel13;
        }else if (ulabel.equals("14")){
            iamgeID = R.mipmap.userlabel14;
        }else if (ulabel.equals("15")){
            iamgeID = R.mipmap.userlabel15;
        }else if (ulabel.equals("16")){
            iamgeID = R.mipmap.userlabel16;
        }else if (ulabel.equals("17")){
            iamgeID = R.mipmap.userlabel17;
        }else if (ulabel.equals("18")){
            iamgeID = R.mipmap.userlabel18;
        }else if (ulabel.equals("19")){
            iamgeID = R.mipmap.userlabel19;
        }else if (ulabel.equals("20")){
            iamgeID = R.mipmap.userlabel20;
        }else if (ulabel.equals("21")){
            iamgeID = R.mipmap.userlabel21;
        }else if (ulabel.equals("22")){
            iamgeID = R.mipmap.userlabel22;
        }else if (ulabel.equals("23")){
            iamgeID = R.mipmap.userlabel23;
        }else if (ulabel.equals("24")){
            iamgeID = R.mipmap.userlabel24;
        }else if (ulabel.equals("25")){
            iamgeID = R.mipmap.userlabel25;
        }else if (ulabel.equals("26")){
            iamgeID = R.mipmap.userlabel26;
        }else if (ulabel.equals("27")){
            iamgeID = R.mipmap.userlabel27;
        }else if (ulabel.equals("28")){
            iamgeID = R.mipmap.userlabel28;
        }else if (ulabel.equals("29")){
            iamgeID = R.mipmap.userlabel29;
        }else if (ulabel.equals("30")){
            iamgeID = R.mipmap.userlabel30;
        }else if (ulabel.equals("31")){
            iamgeID = R.mipmap.userlabel31;
        }else if (ulabel.equals("32")){
            iamgeID = R.mipmap.userlabel32;
        }else if (ulabel.equals("33")){
            iamgeID = R.mipmap.userlabel33;
        }else if (ulabel.equals("34")){
            iamgeID = R.mipmap.userlabel34;
        }else if (ulabel.equals("35")){
            iamgeID = R.mipmap.userlabel35;
        }else if (ulabel.equals("36")){
            iamgeID = R.mipmap.userlabel36;
        }else if (ulabel.equals("37")){
            iamgeID = R.mipmap.userlabel37;
        }else if (ulabel.equals("38")){
            iamgeID = R.mipmap.userlabel38;
        }else if (ulabel.equals("39")){
            iamgeID = R.mipmap.userlabel39;
        }else if (ulabel.equals("40")){
            iamgeID = R.mipmap.userlabel40;
        }else if (ulabel.equals("41")){
            iamgeID = R.mipmap.userlabel41;
        }else if (ulabel.equals("42")){
            iamgeID = R.mipmap.userlabel42;
        }else if (ulabel.equals("43")){
            iamgeID = R.mipmap.userlabel43;
        }else if (ulabel.equals("44")){
            iamgeID = R.mipmap.userlabel44;
        }else if (ulabel.equals("45")){
            iamgeID = R.mipmap.userlabel45;
        }else if (ulabel.equals("46")){
            iamgeID = R.mipmap.userlabel46;
        }else if (ulabel.equals("47")){
            iamgeID = R.mipmap.userlabel47;
        }else if (ulabel.equals("48")){
            iamgeID = R.mipmap.userlabel48;
        }else if (ulabel.equals("49")){
            iamgeID = R.mipmap.userlabel49;
        }else if (ulabel.equals("50")){
            iamgeID = R.mipmap.userlabel50;
        }else {
            iamgeID = R.mipmap.userlabel0;
        }
        return iamgeID;
    }
}
