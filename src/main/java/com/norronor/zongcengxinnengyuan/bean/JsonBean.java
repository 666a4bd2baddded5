/*
 * Holds one province parsed by Gson from the province JSON. Its name is the picker label, and each
 * of its cities gives a name and a district list, so pickers can be filled province, then city,
 * then district.
 */
package com.norronor.zongcengxinnengyuan.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json, read with Gson: its name and its cities, each with its
 * districts.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /** A city and its districts. */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
