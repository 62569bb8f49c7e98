/*
 * Reports two boolean states during a drag: started or not, delete or not.
 */
package com.ok100.okreader.pictureutil;

public interface DragListener {
    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}
