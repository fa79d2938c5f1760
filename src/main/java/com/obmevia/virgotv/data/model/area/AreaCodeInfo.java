/*
 * Plain value holder built from a name and a code. It has no setters, so both keep the values
 * passed to the constructor.
 */
package com.obmevia.virgotv.data.model.area;

/**
 * One phone area code in the area code popup: the region's name, its code (e.g. "+86") and whether
 * the entry is the selected one.
 */
public class AreaCodeInfo {
    private String name;
    private String code;
    /**
     * Never assigned in this class, so it keeps its default of false.
     */
    private boolean selected;

    public AreaCodeInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }
}
