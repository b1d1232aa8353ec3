/*
 * Maps string error codes to Chinese descriptions. The 2000s cover parameter errors, the 2100s SDK
 * and native errors, and the 2200s login and cloud signing; 2100 and 2101 are the failure codes
 * CertBridge and PostRequest return.
 */
package cert.errors;

import java.util.HashMap;
import java.util.Map;

// 错误码信息
public class ErrorMessages {
    /**
     * A HashMap filled by an instance initializer in an anonymous subclass; it is public and
     * remains modifiable.
     */
    public static final Map<String, String> messages = new HashMap<String, String>() {{
        // 通用
        put("0", "成功");
        put("2005", "参数错误");

        // 参数解析错误码
        put("2000", "SdkSoftParams参数错误");
        put("2001", "SdkMedParams参数错误");
        put("2002", "SdkSignParams参数错误");
        put("2003", "SdkTokenParams参数错误");
        put("2004", "SdkSoftCommonParams参数错误");

        // 底层错误
        put("2100", "SDK内部错误");
        put("2101", "底层错误");

        // 登录与云签错误
        put("2200", "登录失败");
        put("2201", "获取证书列表失败");
        put("2202", "获取账号ID失败");
        put("2203", "云签授权登录失败");
        put("2204", "云签授权绑定失败");
        put("2205", "云签签名失败");
        put("2206", "云签令牌过期或失效");
        put("2207", "云签令牌有效期验证失败");
        put("2208", "云签授权容器ID绑定失败");
    }};

}
