/*
 * Plain data holder that pairs a numeric key id with its name.
 */
package com.example.helloworld.bean;

public class MyKeyInfo {
    public int keyId;
    public String keyName;
}
