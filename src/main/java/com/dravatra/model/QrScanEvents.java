/*
 * Holds a display order, an integer id and a name, with getters, setters and a toString that
 * prints all three; the two int fields read 0 until set.
 */
package com.dravatra.model;

public class QrScanEvents {
    private int DisplayOrder;
    private int Id;
    private String Name;

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public int getDisplayOrder() {
        return this.DisplayOrder;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return this.Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return this.Name;
    }

    @Override
    public String toString() {
        // Name is wrapped in single quotes, so a null name prints as 'null'.
        return "QrScanEvents{" +
                "DisplayOrder=" + DisplayOrder +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                '}';
    }
}
