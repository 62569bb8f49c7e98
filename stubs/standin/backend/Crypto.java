// Stand-in for the app's server: the one place where the stand-in backend encrypts a reply.
// It uses the app's own scheme (com.ok100.okreader.utils.AEScbcUtil with BookApi.sKey / sIv), so the
// app decrypts what the stand-in sends exactly as it would decrypt the real server's replies.
package standin.backend;

import com.ok100.okreader.utils.AEScbcUtil;

final class Crypto {
    private Crypto() {
    }

    static String encrypt(String plain) {
        try {
            return AEScbcUtil.Encrypt(plain);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
