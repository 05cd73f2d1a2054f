/*
 * Stand-in for the platform's sign-in token reader. There is no sign-in service here: a token is the
 * Base64 text of "user:tenant" (tenant may be empty); anything else is refused.
 */
package com.huawei.cloudsop.common.tokenhelper.token;

import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class CommonTokenManager {
    private static final CommonTokenManager INSTANCE = new CommonTokenManager();

    private CommonTokenManager() {
    }

    public static CommonTokenManager getInstanse() {
        return INSTANCE;
    }

    public TokenMapObj decryptOMToken(String token) throws AuthServiceException {
        try {
            String text = new String(Base64.getDecoder().decode(token.trim()), StandardCharsets.UTF_8);
            int colon = text.indexOf(':');
            if (colon <= 0) {
                throw new IllegalArgumentException("no user in token");
            }
            return new TokenMapObj(text.substring(0, colon), text.substring(colon + 1));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new AuthServiceException("invalid token", e);
        }
    }
}
