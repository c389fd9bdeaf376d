/*
 * Declaration order fixes each constant's ordinal, so inserting or reordering constants shifts
 * every later ordinal and breaks any stored or compared ordinal values.
 */
package com.example.helloworld.enumdata;

/**
 * 时区缩写（EST,GST...）
 */
public enum TopGetTimeZoneTypeEnum {

    KLT,NZDT,IDLE,NZST,NZT,AESST,ACSST,
    CADT,SADT,EAST,GST,LIGT,CAST,SAST,AWSST,JST,KST,MT,AWST,CCT,WST,JT,ALMST,CXT,MMT
    ,ALMT,IST2,IOT,MVT,TFT,AFT,MUT,RET,SCT,IT,BT,EETDST,CETDST,EET,FWT,IST,MEST,METDST,
    SST,BST,CET,DNT,FST,MET,MEWT,MEZ,NOR,SWT,WETDST,UST,GMT,WET,WAT,FNST,
    FNT,BRST,NDT,ADT,BRT,NFT,AST,ACST,EDT,ACT,CDT,EST,CST,MDT,MST,PDT,PST,
    YDT,HDT,YST,AHST,CAT,NT,IDLW

}
