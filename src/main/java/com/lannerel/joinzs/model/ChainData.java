/*
 * Serializable pairing of a ChainAmount totals object with a ListData page of Project entries,
 * exposed through plain accessors. It holds no logic, and either field is null until set.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

public class ChainData implements Serializable{

    private ChainAmount businessAmount;
    private ListData<Project> businessProjects;

    public ListData<Project> getBusinessProjects() {
        return businessProjects;
    }

    public void setBusinessProjects(ListData<Project> businessProjects) {
        this.businessProjects = businessProjects;
    }

    public ChainAmount getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(ChainAmount businessAmount) {
        this.businessAmount = businessAmount;
    }


}
