package com.gl;

/**
 * 响应状态类型
 */
public enum StateType {
    /**
     * 状态OK
     */
    OK,
    /**
     * 失败
     */
    FAILED,
    /**
     * 会话标识错误
     */
    SESSION_ERROR,
    /**
     * token认证错误
     */
    TOKEN_ERROR,
    /**
     * 签名认证错误
     */
    SIGN_ERROR,
    /**
     * 数量达到上限
     */
    FULL_ERROR,
    /**
     * 操作超时错误
     */
    TIMEOUT_ERROR,
    /**
     * 重复请求错误
     */
    REPEAT_ERROR,
    /**
     * 运行中错误
     */
    RUNNING_ERROR,
    /**
     * 无网络错误
     */
    INTERNET_ERROR,
    /**
     * 自定义错误
     */
    CUSTOM_ERROR,
    /**
     * MD5校验错误
     */
    MD5_ERROR,
    /**
     * 无连接错误
     */
    NO_CONNECT_ERROR,
    /**
     * 没有该key
     */
    NO_KEY_ERROR,
    /**
     * 文件ID错误
     */
    FILEID_ERROR;
}
