// Stand-in for the share.sss.com.emoji module: share.sss.com.emoji.lib.FaceManager (the faces
// registered so far, keyed by their tag "[name]", in the order they were added).
package share.sss.com.emoji.lib;

import java.util.LinkedHashMap;
import java.util.Map;

import share.sss.com.emoji.bean.EmojiFaceResBean;

public class FaceManager {
    private static final FaceManager INSTANCE = new FaceManager();
    private final Map<String, Integer> mFaceMap = new LinkedHashMap<>();

    public static FaceManager getInstance() {
        return INSTANCE;
    }

    public void addEmojiFace(EmojiFaceResBean bean) {
        mFaceMap.put("[" + bean.getName() + "]", bean.getResId());
    }

    /** Tag "[name]" to drawable resource id. */
    public Map<String, Integer> getmFaceMap() {
        return mFaceMap;
    }
}
