/*
 * Serializable pair of a name and an integer code that implements com.contrarywind.b.a. Its
 * getPickerViewText override returns the name, so the name is the text this object supplies, while
 * the code travels alongside it.
 */
package com.lannerel.joinzs.model;

import com.contrarywind.b.a;

import java.io.Serializable;

public class Parameter implements a, Serializable {

    private String ParameterName;
    private int ParameterCode;

    /**
     * Sets both fields at once; the setters below can change them later.
     */
    public Parameter(String ParameterName,int ParameterCode){
        this.ParameterName =ParameterName;
        this.ParameterCode=ParameterCode;
    }

    public String getParameterName() {
        return ParameterName;
    }

    public void setParameterName(String ParameterName) {
        this.ParameterName = ParameterName;
    }

    public int getParameterCode() {
        return ParameterCode;
    }

    public void setParameterCode(int ParameterCode) {
        this.ParameterCode = ParameterCode;
    }

    /**
     * Returns the name unchanged, which is null if null was given.
     */
    @Override
    public String getPickerViewText() {
        return ParameterName;
    }
}
