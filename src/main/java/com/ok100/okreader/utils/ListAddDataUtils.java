/*
 * Builds the fixed set of eleven home-screen entries as string maps keyed "title", "icon" and
 * "msgCount". getButtonList creates a new list and new maps on every call, so a caller can change
 * one entry's count without affecting later calls. The list order differs from the order in which
 * the maps are built.
 */
package com.ok100.okreader.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAddDataUtils {

    /**
     * Returns eleven maps. The ninth and eleventh maps share the same icon name, so only their
     * titles tell them apart.
     */
    public static List<Map<String, String>> getButtonList() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("title", "快速录客");
        map1.put("icon", "icon_kslk_home");

        Map<String, String> map2 = new HashMap<>();
        map2.put("title", "快速报价");
        map2.put("icon", "icon_ksbj_home");

        Map<String, String> map3 = new HashMap<>();
        map3.put("title", "快速收款");
        map3.put("icon", "icon_kjsk_home");

        Map<String, String> map4 = new HashMap<>();
        map4.put("title", "项目变更");
        map4.put("icon", "icon_xmbg_home");

        Map<String, String> map5 = new HashMap<>();
        map5.put("title", "单单评价");
        map5.put("icon", "icon_ddpj_home");

        Map<String, String> map6 = new HashMap<>();
        map6.put("title", "战绩报表");
        map6.put("icon", "icon_zjbb_home");

        Map<String, String> map7 = new HashMap<>();
        map7.put("title", "我的工作");
        map7.put("icon", "icon_my_work_home");

        Map<String, String> map8 = new HashMap<>();
        map8.put("title", "客户投诉");
        map8.put("icon", "icon_tscl_home");

        Map<String, String> map9 = new HashMap<>();
        map9.put("title", "帮助中心");
        map9.put("icon", "icon_tscl_center");

        Map<String, String> map10 = new HashMap<>();
        map10.put("title", "在线咨询");
        map10.put("icon", "icon_tscl_help");

        Map<String, String> map11 = new HashMap<>();
        map11.put("title", "品选汇");
        map11.put("icon", "icon_tscl_center");

        // Counts are set only after every map exists. The value is the string "0", not a number,
        // so readers must parse it as text.
        map1.put("msgCount", "0");
        map2.put("msgCount", "0");
        map3.put("msgCount", "0");
        map4.put("msgCount", "0");
        map5.put("msgCount", "0");
        map6.put("msgCount", "0");
        map7.put("msgCount", "0");
        map8.put("msgCount", "0");
        map9.put("msgCount", "0");
        map10.put("msgCount", "0");
        map11.put("msgCount", "0");


        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        list.add(map5);
        // The eleventh map is added sixth, between map5 and map6. The final order is 1, 2, 3, 4,
        // 5, 11, 6, 7, 8, 9, 10, so any handler that works by list index must follow this order
        // rather than the map numbering.
        list.add(map11);
        list.add(map6);
        list.add(map7);
        list.add(map8);
        list.add(map9);
        list.add(map10);
        return list;
    }
}
