/*
 * Enumerates five modes as plain constants with no fields or behavior.
 */
package com.ok100.okreader.widget.page;

public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
