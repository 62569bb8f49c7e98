// Stand-in for the app's server: one user account held in memory by the stand-in backend.
// The public fields are the user's data as api/user/info sends it (field names as UserInfoBean.DataBean
// reads them); transient fields stay on the server. Other endpoints add the fields they need here.
package standin.backend;

import com.google.gson.JsonObject;

public class User {
    /** The default avatar every new user starts with, a stored file (AccountApi.seed). */
    static final String AVATAR = "avatar.png";

    public int id;
    public int uid;
    /** "0": plain number; otherwise a vanity number shown with uidUrl (JSON {url,color}). */
    public String isUid = "0";
    public String uidUrl = "";
    public String userName;
    public String userLogo = BackendServer.url("/files/" + AVATAR);
    public String userBg = "";
    public String userSex = "0";
    public String userSign = "";
    public String userCity = "";
    public String userBirthday = "";
    public String userConstellation = "";
    public int userLever = 1;
    public String userLeverImage = "";
    public String userIsSvga = "0";
    public int giftTotal;
    public int grandTotal;
    public int fansNum;
    public int startNum;
    public int postedTotal;
    public int accumulativeTotal;
    /** Coins (喵币). */
    public int userAndroidBalance;
    /** Earnings that can be withdrawn or exchanged. */
    public int divisionBalance;
    /** "0": device (guest) user, "1": signed in with a phone. */
    public String userMobileIsValidated = "0";
    public String realStatus = "0";
    public String aliStatus = "0";
    public String aliAccountNumber = "";
    public String aliRealName = "";
    public String isPlayer = "0";
    public JsonObject appAttireUserListDto;

    transient String mobile;
    transient String password;
    transient String udid;
    transient String channelCode;

    public boolean isGuest() {
        return !"1".equals(userMobileIsValidated);
    }

    public String getMobile() {
        return mobile;
    }
}
