package com.britevo.bottom;

/**
 * One tab of a BottomNavigationBar: title, icon when not selected, icon when selected.
 */
public class BottomNavigationEntity {
    private final String title;
    private final int normalIconRes;
    private final int selectedIconRes;

    public BottomNavigationEntity(String title, int normalIconRes, int selectedIconRes) {
        this.title = title;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
