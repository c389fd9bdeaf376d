/*
 * A plain record of one brand entry: its names, its id and its model list, all held as strings.
 */
package com.sylarex.smartpisdk.bean;

public class IRLibBrandData {
    public String brandEName;
    public String brandName;
    public String brand_id;
    public String modeList;
}
