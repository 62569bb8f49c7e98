/*
 * Holds a list of CityListBean entries and a String; each entry pairs a name with a list of
 * Strings, giving a two-level name-to-list structure.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class JsonCityBean {

    private List<CityListBean> cityList;
    private String pickerViewText;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public void setPickerViewText(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    public static class CityListBean {

        private String name;
        /**
         * Null until set and returned as stored, so an entry whose list was never set yields null
         * rather than an empty list.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

    }

}
