/*
 * A mutable, serializable pair of a key id and its display name, set by the constructor and
 * changeable later through the setters.
 */
package com.sylarex.smartpisdk.bean;

import java.io.Serializable;

public class DBRCKeyInfo implements Serializable {

    private int keyId;
    private String keyName;

    public DBRCKeyInfo(int id, String name){
        keyId = id;
        keyName = name;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyId(int id){
        keyId = id;
    }

    public void setKeyName(String name){
        keyName = name;
    }
}
