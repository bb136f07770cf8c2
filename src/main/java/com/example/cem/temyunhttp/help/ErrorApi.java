/*
 * Defines the error catalogue as enum constants, each pairing a code string with a user-facing
 * message. RxExceptionUtil picks entries from it for thrown exceptions, and valueOf2 turns a code
 * string back into an entry. Codes are not unique: some pairs of constants share one code, and
 * valueOf2 resolves a shared code to whichever constant is declared first.
 */
package com.example.cem.temyunhttp.help;

public enum ErrorApi {
    // Http错误
    Success("E_0000_0000", "成功"),
    /**
     * Generic failure entry, distinct from Unknown_Error, which is the fallback for codes valueOf2
     * cannot match.
     */
    Request_Error("E_0000_9999", "操作失败"),
    Net_Error("L_0000_0001", "网络不可用"),
    OutTime_Error("L_0000_0002", "请求网络超时"),
    ServerRequest_Error("L_0000_0003", "服务器处理请求出错"),
    ServerProcess_Error("L_0000_0004", "服务器无法处理请求"),
    Redirected_Error("L_0000_0005", "请求被重定向到其他页面"),
    Data_Error("L_0000_0006", "数据解析错误"),
    FilePath_Error("L_0000_0007","图片保存到指定位置失败"),
    // 请求参数校验出错提示
    PARAM_NULL("E_0000_0002", "存在参数为空"),
    /**
     * Shares code E_0000_0002 with PARAM_NULL, so valueOf2("E_0000_0002") always returns
     * PARAM_NULL, never this constant.
     */
    MOBILE_ILLEGAL("E_0000_0002", "手机号不合法"),

    // 请求错误提示枚举
    PARAM_ERROR("E_0000_0400", "参数不合法"),
    LIMIT_ERROR("E_0000_0401", "限制调用"),
    TOKEN_TIMEOUT("E_0000_0402", "token过期"),
    TOKEN_ERROR("E_0000_0021", "token不正确"),
    TOKEN_FAIL("E_0000_0407", "认证失败，用户不存在"),
    TOKEN_NULL("E_0000_0020", "token为空"),
    NO_AUTH("E_0000_0403", "禁止访问"),
    NOT_FOUND("E_0000_0404", "资源没找到"),
    DOWNGRADE("E_0000_0406", "服务降级中"),
    SERVER_ERROR("E_0000_0500", "服务器错误"),

    SMS_VERIFYCODE_EXPIRE("E_0000_0006", "短信验证码已过期，请重新发送!"),
    SMS_VERIFYCODE_ERROR("E_0000_0005", "短信验证码输入不正确!"),//验证码错误

    SMS_VERIFYCODE_MAX("E_0000_0722", "发送短信次数大于当天最大可发送次数!"), //发送短信次数大于当天最大可发送次数
    SMS_TIME_MAX("E_0000_0723", "发送短信次数大于规定时间范围内最大可发送次数!"), //发送短信次数大于规定时间范围内最大可发送次数
    SMS_VERIFYCODE_TOO_OFTEN("E_0000_0724", "发送短信太频繁，请稍后再试!"), //调用间隔太短
    SMS_VERIFYCODE_FAIL("E_0000_0015", "发送短信失败!"),

    // 用户错误信息交互
    NAME_PASSWORD_ERROR("E_0000_0008", "用户名或密码错误!"), //用户名或密码错误
    PASSWORD_ERROR("E_0000_0009", "旧密码错误"),
    USER_NAME_EXIST("E_0000_0010", "用户名已存在!"), //用户名已存在，请重新输入用户名
    USER_NOT_EXIST("E_0000_0011", "用户不存在!"),//用户不存在
    USER_REGISTER_FAIL("E_0000_0012", "用户注册失败，请重新注册!"),//用户注册失败
    USER_MOBILE_EXIST("E_0000_0007", "手机号已被注册过!"), //手机号已被注册过
    USER_MOBILE_NOT_EXIST("E_0000_0004", "手机号未注册!"),//手机号未注册

    // 设备操作错误信息交互
    DEVICE_NOT_REGISTER("E_0000_0020", "设备未注册，请检查设备号是否正确!"),
    /**
     * Shares code E_0000_0021 with TOKEN_ERROR, which is declared earlier, so a lookup by code
     * lands on TOKEN_ERROR; DEVICE_NOT_REGISTER likewise loses E_0000_0020 to TOKEN_NULL.
     */
    BIND_FAIL("E_0000_0021", "绑定失败!"),
    BIND_OTHER_EXISTS("E_0000_0022", "设备已被其他用户绑定,请先移除!"),
    DEVICE_REMOVE("E_0000_0023", "设备已被移除!"),
    BIND_MYSELF_EXISTS("E_0000_0024", "设备已绑定!"),
    DEVICE_UNBIND("E_0000_0025", "设备未绑定!"),
    DEVICE_OTHER_REMOVE("E_0000_0031", "无权移除!"),

    //上传图片错误信息交互
    IMAGE_FORMAT_ERROR("E_0000_0040", "图片格式错误!"),
    IMAGE_TOO_BIG("E_0000_0041", "图片大小超过所规定!"),
    UPLOAD_FAIL("E_0000_0050", "数据上传失败!"),

    //邮箱注册错误信息
    EMAIL_ERROR("E_0000_0013", "邮箱名格式不正确!"), //邮箱名格式不正确
    EMAIL_REGISTER("E_0000_0014","邮箱已被注册过!"),
    /**
     * Shares code L_0000_0007 with FilePath_Error, so valueOf2 on that code returns
     * FilePath_Error; this constant is reached through the fallback return or by direct reference.
     */
    Unknown_Error("L_0000_0007", "未知错误");

    // 错误码
    public String code;
    // 错误信息描述
    public String message;

    public String getMessage() {
        return message;
    }

    /**
     * Each enum constant is a single shared instance, so this changes the message that every later
     * reader of this constant sees.
     */
    public void setMessage(String message) {
        this.message = message;
    }


    //构造函数,枚举类型只能为私有
    private ErrorApi(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Scans constants in declaration order and returns the first whose code equals the argument.
     * For example, "E_0000_0404" gives NOT_FOUND. A null or unmatched code gives Unknown_Error,
     * because String.equals(null) is false.
     */
    public static ErrorApi valueOf2(String code) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].code.equals(code)) {
                return values()[i];
            }
        }
        return Unknown_Error;
    }

}
