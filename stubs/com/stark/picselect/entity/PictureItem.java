package com.stark.picselect.entity;

/** Stand-in for an outside picker's item: one image file, and whether it is checked. */
public class PictureItem {

    private final String path;
    private boolean checked;

    public PictureItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
