package com.example.cem.cemview.DatePopWindow;

/**
 * A note on a calendar day: whether it shows the alarm icon, its text and the background drawable
 * of the day cell (used only when positive).
 */
public class NoteBean {
    private boolean isAlarm;
    private String note;
    private int itemBack;

    public NoteBean(boolean isAlarm, String note, int itemBack) {
        this.isAlarm = isAlarm;
        this.note = note;
        this.itemBack = itemBack;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public int getItemBack() {
        return itemBack;
    }
}
