/*
 * Single-method callback through which a dialog hands back a string message.
 */
package com.ok100.oder;

public interface FiveDialogListener {
    void domessage(String agmsg);
}
