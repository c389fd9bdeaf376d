package com.gl;

/**
 * Implemented by the app and passed to DebugHandle.init; native code sends its log lines here.
 */
public abstract class DebugHandleObserver {
    // 数据库日志
    public abstract void onDebugDatabaseLogResponse(String log);

    // 设备日志
    public abstract void onDebugDeviceLogResponse(String log);

    // 连接日志
    public abstract void onDebugLinkLogResponse(String log);

    // 调试日志输出
    public abstract void onDebugLogOutputResponse(String log);

    // 网络日志
    public abstract void onDebugNetworkLogResponse(String log);

    // 用户日志
    public abstract void onDebugUserLogResponse(String log);

    // 运行日志输出
    public abstract void runningLogOutput(String log);
}
