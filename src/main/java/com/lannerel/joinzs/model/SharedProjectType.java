/*
 * A tab descriptor pairing a display typeName with the int type it queries. ProjectSharedActivity
 * builds seven of them.
 */
package com.lannerel.joinzs.model;

public class SharedProjectType {
    private String typeName;
    private int type;

    public SharedProjectType(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() { return typeName; }

    public int getType() { return type; }
}
