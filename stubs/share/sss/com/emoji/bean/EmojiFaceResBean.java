// Stand-in for the share.sss.com.emoji module: share.sss.com.emoji.bean.EmojiFaceResBean (a face
// name and the drawable shown for it).
package share.sss.com.emoji.bean;

public class EmojiFaceResBean {
    private final String name;
    private final int resId;

    public EmojiFaceResBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
