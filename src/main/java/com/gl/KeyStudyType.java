package com.gl;

/**
 * 按键学习类型
 */
public enum KeyStudyType {
    /**
     * 红外学习
     */
    KEY_STUDY_IR,
    /**
     * 315M学习
     */
    KEY_STUDY_315M,
    /**
     * 433M学习
     */
    KEY_STUDY_433M,
    /**
     * 303M学习
     */
    KEY_STUDY_303M,
    /**
     * 330M学习
     */
    KEY_STUDY_330M,
    /**
     * 学习匹配
     */
    KEY_STUDY_MATCH,
    /**
     * 取消学习
     */
    KEY_STUDY_CANCEL
    ;
}
