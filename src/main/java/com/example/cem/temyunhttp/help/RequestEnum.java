/*
 * Names each kind of server request as an enum constant with a descriptive label. ConnectMsgObj
 * carries one of these to tag which request a result belongs to. Several constants share the same
 * label text, so the label does not identify a request; the constant itself does.
 */
package com.example.cem.temyunhttp.help;

public enum RequestEnum {

    //page1 用户账号注册登录
    GetVerifyCode("获取验证码"),
    GetVerifyCodeEmail("通过邮箱获取验证码"),
    Register("用户注册"),
    Login("用户登录"),
    ChangeMobile("更改用户手机号"),
    ChangeEmail("更改用户邮箱"),
    ChangePassword("用户更改密码"),
    ForgetPassword("忘记密码"),
    Email_ForgetPassword("邮箱账户忘记密码"),
    ChangeUsername("更改用户名"),

    //page2 获取温体温设备的信息
    LatestDatas("获取测温设备最新一条数据及统计数据"),
    /**
     * Same label as LatestDatas; device-model variants are told apart only by constant name.
     */
    LatestDatas_dt270gt("获取测温设备最新一条数据及统计数据"),
    CurveDatas("获取测温设备历史曲线数据及统计数据"),
    CurveDatas_dt270gt("获取测温设备历史曲线数据及统计数据"),
    CurveDatas_dt270kt("获取测温设备历史曲线数据及统计数据"),
    ExportData("导出测温设备报表"),
    ExportData_dt270gt("导出测温设备报表"),
    Days("日历中某月的有数据的日历"),
    Days_dt270gt("日历中某月的有数据的日历"),
    //page3 获取体温注册
    Add("添加测温设备"),
    Add_dt270gt("添加测温设备"),

    DevicesInfo("获取测温设备信息"),
    GetDeviceInfo_dt270("DT-270(GT/KT)获取设备信息"),
    //DT-270GT获取
    DevicesInfo_dt270gt("获取DT270GT设备设置信息"),
    DevicesInfo_dt270kt("获取DT270KT设备设置信息"),
    SetParameter_dt270gt("DT-270GT设置设备参数"),
    SetParameter_dt270kt("DT-270GT设置设备参数"),
    PushConfigInfo("获取设备推送设置信息"),
    Set_push_config("DT-270GT设置设备推送配置"),
    //DT270-GT获取当前设备存在告警信息
    DT270Alerts("DT-270GT获取报警信息"),
    DT270Amount("DT-270(GT/KT)获取未读报警数目"),
    DT270Read("DT-270(GT/KT)标记报警信息已读"),
    MeasurePoint("更改测温设备别名"),
    Faultsubmit("测温设备故障提交"),
    LoadFile("下载文件"),
    Remove("移除测温设备"),
    Phones("用户获取已绑定的手机号"),
    Add_phone("用户添加手机号"),
    Remove_phone("用户移除手机号"),
    DeleteData("删除体温数据");

    //请求类型
    private String requestType;

    //构造函数，枚举类型只能为私有
    private RequestEnum(String requestType) {
        // The label is private and has no accessor here, so it is readable only inside the enum.
        this.requestType = requestType;
    }

}
