package com.example.cem.cemview.DatePopWindow;

import java.util.Date;

/**
 * One calendar cell: its day and the note marked on it, if any.
 */
public class ClendarInfo {
    private Date date;
    private NoteBean doThing;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public NoteBean getDoThing() {
        return doThing;
    }

    public void setDoThing(NoteBean doThing) {
        this.doThing = doThing;
    }
}
